/*
 * Start status of a charge, together with its order number. status is an int, so an absent value
 * reads as 0, the same code the class comment gives for an ended charge.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 充电启动状态（get_charge_status）：status 0 已结束, 1 未启动, 2 充电中, 3 启动失败
 */
public class ChargeStatusBean {

    private String orderNum;
    private int status;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
