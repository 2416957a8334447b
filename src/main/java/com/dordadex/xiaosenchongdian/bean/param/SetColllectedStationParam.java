/*
 * One class covers both adding and removing a favourite, since only the isCollection flag differs,
 * and because the flag is a string, callers pass "1" or "0", not a boolean.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 收藏/取消收藏电站（station_collection_operation）：isCollection "1" 收藏, "0" 取消
 */
public class SetColllectedStationParam {

    private String isCollection;
    private String stationId;

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("isCollection", isCollection);
        json.put("stationId", stationId);
        return json;
    }
}
