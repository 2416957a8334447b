/*
 * Holds one station shown as a map marker, taken from a list reply whose snake_case keys are
 * matched through the setters.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 地图上的电站（query_data, key get_station_list）
 */
public class StationBean {

    private String id;
    private String station_name;
    /**
     * Latitude and longitude arrive as strings and must be parsed before use as coordinates;
     * either is null when its key is missing.
     */
    private String station_lat;
    private String station_lon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getStation_lat() {
        return station_lat;
    }

    public void setStation_lat(String station_lat) {
        this.station_lat = station_lat;
    }

    public String getStation_lon() {
        return station_lon;
    }

    public void setStation_lon(String station_lon) {
        this.station_lon = station_lon;
    }
}
