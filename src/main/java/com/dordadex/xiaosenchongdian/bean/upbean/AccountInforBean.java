/*
 * Holds the account summary read back from the server. balance is a string, so it is shown as sent
 * and must be parsed before any arithmetic, and usericon is kept as text too.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 账户信息（get_user_balance）
 */
public class AccountInforBean {

    private String phone;
    private String balance;
    private String usericon;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUsericon() {
        return usericon;
    }

    public void setUsericon(String usericon) {
        this.usericon = usericon;
    }
}
