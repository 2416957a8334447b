/*
 * Each call builds a new JSONObject carrying only tempstamp, the current time in milliseconds as a
 * string.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 是否显示退款公告（is_allow_refund）
 */
public class GetAllowRefundParam {

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("tempstamp", System.currentTimeMillis() + "");
        return json;
    }
}
