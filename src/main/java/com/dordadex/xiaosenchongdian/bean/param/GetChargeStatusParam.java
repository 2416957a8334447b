/*
 * Returns a new one-field body per call: tempstamp set to System.currentTimeMillis() as text.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 充电启动状态（get_charge_status）
 */
public class GetChargeStatusParam {

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("tempstamp", System.currentTimeMillis() + "");
        return json;
    }
}
