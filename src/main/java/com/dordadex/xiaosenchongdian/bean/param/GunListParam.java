/*
 * Asks for a station's guns filtered by kind, and because status is an int that defaults to 0, a
 * caller that never calls setStatus asks for all guns.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 电站的枪列表（get_gun_list）：status 0 全部, 1 快充, 2 慢充
 */
public class GunListParam {

    private String stationId;
    private int status;

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("stationId", stationId);
        json.put("status", status);
        return json;
    }
}
