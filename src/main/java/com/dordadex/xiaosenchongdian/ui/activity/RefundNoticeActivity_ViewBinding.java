/*
 * Binds RefundNoticeActivity's seven view fields from source. It forwards clicks on the back frame
 * to setFlTitleBack and clicks on the refund button to btnRefundClick, each through a debouncing
 * listener. unbind clears the fields, detaches both listeners and drops the target, and throws if
 * called again.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class RefundNoticeActivity_ViewBinding<T extends RefundNoticeActivity> implements Unbinder {
  protected T target;

  private View viewFlTitleBack;

  private View viewBtnRefund;

  @UiThread
  public RefundNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'setFlTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    viewFlTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFlTitleBack();
      }
    });
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.tvAppBar = Utils.findRequiredViewAsType(source, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
    target.flTvAppBar = Utils.findRequiredViewAsType(source, R.id.fl_tv_app_bar, "field 'flTvAppBar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // btnRefund is both a field and a click target, so the one view is cast for the field and also
    // kept in viewBtnRefund for unbind.
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'btnRefundClick'");
    target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
    viewBtnRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRefundClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target becomes null only after a completed unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAppBarBack = null;
    target.flTitleBack = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.toolbar = null;
    target.btnRefund = null;

    viewFlTitleBack.setOnClickListener(null);
    viewFlTitleBack = null;
    viewBtnRefund.setOnClickListener(null);
    viewBtnRefund = null;

    this.target = null;
  }
}
