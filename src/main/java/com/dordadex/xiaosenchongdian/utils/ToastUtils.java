/*
 * Shows short or long toasts from a string or a string resource id. The application context is
 * used, so no activity is needed; show must still run on a thread with a Looper.
 */
package com.dordadex.xiaosenchongdian.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.dordadex.xiaosenchongdian.app.App;

public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(@StringRes int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(@StringRes int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_LONG).show();
    }
}
