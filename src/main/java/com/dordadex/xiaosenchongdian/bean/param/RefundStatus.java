/*
 * Like IcbcToGetAuthCodeParam, it returns JSON text instead of a JSONObject, holding just
 * tempstamp as a string of epoch milliseconds.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 能否退款（get_user_refund_status）
 */
public class RefundStatus {

    public String getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("tempstamp", System.currentTimeMillis() + "");
        return json.toJSONString();
    }
}
