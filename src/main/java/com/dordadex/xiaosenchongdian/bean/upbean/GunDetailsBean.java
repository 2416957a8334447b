/*
 * Carries one charging gun as parsed from the server's JSON reply, either alone from the gun
 * detail call or as one element of the gun list. The JSON converter fills it through the setters,
 * whose names keep the server's snake_case keys, so renaming an accessor can leave that field
 * unset. Numeric codes are plain ints: a key absent from the reply leaves 0, which reads as
 * offline for both gun_state and allow_charge. Tariff periods arrive as a nested list of
 * PriceIntervalBean.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

import java.util.List;

/**
 * 充电枪（get_gun_detail、get_gun_list）。gun_speed 1 快, 2 慢; gun_state 0 离网, 1 空闲, 2 插枪, 3 充电中;
 * gun_type 1 直流, 2 交流; gun_standard "1" 国标2015; vendor_status 0 不支持App充电, 1 支持;
 * allow_charge 0 离网, 1 未插枪, 2 可充电, 3 本人充电中, 4 非本人充电
 */
public class GunDetailsBean {

    private String id;
    private String gun_order;
    private String gun_code;
    /**
     * Speed, state and type codes are ints, so an absent key reads as 0; for gun_speed and
     * gun_type, 0 matches none of the listed codes.
     */
    private int gun_speed;
    private int gun_state;
    private int gun_type;
    /**
     * Kept as the server's text and not parsed here; null when the key is absent.
     */
    private String soc;
    /**
     * A String, so compare it with "1" using equals, not as a number.
     */
    private String gun_standard;
    private String assisted_voltage;
    /**
     * Null when the reply has no price_interval key, so check it before iterating.
     */
    private List<PriceIntervalBean> price_interval;
    /**
     * Prices and balance stay as the strings sent, and no arithmetic is done on them here.
     */
    private String price;
    private String server_price;
    private String balance;
    private int icbc_pay_state;
    private int vendor_status;
    /**
     * 0 when the key is absent, which the class table reads as offline rather than as not plugged
     * in.
     */
    private int allow_charge;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGun_order() {
        return gun_order;
    }

    public void setGun_order(String gun_order) {
        this.gun_order = gun_order;
    }

    public String getGun_code() {
        return gun_code;
    }

    public void setGun_code(String gun_code) {
        this.gun_code = gun_code;
    }

    public int getGun_speed() {
        return gun_speed;
    }

    public void setGun_speed(int gun_speed) {
        this.gun_speed = gun_speed;
    }

    public int getGun_state() {
        return gun_state;
    }

    public void setGun_state(int gun_state) {
        this.gun_state = gun_state;
    }

    public int getGun_type() {
        return gun_type;
    }

    public void setGun_type(int gun_type) {
        this.gun_type = gun_type;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getGun_standard() {
        return gun_standard;
    }

    public void setGun_standard(String gun_standard) {
        this.gun_standard = gun_standard;
    }

    public String getAssisted_voltage() {
        return assisted_voltage;
    }

    public void setAssisted_voltage(String assisted_voltage) {
        this.assisted_voltage = assisted_voltage;
    }

    public List<PriceIntervalBean> getPrice_interval() {
        return price_interval;
    }

    public void setPrice_interval(List<PriceIntervalBean> price_interval) {
        this.price_interval = price_interval;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServer_price() {
        return server_price;
    }

    public void setServer_price(String server_price) {
        this.server_price = server_price;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getIcbc_pay_state() {
        return icbc_pay_state;
    }

    public void setIcbc_pay_state(int icbc_pay_state) {
        this.icbc_pay_state = icbc_pay_state;
    }

    public int getVendor_status() {
        return vendor_status;
    }

    public void setVendor_status(int vendor_status) {
        this.vendor_status = vendor_status;
    }

    public int getAllow_charge() {
        return allow_charge;
    }

    public void setAllow_charge(int allow_charge) {
        this.allow_charge = allow_charge;
    }

    /**
     * 分时电价：price_type 1 峰, 2 谷, 3 平
     */
    public static class PriceIntervalBean {

        /**
         * Period code; 0 when absent, which is none of the listed peak, valley or flat values.
         */
        private int price_type;
        private String time_section;
        /**
         * A boxed Double, so a missing price stays null, and unboxing it into a double would throw
         * NullPointerException.
         */
        private Double price;

        public int getPrice_type() {
            return price_type;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public String getTime_section() {
            return time_section;
        }

        public void setTime_section(String time_section) {
            this.time_section = time_section;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }
    }
}
