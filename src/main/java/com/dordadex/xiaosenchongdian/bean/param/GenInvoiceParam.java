/*
 * Gathers the nine invoice fields through setters and copies them all into one flat JSON object.
 * Nothing is checked or derived here, so the caller must fill the fields that the chosen type and
 * attribute need.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 申请发票（apply_invoice）：ids 为逗号分隔的订单id; type "1" 个人, "2" 企业; attribute "1" 普通, "2" 专用
 */
public class GenInvoiceParam {

    /**
     * ids is one string, so orders 12 and 15 are sent as "12,15".
     */
    private String ids;
    /**
     * money is text too, and it is not recomputed from the orders here.
     */
    private String money;
    private String type;
    private String attribute;
    /**
     * Any field left unset is still put under its key, with a null value.
     */
    private String duty_num;
    private String title;
    private String name;
    private String address;
    private String tel;

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setDuty_num(String duty_num) {
        this.duty_num = duty_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public JSONObject getJsonParam() {
        JSONObject json = new JSONObject();
        json.put("ids", ids);
        json.put("money", money);
        json.put("type", type);
        json.put("attribute", attribute);
        json.put("duty_num", duty_num);
        json.put("title", title);
        json.put("name", name);
        json.put("address", address);
        json.put("tel", tel);
        return json;
    }
}
