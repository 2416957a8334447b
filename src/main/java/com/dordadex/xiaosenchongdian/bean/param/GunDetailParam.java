/*
 * Sends the gun identifier together with a code that tells how to read it. chargeTypeCode is an
 * int and goes out as a JSON number, while gunCode stays a string even when it holds an id.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 枪详情（get_gun_detail）：chargeTypeCode 1 时 gunCode 为枪编码, 2 时为枪id
 */
public class GunDetailParam {

    private int chargeTypeCode;
    private String gunCode;

    public void setChargeTypeCode(int chargeTypeCode) {
        this.chargeTypeCode = chargeTypeCode;
    }

    public void setGunCode(String gunCode) {
        this.gunCode = gunCode;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("chargeTypeCode", chargeTypeCode);
        json.put("gunCode", gunCode);
        return json;
    }
}
