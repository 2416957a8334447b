/*
 * Immutable pair of an int icon (src) and a title for one home-screen entry; both are set only in
 * the constructor.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model;

/**
 * 运营平台首页的功能项：图标和标题
 */
public class PlatformItem {
    private int src;
    private String title;

    public PlatformItem(int src, String title) {
        this.src = src;
        this.title = title;
    }

    public int getSrc() {
        return src;
    }

    public String getTitle() {
        return title;
    }
}
