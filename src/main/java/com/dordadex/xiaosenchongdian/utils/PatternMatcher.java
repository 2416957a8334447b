/*
 * Checks input strings against fixed regular expressions for a phone number, a digit string and a
 * money amount; each check returns false for null.
 */
package com.dordadex.xiaosenchongdian.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class PatternMatcher {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Digits only, with no sign or decimal point; leading zeros pass, as in "007".
     */
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    /**
     * "12", "12.5" and "0.05" pass; "12.", ".5" and "1.234" fail.
     */
    private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{1,2})?$");

    /**
     * 11位手机号，以1开头，第二位3~9
     */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 非负整数
     */
    public static boolean checkNumber(String number) {
        return number != null && NUMBER.matcher(number).matches();
    }

    /**
     * 金额：非负数，最多两位小数
     */
    public static boolean checkAmount(String amount) {
        return amount != null && AMOUNT.matcher(amount).matches();
    }
}
