/*
 * A mutable holder for the first and last selectable dates, both included, which Common reads to
 * cut its year, month and day lists. Both fields start as null and must be set before Common uses
 * the range.
 */
package com.dordadex.xiaosenchongdian.ui.widget.wheelview;

import java.util.Date;

/**
 * 日期选择的可选范围（含首尾两天）
 */
public class TimeRange {

    private Date start_time;
    private Date end_time;

    public Date getStart_time() {
        return start_time;
    }

    public void setStart_time(Date start_time) {
        this.start_time = start_time;
    }

    public Date getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Date end_time) {
        this.end_time = end_time;
    }
}
