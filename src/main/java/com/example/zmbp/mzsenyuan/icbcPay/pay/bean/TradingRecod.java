/*
 * A plain data holder for one wallet transaction: serial number, amount and time, all stored as
 * strings. The field names match the snake_case keys of the get_wallet_detail data, so a
 * name-based JSON mapper can fill them through the setters.
 */
package com.example.zmbp.mzsenyuan.icbcPay.pay.bean;

/**
 * 钱包交易记录（get_wallet_detail）
 */
public class TradingRecod {

    private String corp_serno;
    /**
     * The amount is kept as text, and callers parse it when they need a number.
     */
    private String tran_amt;
    private String tran_time;

    public String getCorp_serno() {
        return corp_serno;
    }

    public void setCorp_serno(String corp_serno) {
        this.corp_serno = corp_serno;
    }

    public String getTran_amt() {
        return tran_amt;
    }

    public void setTran_amt(String tran_amt) {
        this.tran_amt = tran_amt;
    }

    public String getTran_time() {
        return tran_time;
    }

    public void setTran_time(String tran_time) {
        this.tran_time = tran_time;
    }
}
