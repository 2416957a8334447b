package com.dordadex.xiaosenchongdian.utils;

import android.content.pm.PackageManager;

import com.dordadex.xiaosenchongdian.app.App;

public class CommonUtils {

    /** The installed app's versionCode, or 0 when the package can't be read. */
    public static int getAppVersionCode() {
        try {
            return App.getContext().getPackageManager()
                    .getPackageInfo(App.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
