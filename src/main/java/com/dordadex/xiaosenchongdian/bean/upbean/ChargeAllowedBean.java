/*
 * Reply to the check made after scanning. status is a string, so callers compare it with "0", not
 * 0, and gunId names the gun the status refers to.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 扫码后能否充电（get_charge_allowed）：status "0" 可充电, "1"/"2" 该枪已在充电
 */
public class ChargeAllowedBean {

    private String status;
    private String gunId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGunId() {
        return gunId;
    }

    public void setGunId(String gunId) {
        this.gunId = gunId;
    }
}
