/*
 * Holds whether a refund can be requested; status is a String compared by value, and null if
 * absent.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 能否退款（get_user_refund_status）：status "1" 可以, "0" 不可以
 */
public class UserRefundStatus {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
