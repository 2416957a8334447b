/*
 * Describes one charging station: name, manager name, telephone and address as text, a service
 * price, three int codes (type, mode, is_open), a list of PriceModel entries and a
 * latitude/longitude pair. Only getters and setters; nothing validates or converts the values.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargestation;

import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.PriceModel;

import java.util.List;

/**
 * 充电站信息
 */
public class ChargeStationInfo {
    private String station_name;
    private String admin_name;
    private String telephone;
    private String station_address;
    /**
     * Kept as text like the PriceModel prices, so no floating-point rounding happens here; convert
     * it before summing it with a PriceModel price.
     */
    private String server_price;
    private int type;
    private int mode;
    /**
     * is_open is an int, not a boolean, and this class does not say which values mean open.
     */
    private int is_open;
    /**
     * Null when never set; the getter returns this same list, so changes made through it affect
     * this object.
     */
    private List<PriceModel> price;
    /**
     * Latitude and longitude as doubles, defaulting to 0.0 when never set.
     */
    private double station_lat;
    private double station_lon;

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getStation_address() {
        return station_address;
    }

    public void setStation_address(String station_address) {
        this.station_address = station_address;
    }

    public String getServer_price() {
        return server_price;
    }

    public void setServer_price(String server_price) {
        this.server_price = server_price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public List<PriceModel> getPrice() {
        return price;
    }

    public void setPrice(List<PriceModel> price) {
        this.price = price;
    }

    public double getStation_lat() {
        return station_lat;
    }

    public void setStation_lat(double station_lat) {
        this.station_lat = station_lat;
    }

    public double getStation_lon() {
        return station_lon;
    }

    public void setStation_lon(double station_lon) {
        this.station_lon = station_lon;
    }
}
