/*
 * Builds and shows the app's dialogs. The first is a navigation prompt that opens GPSNavActivity.
 * The other two use custom layouts whose buttons all report to one listener supplied by the
 * caller. getInstance creates a single shared object on first use, with no locking;
 * showClearCacheDialog is static and needs no instance.
 */
package com.dordadex.xiaosenchongdian.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.amap.api.navi.model.NaviLatLng;
import com.dordadex.xiaosenchongdian.ui.activity.GPSNavActivity;
import com.example.zmbp.mzsenyuan.R;

/**
 * The app's dialogs.
 */
public class DialogUtil {

    /**
     * Created on the first getInstance call.
     */
    private static DialogUtil instance;

    public static DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * 询问是否从起点导航到终点：开始导航（GPS 导航，navType 1）或模拟导航（navType 2）
     */
    public void showNavDialog(final Activity activity, final NaviLatLng start, final NaviLatLng end) {
        // One listener serves both navigation buttons, and which tells them apart.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button gives navType 1 and the neutral button, the only other one
                // using this listener, gives 2. Cancel has a null listener, so it only dismisses
                // the dialog.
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

    /**
     * 手动输入枪号弹窗：确认、继续扫描的点击都交给listener；不能用返回键关闭，由listener关闭
     */
    public Dialog showInputDialog(Activity activity, View.OnClickListener listener) {
        // Returned so the caller can dismiss it. setCancelable(false) blocks both the back key and
        // taps outside, so only the listener can close it.
        Dialog dialog = new Dialog(activity, R.style.progress_dialog);
        dialog.setContentView(R.layout.dialog_input_num);
        dialog.setCancelable(false);
        // Both views report to the same listener, which receives the clicked view as its argument.
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(listener);
        dialog.findViewById(R.id.ll_switch_scan).setOnClickListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * 清除缓存确认框：btn_confirm、btn_cancel 都交给 listener，tv_cache_size 由调用者填写
     */
    public static Dialog showClearCacheDialog(Activity activity, View.OnClickListener listener) {
        // Unlike showInputDialog, this dialog keeps Dialog's default cancelable setting, so the
        // back key also dismisses it.
        Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_clear_cache);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(listener);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(listener);
        dialog.show();
        return dialog;
    }
}
