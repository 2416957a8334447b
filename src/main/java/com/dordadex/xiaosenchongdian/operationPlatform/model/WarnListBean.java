/*
 * Mutable bean for one warning row: station name, pile code, content text, sort, level and status,
 * with no logic beyond getters and setters.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model;

/**
 * 告警信息
 */
public class WarnListBean {
    private String id;
    /**
     * A long stamp; passed to TimeUtil.getTime it is read as milliseconds, and 0 or less gives an
     * empty string.
     */
    private long create_time;
    private String station_name;
    private String pile_code;
    private String fault_warning_content;
    /**
     * Kept as a String while level and status are ints; the ints read 0 when never set, so a 0
     * code cannot be told apart from a missing value.
     */
    private String sort;
    private int level;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getPile_code() {
        return pile_code;
    }

    public void setPile_code(String pile_code) {
        this.pile_code = pile_code;
    }

    public String getFault_warning_content() {
        return fault_warning_content;
    }

    public void setFault_warning_content(String fault_warning_content) {
        this.fault_warning_content = fault_warning_content;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
