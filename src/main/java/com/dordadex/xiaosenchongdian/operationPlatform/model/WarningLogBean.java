/*
 * One entry of a warning's handling history: when it was recorded (a long), an int handle code and
 * the user name, all plain mutable fields.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model;

/**
 * 告警处理记录
 */
public class WarningLogBean {
    private long record_time;
    /**
     * An int code; when never set it reads 0.
     */
    private int handle;
    private String user_name;

    public long getRecord_time() {
        return record_time;
    }

    public void setRecord_time(long record_time) {
        this.record_time = record_time;
    }

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
