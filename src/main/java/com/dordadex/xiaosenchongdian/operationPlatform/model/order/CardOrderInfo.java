/*
 * One card charging order, identified by order_num and card_id, with the station name, pile and
 * gun codes, start and end times, start and end SOC, and energy and price totals. It matches
 * AppOrderInfo field for field except card_id in place of telephone.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.order;

/**
 * 卡订单信息
 */
public class CardOrderInfo {
    private String order_num;
    private String card_id;
    private String station_name;
    private String pile_code;
    private String gun_code;
    /**
     * Times are longs; passed to TimeUtil.getTime they format as milliseconds, and any value of 0
     * or less prints as an empty string.
     */
    private long begin_time;
    private long end_time;
    /**
     * SOC ints default to 0 when never set.
     */
    private int begin_soc;
    private int end_soc;
    /**
     * Totals stay as Strings, so no double rounding applies; convert them before adding or
     * comparing amounts.
     */
    private String elc_total;
    private String price_total;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getPile_code() {
        return pile_code;
    }

    public void setPile_code(String pile_code) {
        this.pile_code = pile_code;
    }

    public String getGun_code() {
        return gun_code;
    }

    public void setGun_code(String gun_code) {
        this.gun_code = gun_code;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getBegin_soc() {
        return begin_soc;
    }

    public void setBegin_soc(int begin_soc) {
        this.begin_soc = begin_soc;
    }

    public int getEnd_soc() {
        return end_soc;
    }

    public void setEnd_soc(int end_soc) {
        this.end_soc = end_soc;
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
}
