package com.dordadex.xiaosenchongdian.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.amap.api.navi.model.NaviLatLng;
import com.dordadex.xiaosenchongdian.ui.activity.GPSNavActivity;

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

    /**
     * 询问是否从起点导航到终点：开始导航（GPS 导航，navType 1）或模拟导航（navType 2）
     */
    public void showNavDialog(final Activity activity, final NaviLatLng start, final NaviLatLng end) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GPSNavActivity.actionStartNav(activity, start, end, which == DialogInterface.BUTTON_POSITIVE ? 1 : 2);
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle("导航")
                .setMessage("是否导航到该电站？")
                .setPositiveButton("开始导航", listener)
                .setNeutralButton("模拟导航", listener)
                .setNegativeButton("取消", null)
                .show();
    }

    // charging: manual gun code

    // account: clear cache
}
