/*
 * Collects the profile fields and copies all four into one JSON object. sex is a code string, not
 * a number, and birthDate is text passed on as set, so the caller decides its format.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 提交个人信息（submit_user_info）：sex "1" 男, "2" 女, "3" 保密
 */
public class SubmittePersonDataParam {

    private String nickName;
    private String name;
    private String sex;
    private String birthDate;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("nickName", nickName);
        json.put("name", name);
        json.put("sex", sex);
        json.put("birthDate", birthDate);
        return json;
    }
}
