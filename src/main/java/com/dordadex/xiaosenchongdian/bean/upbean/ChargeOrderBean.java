/*
 * Holds one order row from the paged order list plus a local selection mark. The server values are
 * kept as received, while isChecked is set by the app itself.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 充电订单（query_data, key get_app_order_list）。isChecked 只在本地使用：0 未选中, 1 已选中
 */
public class ChargeOrderBean {

    private String id;
    private String order_num;
    private String station_name;
    private String begin_time;
    private String end_time;
    /**
     * The energy and price totals are strings, so summing selected orders needs parsing: "12.5"
     * and "7.5" give 20.0.
     */
    private String elc_total;
    private String price_total;
    /**
     * icbc_order_status is an int while refund_status is a string, so the two must be compared in
     * different ways.
     */
    private int icbc_order_status;
    private String refund_status;
    /**
     * isChecked is an int flag, not a boolean, and it starts at 0 (unchecked) for every new
     * object, so a freshly loaded list has nothing selected unless something sets it.
     */
    private int isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getElc_total() {
        return elc_total;
    }

    public void setElc_total(String elc_total) {
        this.elc_total = elc_total;
    }

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    public int getIcbc_order_status() {
        return icbc_order_status;
    }

    public void setIcbc_order_status(int icbc_order_status) {
        this.icbc_order_status = icbc_order_status;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
