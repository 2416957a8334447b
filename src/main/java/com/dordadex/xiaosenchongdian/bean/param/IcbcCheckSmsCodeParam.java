/*
 * Unlike most request builders here, getJsonParam returns serialized JSON text rather than a
 * JSONObject, holding only the veritify code.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 开户短信校验（icbc_check_msg）
 */
public class IcbcCheckSmsCodeParam {

    private String veritify;

    public void setVeritify(String veritify) {
        this.veritify = veritify;
    }

    public String getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("veritify", veritify);
        return json.toJSONString();
    }
}
