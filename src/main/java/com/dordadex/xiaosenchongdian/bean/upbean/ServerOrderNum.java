/*
 * Holds the order number the server creates when charging starts; null if the reply omits it.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 开始充电生成的订单号（begin_charge）
 */
public class ServerOrderNum {

    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
