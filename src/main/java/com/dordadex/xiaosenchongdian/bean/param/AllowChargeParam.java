/*
 * Each call returns a fresh JSONObject whose single field, tempstamp, is
 * System.currentTimeMillis() turned into text.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 扫码后查询能否充电（get_charge_allowed）
 */
public class AllowChargeParam {

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("tempstamp", System.currentTimeMillis() + "");
        return json;
    }
}
