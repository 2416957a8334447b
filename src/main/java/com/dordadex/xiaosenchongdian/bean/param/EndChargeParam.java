/*
 * Body for ending a charge that holds only gunId, read when the method is called, and an unset
 * gunId is put as null.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 结束充电（end_charge）
 */
public class EndChargeParam {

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
