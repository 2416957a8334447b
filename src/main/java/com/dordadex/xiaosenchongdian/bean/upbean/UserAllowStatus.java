/*
 * Holds whether the refund notice should show; status is a String, so compare it with equals.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 是否显示退款公告（is_allow_refund）：status "1" 显示, "0" 不显示
 */
public class UserAllowStatus {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
