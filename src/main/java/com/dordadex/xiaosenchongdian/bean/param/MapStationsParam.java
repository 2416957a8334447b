/*
 * Holds only the query name for the map's station list and returns it as {"key": ...}, with no
 * position or paging sent.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 地图电站列表（query_data）
 */
public class MapStationsParam {

    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("key", key);
        return json;
    }
}
