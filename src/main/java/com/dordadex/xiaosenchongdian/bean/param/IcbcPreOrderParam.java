/*
 * Wraps the app order id into a one-field body under the snake_case key app_order_id, creating a
 * fresh JSONObject on each call.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 工行支付预下单（icbc_pre_order）
 */
public class IcbcPreOrderParam {

    private String app_order_id;

    public void setApp_order_id(String app_order_id) {
        this.app_order_id = app_order_id;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("app_order_id", app_order_id);
        return json;
    }
}
