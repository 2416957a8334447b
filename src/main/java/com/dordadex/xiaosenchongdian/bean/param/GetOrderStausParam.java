/*
 * Wraps the order number to ask about into {"orderNum": ...}, and the number must be set first
 * because each call reads the field as it stands.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 订单支付状态（get_order_status）
 */
public class GetOrderStausParam {

    private String orderNum;

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("orderNum", orderNum);
        return json;
    }
}
