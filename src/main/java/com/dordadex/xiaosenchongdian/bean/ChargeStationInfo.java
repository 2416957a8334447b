/*
 * Mutable holder for one station row, with a plain getter and setter for each value and no checks,
 * so the list reads back exactly what the caller set. Price, distance and the charger counts are
 * stored as text, so nothing here parses, rounds or formats them.
 */
package com.dordadex.xiaosenchongdian.bean;

/**
 * 充电站列表的一行（ChargeFragment）
 */
public class ChargeStationInfo {

    /**
     * Unset String fields stay null and unset flags stay false until a setter runs.
     */
    private String title;
    private String imagurl;
    private String address;
    /**
     * Distance, price and the two counts are Strings, not numbers, so any sorting or arithmetic on
     * them needs the caller to parse them first.
     */
    private String distance;
    private String electricPrice;
    private String fastChargeCount;
    private String trickleChargeCount;
    private String floorlocation;
    private boolean freeParking;
    private boolean selefSupport;
    /**
     * The star rating is a float that is 0 until set, and a display cannot tell that apart from a
     * real zero rating.
     */
    private float rateStar;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagurl() {
        return imagurl;
    }

    public void setImagurl(String imagurl) {
        this.imagurl = imagurl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getElectricPrice() {
        return electricPrice;
    }

    public void setElectricPrice(String electricPrice) {
        this.electricPrice = electricPrice;
    }

    public String getFastChargeCount() {
        return fastChargeCount;
    }

    public void setFastChargeCount(String fastChargeCount) {
        this.fastChargeCount = fastChargeCount;
    }

    public String getTrickleChargeCount() {
        return trickleChargeCount;
    }

    public void setTrickleChargeCount(String trickleChargeCount) {
        this.trickleChargeCount = trickleChargeCount;
    }

    public String getFloorlocation() {
        return floorlocation;
    }

    public void setFloorlocation(String floorlocation) {
        this.floorlocation = floorlocation;
    }

    public boolean isFreeParking() {
        return freeParking;
    }

    public void setFreeParking(boolean freeParking) {
        this.freeParking = freeParking;
    }

    public boolean isSelefSupport() {
        return selefSupport;
    }

    public void setSelefSupport(boolean selefSupport) {
        this.selefSupport = selefSupport;
    }

    public float getRateStar() {
        return rateStar;
    }

    public void setRateStar(float rateStar) {
        this.rateStar = rateStar;
    }
}
