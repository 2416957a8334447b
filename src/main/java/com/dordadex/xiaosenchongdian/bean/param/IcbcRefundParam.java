/*
 * Builds the refund request from an order id and an amount. refundAmount is text passed through
 * unchanged, so a caller refunding 12.50 sets "12.50", and no rounding or range check happens
 * here.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 订单退款（icbc_order_refund）
 */
public class IcbcRefundParam {

    private String appOrderId;
    private String refundAmount;

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("appOrderId", appOrderId);
        json.put("refundAmount", refundAmount);
        return json;
    }
}
