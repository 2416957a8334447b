/*
 * Each call returns a new JSONObject holding just key, so any entries a caller adds to it do not
 * carry over into the next call.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 动态/新闻（query_data），调用方再加 condition
 */
public class NewsParam {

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
