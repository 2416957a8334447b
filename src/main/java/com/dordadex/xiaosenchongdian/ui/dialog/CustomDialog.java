/*
 * Creates a dialog with no title that fills the whole screen. It uses the translucent
 * progress_dialog style unless a style is given, and shows an optional layout resource.
 */
package com.dordadex.xiaosenchongdian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.zmbp.mzsenyuan.R;

public class CustomDialog extends Dialog {
    /**
     * 默认半透明主题
     *
     * @param context
     */
    public CustomDialog(Context context) {
        this(context, R.style.progress_dialog, 0);
    }

    /**
     * 半透明主题指定布局
     *
     * @param context
     * @param layout
     */
    public CustomDialog(Context context, int layout) {
        this(context, R.style.progress_dialog, layout);
    }

    /**
     * 指定主题指定布局
     *
     * @param context
     * @param style
     * @param layout
     */
    public CustomDialog(Context context, int style, int layout) {
        super(context, style);
        // The no-title feature has to be requested before any content is set, which is why this
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 0 (the one-argument constructor): no layout, the caller sets the content.
        if (layout != 0) {
            setContentView(getLayoutInflater().inflate(layout, null));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first shown and sizes the window to the full width and height of
        // the default display.
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = d.getHeight();
        getWindow().setAttributes(p);
    }
}
