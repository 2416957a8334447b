/*
 * Binds the views of the wallet-opening screen's layout to fields of the target activity and
 * routes three clicks to its methods, under ButterKnife's Unbinder contract. The constructor looks
 * every view up in source and fails if a required one is missing or of the wrong type. unbind
 * reverses that work by nulling each field and detaching each listener, and may run only once.
 */
package com.example.zmbp.mzsenyuan.icbcPay.pay.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class OpenIcbcWallletAcctActivity_ViewBinding<T extends OpenIcbcWallletAcctActivity> implements Unbinder {
  /**
   * Kept until unbind so the listeners and the cleanup can reach the activity; null afterwards
   * marks the binding as cleared.
   */
  protected T target;

  /**
   * The clicked views are held here as well, so unbind can remove their listeners even after the
   * target's fields are nulled.
   */
  private View viewFlTitleBack;

  private View viewBtnGetAuthCode;

  private View viewBtnNext;

  @UiThread
  public OpenIcbcWallletAcctActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    viewFlTitleBack = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flTitleBack();
      }
    });
    target.tvAppBar = Utils.findRequiredViewAsType(source, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
    target.flTvAppBar = Utils.findRequiredViewAsType(source, R.id.fl_tv_app_bar, "field 'flTvAppBar'", FrameLayout.class);
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_auth_code, "field 'btnGetAuthCode' and method 'btnGetAuthCodeClick'");
    target.btnGetAuthCode = Utils.castView(view, R.id.btn_get_auth_code, "field 'btnGetAuthCode'", Button.class);
    viewBtnGetAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGetAuthCodeClick();
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvJftWalletProtocol = Utils.findRequiredViewAsType(source, R.id.tv_jft_wallet_protocol, "field 'tvJftWalletProtocol'", TextView.class);
    target.tvSmsSerNo = Utils.findRequiredViewAsType(source, R.id.tv_sms_ser_no, "field 'tvSmsSerNo'", TextView.class);
    // btn_next is looked up only for its click; the target keeps no field for it, so viewBtnNext
    // is its only reference.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btnNext'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.flTitleBack = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.tvAppBarTitle = null;
    target.tvPhoneNum = null;
    target.etAuthCode = null;
    target.btnGetAuthCode = null;
    target.cbProtocol = null;
    target.tvJftWalletProtocol = null;
    target.tvSmsSerNo = null;

    // The anonymous listeners capture the target, so they are removed to stop the views holding on
    // to the activity.
    viewFlTitleBack.setOnClickListener(null);
    viewFlTitleBack = null;
    viewBtnGetAuthCode.setOnClickListener(null);
    viewBtnGetAuthCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.target = null;
  }
}
