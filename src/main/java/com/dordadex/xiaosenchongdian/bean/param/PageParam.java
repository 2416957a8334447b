/*
 * Both page and size are strings, so they go out as JSON text: page "2" with size "10" asks for
 * rows 11 to 20.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;

/**
 * 分页：page 从 1 开始, size 为每页条数
 */
public class PageParam {

    private String page;
    private String size;

    public void setPage(String page) {
        this.page = page;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public JSONObject getPagePram() {
        JSONObject json = new JSONObject();
        json.put("page", page);
        json.put("size", size);
        return json;
    }
}
