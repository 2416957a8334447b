/*
 * A page of charge guns: count is its own field, set independently of guns.size(), and guns stays
 * null if never set.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargegun;

import java.util.List;

/**
 * 充电枪列表
 */
public class ChargeGun {
    private int count;
    private List<ChargeGunInfo> guns;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ChargeGunInfo> getGuns() {
        return guns;
    }

    public void setGuns(List<ChargeGunInfo> guns) {
        this.guns = guns;
    }
}
