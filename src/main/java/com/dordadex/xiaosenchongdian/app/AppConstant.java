package com.dordadex.xiaosenchongdian.app;

public class AppConstant {

    /** Reply code of a successful call. */
    public static final int CODE_SUCCESS = 0;

    /** The server's reply, and the EventBus message, when the account logged in on another device. */
    public static final String MSG_DEVICE_CHANGE = "您的账号已在其他设备登录,请重新登录";

    public static final String ERROR_PARAM = "参数错误，请重新登录";

    /** The server's address, ending in "/"; the system property app.server points the app at another one. */
    public static String serverUrl() {
        return System.getProperty("app.server", "http://203.0.113.10:8449/");
    }
}
