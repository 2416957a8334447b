/*
 * Holds one snapshot of a running charge in eleven string fields with plain accessors. Nothing
 * here is parsed, so each value is shown or compared as the text the server sent.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 充电实时数据（get_charge_data）
 */
public class ChargingDataBean {

    /**
     * timeAmount and timeRemain are text whose unit is not fixed here, so code doing arithmetic on
     * them must parse them and know the server's format.
     */
    private String timeAmount;
    private String timeRemain;
    /**
     * Voltage, the value next to it, energy and money all arrive as strings and need parsing
     * before any comparison, because as text "9.5" sorts after "10.0".
     */
    private String outputVoltage;
    private String outputElec;
    private String chargeAmount;
    private String moneyAmount;
    private String gunType;
    /**
     * currentSOC is text as well, and an absent value stays null rather than 0, so display code
     * must check for null.
     */
    private String currentSOC;
    private String gunStatus;
    /**
     * gunStatus, isClosed and chargeType are strings, so they must be compared with equals, for
     * example equals("1"), rather than ==.
     */
    private String isClosed;
    private String chargeType;

    public String getTimeAmount() {
        return timeAmount;
    }

    public void setTimeAmount(String timeAmount) {
        this.timeAmount = timeAmount;
    }

    public String getTimeRemain() {
        return timeRemain;
    }

    public void setTimeRemain(String timeRemain) {
        this.timeRemain = timeRemain;
    }

    public String getOutputVoltage() {
        return outputVoltage;
    }

    public void setOutputVoltage(String outputVoltage) {
        this.outputVoltage = outputVoltage;
    }

    public String getOutputElec() {
        return outputElec;
    }

    public void setOutputElec(String outputElec) {
        this.outputElec = outputElec;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getMoneyAmount() {
        return moneyAmount;
    }

    public void setMoneyAmount(String moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public String getGunType() {
        return gunType;
    }

    public void setGunType(String gunType) {
        this.gunType = gunType;
    }

    public String getCurrentSOC() {
        return currentSOC;
    }

    public void setCurrentSOC(String currentSOC) {
        this.currentSOC = currentSOC;
    }

    public String getGunStatus() {
        return gunStatus;
    }

    public void setGunStatus(String gunStatus) {
        this.gunStatus = gunStatus;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }
}
