/*
 * Carries the wallet's open status and account number; a missing status key leaves 0, which reads
 * as not opened, and a missing account number stays null.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 钱包开户状态（icbc_user_status）：status 0 未开通, 1 已开通
 */
public class IcbcWalletStatusBean {

    private int status;
    private String baseAcctNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBaseAcctNo() {
        return baseAcctNo;
    }

    public void setBaseAcctNo(String baseAcctNo) {
        this.baseAcctNo = baseAcctNo;
    }
}
