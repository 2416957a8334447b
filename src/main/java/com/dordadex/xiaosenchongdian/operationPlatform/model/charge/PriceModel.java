/*
 * One price entry of a station: an int price_type, the price as text and a time value as text.
 * Keeping price as a String avoids binary floating-point rounding; parse it before doing
 * arithmetic.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.charge;

/**
 * 电价
 */
public class PriceModel {
    private int price_type;
    private String price;
    private String time;

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
