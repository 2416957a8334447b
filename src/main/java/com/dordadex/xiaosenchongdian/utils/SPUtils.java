/*
 * Reads and writes typed values in one private SharedPreferences file named "config", opened
 * through the application context on each call. Writes use apply, so memory is updated at once and
 * the disk write happens in the background. clear removes every key in the file.
 */
package com.dordadex.xiaosenchongdian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordadex.xiaosenchongdian.app.App;

/**
 * The app's stored values (login, location, wallet state), in one SharedPreferences file.
 */
public class SPUtils {

    public static final String FILE_NAME = "config";

    private static SharedPreferences sp() {
        // Android caches SharedPreferences instances by name, so looking the file up on every call
        // does not reload it.
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        // Reading a key that was stored with a different type throws ClassCastException.
        return sp().getInt(key, defValue);
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
