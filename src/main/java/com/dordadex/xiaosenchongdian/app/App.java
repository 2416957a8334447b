package com.dordadex.xiaosenchongdian.app;

import android.app.Application;
import android.content.Context;

/**
 * Gives the static helpers (ToastUtils, SPUtils, DensityUtil, CommonUtils...) the application
 * Context they use.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
