/*
 * Data for one charge pile: its station name, pile_code, power as text, a SIM identifier, and two
 * int codes, pile_type and state.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargepile;

/**
 * 充电桩信息
 */
public class ChargePileInfo {
    private String station_name;
    private String pile_code;
    /**
     * Power is a String, so any unit or number formatting comes from the data itself; parse it
     * before comparing values.
     */
    private String pile_power;
    private String sim_id;
    private int pile_type;
    /**
     * Unset int fields read 0, the same as an explicit 0 code.
     */
    private int state;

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

    public String getPile_power() {
        return pile_power;
    }

    public void setPile_power(String pile_power) {
        this.pile_power = pile_power;
    }

    public String getSim_id() {
        return sim_id;
    }

    public void setSim_id(String sim_id) {
        this.sim_id = sim_id;
    }

    public int getPile_type() {
        return pile_type;
    }

    public void setPile_type(int pile_type) {
        this.pile_type = pile_type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
