/*
 * Holds the version check reply, filled through the setters from the server's keys.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 版本检查（version_check）：status "1" 有新版本, "0" 已是最新; isForce 1 强制更新
 */
public class UpdateVersionBean {

    /**
     * A String, so test it with "1".equals(status); a missing key leaves null.
     */
    private String status;
    /**
     * 0 when the key is absent, which is not the forced value 1.
     */
    private int isForce;
    private int natureNo;
    private String versionNo;
    /**
     * linkUrl and content are passed through as received and are null when absent.
     */
    private String linkUrl;
    private String content;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public int getNatureNo() {
        return natureNo;
    }

    public void setNatureNo(int natureNo) {
        this.natureNo = natureNo;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
