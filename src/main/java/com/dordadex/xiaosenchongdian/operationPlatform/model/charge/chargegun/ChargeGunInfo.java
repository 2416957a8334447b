/*
 * Data for one charge gun, tied to its station by name and to its pile by pile_code, plus the
 * gun's own code.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargegun;

/**
 * 充电枪信息
 */
public class ChargeGunInfo {
    /**
     * The link to the station is a name, not an id.
     */
    private String station_name;
    private String pile_code;
    private String gun_code;
    /**
     * gun_type and gun_speed are int codes with no mapping in this class; both read 0 when never
     * set.
     */
    private int gun_type;
    private int gun_speed;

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

    public String getGun_code() {
        return gun_code;
    }

    public void setGun_code(String gun_code) {
        this.gun_code = gun_code;
    }

    public int getGun_type() {
        return gun_type;
    }

    public void setGun_type(int gun_type) {
        this.gun_type = gun_type;
    }

    public int getGun_speed() {
        return gun_speed;
    }

    public void setGun_speed(int gun_speed) {
        this.gun_speed = gun_speed;
    }
}
