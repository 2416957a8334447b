/*
 * Reply to whether the user has a gun charging. charge is a primitive boolean, so a reply without
 * it reads as false, and gunId stays null unless the reply sets it.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 当前用户是否有枪在充电（get_gun_in_charge）
 */
public class ChargingSateBean {

    private boolean charge;
    private String gunId;

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public String getGunId() {
        return gunId;
    }

    public void setGunId(String gunId) {
        this.gunId = gunId;
    }
}
