/*
 * Builds a fresh body on every call containing only tempstamp, the current epoch milliseconds
 * rendered as a string.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 当前用户是否有枪在充电（get_gun_in_charge）
 */
public class GetCharginStateParam {

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("tempstamp", System.currentTimeMillis() + "");
        return json;
    }
}
