/*
 * Holds one station from a station search, whose reply is a list of these filled by the JSON
 * converter through the setters. Unlike the snake_case beans, its keys are camelCase, so the
 * accessor names must keep that spelling to match.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 搜索到的电站（query_station）
 */
public class QueryStationBean {

    private String stationId;
    private String stationName;
    /**
     * Kept as the text the server sends and not parsed into a number here.
     */
    private String dis;
    /**
     * The total and the used count for each gun speed arrive separately; any absent count reads as
     * 0.
     */
    private int fastCounts;
    private int usedFastCounts;
    private int lowCounts;
    private int usedLowCounts;
    /**
     * Int codes that are not interpreted in this class; 0 when absent.
     */
    private int type;
    private int mode;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public int getFastCounts() {
        return fastCounts;
    }

    public void setFastCounts(int fastCounts) {
        this.fastCounts = fastCounts;
    }

    public int getUsedFastCounts() {
        return usedFastCounts;
    }

    public void setUsedFastCounts(int usedFastCounts) {
        this.usedFastCounts = usedFastCounts;
    }

    public int getLowCounts() {
        return lowCounts;
    }

    public void setLowCounts(int lowCounts) {
        this.lowCounts = lowCounts;
    }

    public int getUsedLowCounts() {
        return usedLowCounts;
    }

    public void setUsedLowCounts(int usedLowCounts) {
        this.usedLowCounts = usedLowCounts;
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
}
