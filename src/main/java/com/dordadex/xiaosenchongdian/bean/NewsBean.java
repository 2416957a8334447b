/*
 * Holds one news item: an image address, its title, a creation time and a destination address, all
 * kept as raw strings behind plain accessors.
 */
package com.dordadex.xiaosenchongdian.bean;

/**
 * 动态/新闻（query_data, key get_product_list）
 */
public class NewsBean {

    private String pic_url;
    private String pic_title;
    /**
     * create_time is kept as text, so any date formatting or ordering is left to the caller.
     */
    private String create_time;
    private String destination_url;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic_title() {
        return pic_title;
    }

    public void setPic_title(String pic_title) {
        this.pic_title = pic_title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDestination_url() {
        return destination_url;
    }

    public void setDestination_url(String destination_url) {
        this.destination_url = destination_url;
    }
}
