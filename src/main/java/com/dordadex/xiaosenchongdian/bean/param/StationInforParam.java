/*
 * Holds just the station id and returns it as {"stationId": ...} in a new JSONObject on each call.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 电站详情（get_station_info）
 */
public class StationInforParam {

    private String stationId;

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("stationId", stationId);
        return json;
    }
}
