/*
 * Sends only the gun id, read when getJsonParam runs, so setting a new id and calling again yields
 * a body with the new id.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 充电实时数据（get_charge_data）
 */
public class ChargingDataParam {

    private String gunId;

    public void setGunId(String gunId) {
        this.gunId = gunId;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("gunId", gunId);
        return json;
    }
}
