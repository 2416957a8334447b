package com.amap.api.navi.model;

/** Stand-in for the AMap navigation SDK's location fix: position and speed in km/h. */
public class AMapNaviLocation {

    private final NaviLatLng coord;
    private final float speed;

    public AMapNaviLocation(NaviLatLng coord, float speed) {
        this.coord = coord;
        this.speed = speed;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getSpeed() {
        return speed;
    }
}
