/*
 * Assembles one paged query. The caller builds the condition array and the pager object
 * separately, for example from ConditionParam and PageParam, and this class puts them as they are
 * under condition and pager, next to key.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 分页查询（query_data）：key 为查询名, condition 为 ConditionParam 的数组, pager 为 PageParam
 */
public class GetPageDataParam {

    private String key;
    private JSONArray condition;
    private JSONObject pager;

    public void setKey(String key) {
        this.key = key;
    }

    public void setCondition(JSONArray condition) {
        this.condition = condition;
    }

    public void setPager(JSONObject pager) {
        this.pager = pager;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("key", key);
        // A null condition or pager is put as null, so the body is complete only after both
        // setters have run.
        json.put("condition", condition);
        json.put("pager", pager);
        return json;
    }
}
