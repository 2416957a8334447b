/*
 * Holds the SMS serial number returned when the account-opening code is sent or resent; null if
 * absent.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 开户短信（icbc_send_msg / icbc_resend_msg）
 */
public class IcbcAuthCode {

    private String sms_ser_no;

    public String getSms_ser_no() {
        return sms_ser_no;
    }

    public void setSms_ser_no(String sms_ser_no) {
        this.sms_ser_no = sms_ser_no;
    }
}
