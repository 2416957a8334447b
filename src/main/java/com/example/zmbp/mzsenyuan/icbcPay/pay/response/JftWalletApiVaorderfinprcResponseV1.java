/*
 * A plain data holder with five fields, each read and written only through its own getter and
 * setter pair and with no logic of its own, so whatever fills it decides every value.
 */
package com.example.zmbp.mzsenyuan.icbcPay.pay.response;

/**
 * 工行聚富通钱包支付预下单的返回（icbc_pre_order），displayData 原样保留为 JSON 对象
 */
public class JftWalletApiVaorderfinprcResponseV1 {

    private String signData;
    /**
     * A primitive int, so a reply that never sets it reads as 0.
     */
    private int returnCode;
    private String returnMsg;
    private String tranData;
    /**
     * Typed as Object, so it takes any value it is given; a caller has to check or cast it before
     * use.
     */
    private Object displayData;

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getTranData() {
        return tranData;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public Object getDisplayData() {
        return displayData;
    }

    public void setDisplayData(Object displayData) {
        this.displayData = displayData;
    }
}
