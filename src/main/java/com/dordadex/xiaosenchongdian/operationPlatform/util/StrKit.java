/*
 * trim() drops every character up to U+0020, so tabs and newlines also count as blank.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.util;

/**
 * 字符串工具
 */
public class StrKit {

    /** null、空串或只有空白时为true */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
