/*
 * Holds a single warning count as text; parse it before numeric use.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.warn;

/**
 * 告警统计
 */
public class WarnStatistic {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
