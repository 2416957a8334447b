/*
 * Holds the account number returned once the account-opening SMS code checks out; null if absent.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 开户短信校验（icbc_check_msg）
 */
public class IcbcCheckSmsCode {

    private String baseAcctNo;

    public String getBaseAcctNo() {
        return baseAcctNo;
    }

    public void setBaseAcctNo(String baseAcctNo) {
        this.baseAcctNo = baseAcctNo;
    }
}
