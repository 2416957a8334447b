/*
 * Holds one order's payment state; a missing key leaves 0, which the table above reads as unpaid.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 订单支付状态（get_order_status）：0/2 未支付, 1/3 已结算
 */
public class OrderStateBean {

    private int icbc_pay_state;

    public int getIcbc_pay_state() {
        return icbc_pay_state;
    }

    public void setIcbc_pay_state(int icbc_pay_state) {
        this.icbc_pay_state = icbc_pay_state;
    }
}
