/*
 * Collects a phone number and a feedback text and puts both, unchanged and unvalidated, into a new
 * JSON object each time getJsonParam runs.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 意见反馈（insert_suggestion）
 */
public class FeedBackParam {

    private String phone;
    private String content;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        json.put("content", content);
        return json;
    }
}
