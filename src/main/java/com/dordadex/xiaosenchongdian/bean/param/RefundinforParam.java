/*
 * Copies four refund account fields (phone, name, bank name and account number) into a new JSON
 * object per call. The account number is a String, so leading zeros are kept, and none of the four
 * is checked for format or emptiness.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 退款的银行账户（add_user_refund）
 */
public class RefundinforParam {

    private String phone;
    private String name;
    private String bankName;
    private String account;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        json.put("name", name);
        json.put("bankName", bankName);
        json.put("account", account);
        return json;
    }
}
