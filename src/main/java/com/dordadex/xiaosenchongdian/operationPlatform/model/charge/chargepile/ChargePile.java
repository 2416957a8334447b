/*
 * A page of charge piles holding a count and a list of ChargePileInfo; the count is stored
 * separately from the list, so the two can disagree and the list may be null.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargepile;

import java.util.List;

/**
 * 充电桩列表
 */
public class ChargePile {
    private int count;
    private List<ChargePileInfo> piles;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ChargePileInfo> getPiles() {
        return piles;
    }

    public void setPiles(List<ChargePileInfo> piles) {
        this.piles = piles;
    }
}
