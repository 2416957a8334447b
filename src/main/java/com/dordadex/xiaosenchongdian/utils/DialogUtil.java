package com.dordadex.xiaosenchongdian.utils;

/**
 * The app's dialogs.
 */
public class DialogUtil {

    private static DialogUtil instance;

    public static DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    // main screen

    // stations: navigation

    // charging: manual gun code

    // account: clear cache
}
