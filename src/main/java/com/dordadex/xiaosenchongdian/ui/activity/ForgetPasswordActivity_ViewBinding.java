/*
 * Wires ForgetPasswordActivity's annotated fields and click methods to views found under a source
 * view, and undoes the wiring. The constructor looks up each id as a required view and casts it to
 * the field's type. It keeps the three clickable views and attaches debouncing listeners that call
 * the activity's handler methods. unbind clears every field, detaches the listeners and drops the
 * target, so a second call throws.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners. btn_modify_pwd has no
   * field on the activity, so this is its only reference.
   */
  private View flTitleBackClickView;

  private View btnGetAuthCodeClickView;

  private View btnModifyPwdClickView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has a
    // different type.
    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    View view;
    // A single lookup serves both the field cast and the click listener, so both use the same View
    // instance.
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    flTitleBackClickView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity's method.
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
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_auth_code, "field 'btnGetAuthCode' and method 'btnGetAuthCodeClick'");
    target.btnGetAuthCode = Utils.castView(view, R.id.btn_get_auth_code, "field 'btnGetAuthCode'", Button.class);
    btnGetAuthCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnGetAuthCodeClick();
      }
    });
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    // This id is bound only to a click method, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_modify_pwd, "method 'btnModifyPwdClick'");
    btnModifyPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnModifyPwdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one ended by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAppBarBack = null;
    target.flTitleBack = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.toolbar = null;
    target.etPhoneNum = null;
    target.etNewPwd = null;
    target.btnGetAuthCode = null;
    target.etAuthCode = null;

    // The listeners are removed before the references are dropped, so clicks stop reaching the
    // activity after unbinding.
    flTitleBackClickView.setOnClickListener(null);
    flTitleBackClickView = null;

    btnGetAuthCodeClickView.setOnClickListener(null);
    btnGetAuthCodeClickView = null;

    btnModifyPwdClickView.setOnClickListener(null);
    btnModifyPwdClickView = null;

    this.target = null;
  }
}
