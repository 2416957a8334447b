package com.dordadex.xiaosenchongdian.operationPlatform.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordadex.xiaosenchongdian.utils.SPUtils;

/**
 * 运营平台的登录信息，与SPUtils同一个存储文件、同样的key，一次登录两端通用
 */
public class SharedPreUtil {
    private static SharedPreUtil instance;
    private Context context;

    public static synchronized SharedPreUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreUtil();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getUid() {
        return sp().getString("spkey_uid", "");
    }

    public void setUid(String uid) {
        sp().edit().putString("spkey_uid", uid).apply();
    }

    public String getToken() {
        return sp().getString("spkey_token", "");
    }

    public void setToken(String token) {
        sp().edit().putString("spkey_token", token).apply();
    }

    public void setPhoneNum(String phone) {
        sp().edit().putString("spkey_user_name", phone).apply();
    }

    public void setIsLogin(boolean isLogin) {
        sp().edit().putBoolean("spkey_is_login", isLogin).apply();
    }

    /** 退出登录：清空全部存储 */
    public void clear() {
        sp().edit().clear().apply();
    }
}
