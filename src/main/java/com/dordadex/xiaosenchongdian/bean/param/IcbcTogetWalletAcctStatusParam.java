/*
 * Builds a new JSONObject per call whose single field, tempstamp, is System.currentTimeMillis()
 * rendered as a string.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 钱包开户状态（icbc_user_status）
 */
public class IcbcTogetWalletAcctStatusParam {

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("tempstamp", System.currentTimeMillis() + "");
        return json;
    }
}
