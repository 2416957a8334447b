package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the AMap navigation view (the device's navigation display: see AMapNavi). It shows
 * the guidance the engine reports as text, reports onNaviViewLoaded once shown, and its exit button
 * reports onNaviCancel.
 */
public class AMapNaviView extends FrameLayout {

    private final TextView info;
    private AMapNaviViewListener listener;
    private AMapNavi navi;

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        info = new TextView(context);
        info.setText("正在规划路线");
        addView(info);
        Button exit = new Button(context);
        exit.setText("退出导航");
        exit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNaviCancel();
            }
        });
        addView(exit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void onCreate(Bundle savedInstanceState) {
        navi = AMapNavi.getInstance(getContext().getApplicationContext());
        navi.views.add(this);
        post(() -> {
            if (listener != null) {
                listener.onNaviViewLoaded();
            }
        });
    }

    /** Nothing is drawn continuously here, so there is nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (navi != null) {
            navi.views.remove(this);
        }
        listener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    void show(String text) {
        info.setText(text);
    }
}
