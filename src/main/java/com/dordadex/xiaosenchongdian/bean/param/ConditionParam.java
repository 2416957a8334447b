/*
 * One filter term of a paged query, whose code, op and value are copied into a new JSON object on
 * each getConditionJson call, so several instances can fill one condition array.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 查询条件，如 {"code":"user_id","op":"=","value":uid}
 */
public class ConditionParam {

    private String code;
    private String op;
    private String value;

    public void setCode(String code) {
        this.code = code;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public JSONObject getConditionJson() {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("op", op);
        // value is a String, so numeric ids go over as text: a uid of 42 is sent as "42".
        json.put("value", value);
        return json;
    }
}
