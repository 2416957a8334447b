/*
 * Body for starting a charge, where gunId, num and type are set separately and sent together, so
 * num is read in the unit that type names.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 开始充电（begin_charge）：type "0" 自由充, "2" 按金额(num 元), "3" 按时间(num 分钟)
 */
public class GenServerOrderParam {

    private String gunId;
    /**
     * For example, type "3" with num "30" asks for 30 minutes, while type "2" with num "30" asks
     * for 30 yuan.
     */
    private String num;
    private String type;

    public void setGunId(String gunId) {
        this.gunId = gunId;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("gunId", gunId);
        json.put("num", num);
        json.put("type", type);
        return json;
    }
}
