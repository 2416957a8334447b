/*
 * Connects an AccountWithdrawActivity to its layout. The constructor fills eleven activity fields
 * by view id. It wires five views, the back frame and the two pay-option check boxes and rows, to
 * the activity's click methods of the same names. The pay text view is stored as a field only,
 * with no listener. unbind nulls every field, detaches the five listeners and clears the target,
 * and it throws if run a second time.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class AccountWithdrawActivity_ViewBinding<T extends AccountWithdrawActivity> implements Unbinder {
  protected T target;

  /**
   * These five hold the views that got listeners, so unbind can detach them after the matching
   * activity fields are nulled.
   */
  private View flTitleBackView;

  private View cbZhifubaoPayView;

  private View rlZhifubaoPayView;

  private View cbWechatPayView;

  private View rlWechatPayView;

  @UiThread
  public AccountWithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws on a missing id or a wrong view type and names the field from the quoted
    // text. The first failure stops binding, so later fields stay unset.
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    flTitleBackView = view;
    // The debounced listener forwards one click out of a rapid burst. It captures target, so the
    // activity stays reachable from the view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flTitleBack();
      }
    });
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.tvAppBar = Utils.findRequiredViewAsType(source, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
    target.flTvAppBar = Utils.findRequiredViewAsType(source, R.id.fl_tv_app_bar, "field 'flTvAppBar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cb_zhifubao_pay, "field 'cbZhifubaoPay' and method 'cbZhifubaoPay'");
    target.cbZhifubaoPay = Utils.castView(view, R.id.cb_zhifubao_pay, "field 'cbZhifubaoPay'", CheckBox.class);
    cbZhifubaoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbZhifubaoPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhifubao_pay, "field 'rlZhifubaoPay' and method 'rlZhifubaoPay'");
    target.rlZhifubaoPay = Utils.castView(view, R.id.rl_zhifubao_pay, "field 'rlZhifubaoPay'", RelativeLayout.class);
    rlZhifubaoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlZhifubaoPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wechat_pay, "field 'cbWechatPay' and method 'cbWechatPay'");
    target.cbWechatPay = Utils.castView(view, R.id.cb_wechat_pay, "field 'cbWechatPay'", CheckBox.class);
    cbWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbWechatPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_pay, "field 'rlWechatPay' and method 'rlWechatPay'");
    target.rlWechatPay = Utils.castView(view, R.id.rl_wechat_pay, "field 'rlWechatPay'", RelativeLayout.class);
    rlWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlWechatPay();
      }
    });
    // Bound by type only; clicks on this view reach no activity method through this binding.
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only a previous unbind leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAppBarBack = null;
    target.flTitleBack = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.toolbar = null;
    target.cbZhifubaoPay = null;
    target.rlZhifubaoPay = null;
    target.cbWechatPay = null;
    target.rlWechatPay = null;
    target.tvPay = null;

    // Detaching the listeners drops their hold on the activity captured in the constructor.
    flTitleBackView.setOnClickListener(null);
    flTitleBackView = null;
    cbZhifubaoPayView.setOnClickListener(null);
    cbZhifubaoPayView = null;
    rlZhifubaoPayView.setOnClickListener(null);
    rlZhifubaoPayView = null;
    cbWechatPayView.setOnClickListener(null);
    cbWechatPayView = null;
    rlWechatPayView.setOnClickListener(null);
    rlWechatPayView = null;

    this.target = null;
  }
}
