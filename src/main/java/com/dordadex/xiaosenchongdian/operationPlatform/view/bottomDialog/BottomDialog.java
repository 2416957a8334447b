/*
 * A DialogFragment pinned to the bottom of the screen. create stores the FragmentManager, chained
 * setters fill in layout, listener, dim, outside-cancel and tag, and show() adds the fragment with
 * that manager and tag. The settings live only in fields, so they must be set before show(): the
 * layout is read in onCreate and onCreateView, and the window settings in onStart.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.view.bottomDialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从底部弹出的对话框，布局由setLayoutRes指定，内容在ViewListener.bindView中填充
 */
public class BottomDialog extends DialogFragment {
    private FragmentManager mFragmentManager;
    private ViewListener mViewListener;
    private int mLayoutRes;
    /**
     * Defaults: window dim 0.2, a touch outside closes the dialog, and the fragment tag is
     * "BottomDialog".
     */
    private float mDimAmount = 0.2f;
    private boolean mIsCancelOutside = true;
    private String mTag = "BottomDialog";

    public interface ViewListener {
        void bindView(View v);
    }

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // 页面重建后布局和数据都已丢失，直接关闭
        if (mLayoutRes == 0) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no layout no view is created; once onCreate has run, this case occurs only on an
        // instance that has already begun dismissing.
        if (mLayoutRes == 0) {
            return null;
        }
        View view = inflater.inflate(mLayoutRes, container, false);
        if (mViewListener != null) {
            // Called right after inflation, before the view is attached, so the listener can find
            // child views and set their content.
            mViewListener.bindView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set here because the dialog window exists by onStart; full width,
        // wrap-content height and bottom gravity hold it against the screen's bottom edge.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = mDimAmount;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(mIsCancelOutside);
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        mIsCancelOutside = cancelOutside;
        return this;
    }

    public BottomDialog setTag(String tag) {
        mTag = tag;
        return this;
    }

    public void show() {
        show(mFragmentManager, mTag);
    }
}
