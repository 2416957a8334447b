/*
 * Wraps one query key into a {"key": ...} body, and the key must be set before getJsonParam,
 * otherwise it is put as null.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 轮播图（query_data）
 */
public class BannerParam {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("key", key);
        return json;
    }
}
