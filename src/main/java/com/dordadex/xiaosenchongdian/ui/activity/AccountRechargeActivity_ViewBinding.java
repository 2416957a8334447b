/*
 * Connects an AccountRechargeActivity to its layout. The constructor stores twelve views in the
 * activity's fields. It attaches click listeners to six views, the back frame, the two pay-option
 * check boxes and rows, and the pay button, and each one forwards to the activity method of the
 * same name. The pay button gets a listener but no field, while the protocol check box and
 * protocol text get fields but no listeners. unbind clears the fields, detaches all six listeners
 * and drops the target, and it throws if called twice.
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

public class AccountRechargeActivity_ViewBinding<T extends AccountRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six holds a view that received a listener, so unbind can detach it after the
   * activity's own field has been nulled.
   */
  private View flTitleBackView;

  private View cbZhifubaoPayView;

  private View rlZhifubaoPayView;

  private View cbWechatPayView;

  private View rlWechatPayView;

  private View tvPayView;

  @UiThread
  public AccountRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    // A view that needs both a field and a click method is found once, cast for the field and kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    flTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flTitleBack();
      }
    });
    // On a check box, the box toggles its own checked state on a tap before this listener calls
    // the activity method.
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
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.tvAppBar = Utils.findRequiredViewAsType(source, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
    target.flTvAppBar = Utils.findRequiredViewAsType(source, R.id.fl_tv_app_bar, "field 'flTvAppBar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvJftRechargeProtocol = Utils.findRequiredViewAsType(source, R.id.tv_jft_recharge_protocol, "field 'tvJftRechargeProtocol'", TextView.class);
    // Only a method is bound for the pay button, so the view is looked up untyped and never
    // written to the activity.
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'tvPayClick'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAppBarBack = null;
    target.flTitleBack = null;
    target.cbZhifubaoPay = null;
    target.rlZhifubaoPay = null;
    target.cbWechatPay = null;
    target.rlWechatPay = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.toolbar = null;
    target.cbProtocol = null;
    target.tvJftRechargeProtocol = null;

    // Listeners are removed through the saved views, because the activity fields were already
    // nulled above.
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
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    // Cleared last, so any later unbind call hits the check at the top.
    this.target = null;
  }
}
