/*
 * Carries one banner entry with a single string field, pic_src, behind plain accessors.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 轮播图（query_data, key get_spinner_list）
 */
public class BannerBean {

    private String pic_src;

    public String getPic_src() {
        return pic_src;
    }

    public void setPic_src(String pic_src) {
        this.pic_src = pic_src;
    }
}
