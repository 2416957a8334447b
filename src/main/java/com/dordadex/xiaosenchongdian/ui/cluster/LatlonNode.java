/*
 * Holds a latitude and longitude pair set once in the constructor, with getters and no setters.
 */
package com.dordadex.xiaosenchongdian.ui.cluster;

/**
 * 经纬度
 */
public class LatlonNode {

    private double lat;
    private double lon;

    public LatlonNode(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
