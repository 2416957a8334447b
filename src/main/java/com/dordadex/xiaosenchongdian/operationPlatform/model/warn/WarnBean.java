/*
 * A page of fault warnings: counts plus the WarnListBean rows; counts is a separate field and
 * faultWarnings is null until set, so check it before iterating.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.warn;

import com.dordadex.xiaosenchongdian.operationPlatform.model.WarnListBean;

import java.util.List;

/**
 * 告警列表
 */
public class WarnBean {
    private int counts;
    private List<WarnListBean> faultWarnings;

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public List<WarnListBean> getFaultWarnings() {
        return faultWarnings;
    }

    public void setFaultWarnings(List<WarnListBean> faultWarnings) {
        this.faultWarnings = faultWarnings;
    }
}
