/*
 * Returns serialized JSON text rather than a JSONObject, carrying only tempstamp, the current
 * epoch milliseconds as a string.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 开户短信（icbc_send_msg / icbc_resend_msg）
 */
public class IcbcToGetAuthCodeParam {

    public String getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("tempstamp", System.currentTimeMillis() + "");
        return json.toJSONString();
    }
}
