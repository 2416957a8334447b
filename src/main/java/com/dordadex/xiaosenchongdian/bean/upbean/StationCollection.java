/*
 * Holds one favourited station from a list reply.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 收藏的电站（query_data, key get_station_collection）
 */
public class StationCollection {

    /**
     * All-lowercase names such as stationid must match the server's keys letter for letter, or the
     * setter is not used and the field stays null.
     */
    private String stationid;
    private String stationname;
    private String stationaddress;

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getStationaddress() {
        return stationaddress;
    }

    public void setStationaddress(String stationaddress) {
        this.stationaddress = stationaddress;
    }
}
