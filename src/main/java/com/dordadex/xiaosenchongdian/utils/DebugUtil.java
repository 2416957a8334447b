/*
 * Writes one debug-level log line under the fixed tag "DebugUtil".
 */
package com.dordadex.xiaosenchongdian.utils;

import android.util.Log;

public class DebugUtil {

    public static void debug(String msg) {
        Log.d("DebugUtil", msg);
    }
}
