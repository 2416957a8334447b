/*
 * Builds a new request body on each call that holds only tempstamp, the current epoch milliseconds
 * as a string.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 账户信息（get_user_balance）
 */
public class AccountInforNewParam {

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("tempstamp", System.currentTimeMillis() + "");
        return json;
    }
}
