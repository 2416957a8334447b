/*
 * One shared instance wraps SPUtils with fixed keys for uid, token, user name and the login flag.
 * getInstance ignores its context and always returns the same object. The uid and token getters
 * fall back to an empty string when nothing is stored, so callers should test for emptiness rather
 * than null.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.util;

import android.content.Context;

import com.dordadex.xiaosenchongdian.utils.SPUtils;

/**
 * 运营平台的登录信息，存在SPUtils里、用同样的key，一次登录两端通用
 */
public class SharedPreUtil {
    private static final SharedPreUtil instance = new SharedPreUtil();

    public static SharedPreUtil getInstance(Context context) {
        return instance;
    }

    public String getUid() {
        return SPUtils.getString("spkey_uid", "");
    }

    public void setUid(String uid) {
        SPUtils.putString("spkey_uid", uid);
    }

    public String getToken() {
        return SPUtils.getString("spkey_token", "");
    }

    public void setToken(String token) {
        SPUtils.putString("spkey_token", token);
    }

    public void setPhoneNum(String phone) {
        SPUtils.putString("spkey_user_name", phone);
    }

    public void setIsLogin(boolean isLogin) {
        SPUtils.putBoolean("spkey_is_login", isLogin);
    }

    /** 退出登录：清空全部存储 */
    public void clear() {
        SPUtils.clear();
    }
}
