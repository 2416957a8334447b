/*
 * A Dialog that, once its content view is set, docks to the bottom of the window, spans the full
 * width and takes the height of its content.
 */
package com.dordadex.xiaosenchongdian.ui.widget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从屏幕底部弹出、占满宽度的对话框（日期选择）
 */
public class DateBottomDialog extends Dialog {

    public DateBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        // The window layout is applied after super.setContentView. Only this View overload does
        // it, so content set by layout id keeps the default placement.
        super.setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
