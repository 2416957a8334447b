/*
 * Formats dates with a fresh SimpleDateFormat on each call, in the device's default time zone.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {

    /** 毫秒时间戳转 yyyy-MM-dd HH:mm:ss，没有时间(0)时为空串 */
    public static String getTime(long time) {
        // Zero and negative stamps both yield "", for example getTime(0) and getTime(-1).
        if (time <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** 当前年月 yyyy-MM */
    public static String getYearMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }
}
