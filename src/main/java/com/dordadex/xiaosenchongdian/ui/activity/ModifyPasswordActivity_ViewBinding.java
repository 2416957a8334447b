/*
 * Connects ModifyPasswordActivity's annotated fields and click handlers to views in the inflated
 * layout, and undoes this in unbind. The constructor looks up each view by id and assigns it to
 * the target field. For the back frame and the submit button it also installs debouncing listeners
 * that call flTitleBack and btnSubmitClick. The two view fields keep those views so unbind can
 * detach the listeners. unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131558822;

  private View view2131558721;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back frame is both a bound field and a click target, so it is looked up once, cast to
    // FrameLayout, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    view2131558822 = view;
    // DebouncingOnClickListener lets through one click at a time, so rapid taps do not call the
    // handler twice.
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
    // Bound as TextView to match the type of the activity's field.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_again_pwd, "field 'etAgainPwd'", EditText.class);
    // btn_submit has no field in the activity, only a click method, so the view is kept here just
    // so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btnSubmitClick'");
    view2131558721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flTitleBack = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.toolbar = null;
    target.etPhoneNum = null;
    target.etOldPwd = null;
    target.etPwd = null;
    target.etAgainPwd = null;

    // Listeners are cleared so the views no longer hold a reference to this binding or the
    // activity after unbind.
    view2131558822.setOnClickListener(null);
    view2131558822 = null;
    view2131558721.setOnClickListener(null);
    view2131558721 = null;

    this.target = null;
  }
}
