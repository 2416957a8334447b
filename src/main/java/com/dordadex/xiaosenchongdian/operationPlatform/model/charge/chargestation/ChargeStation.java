/*
 * A page of charging stations: a count plus a list of ChargeStationInfo; the count is set on its
 * own and is not checked against the list.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargestation;

import java.util.List;

/**
 * 充电站列表
 */
public class ChargeStation {
    private int count;
    private List<ChargeStationInfo> stations;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ChargeStationInfo> getStations() {
        return stations;
    }

    public void setStations(List<ChargeStationInfo> stations) {
        this.stations = stations;
    }
}
