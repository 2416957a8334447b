/*
 * Packs a keyword search with the user's position and paging. Every value is a string put under
 * its own key, and nothing here is parsed or range-checked.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 搜索电站（query_station）：按 lon/lat 算距离, pageNum 从 1 开始
 */
public class QueryStationParam {

    private String keyWord;
    /**
     * lon and lat are text, so the caller must format the coordinates, for example "116.40" and
     * "39.90", before setting them.
     */
    private String lon;
    private String lat;
    private String pageNum;
    private String pageSize;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("keyWord", keyWord);
        json.put("lon", lon);
        json.put("lat", lat);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);
        return json;
    }
}
