/*
 * Holds the id and amount of the user's unpaid charging order; pay_amount stays text, and both are
 * null when their keys are absent.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 未支付的充电订单（get_unpaid_charge）
 */
public class UnpaidOrderBean {

    private String id;
    private String pay_amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }
}
