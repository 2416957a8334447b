/*
 * Connects SubmmitRefundInforActivity's annotated fields and click handlers to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks up each required view in
 * source and stores it in the matching target field. It also attaches debounced click listeners
 * that call setFlTitleBack and btnSubmmitClick. The two clicked views are kept here so that unbind
 * can detach their listeners, and unbind clears every reference the constructor set.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class SubmmitRefundInforActivity_ViewBinding<T extends SubmmitRefundInforActivity> implements Unbinder {
  protected T target;

  private View flTitleBackView;

  private View btnSubmitView;

  @UiThread
  public SubmmitRefundInforActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivAppBarBack = Utils.findRequiredViewAsType(source, R.id.iv_app_bar_back, "field 'ivAppBarBack'", ImageView.class);
    View view;
    // fl_title_back is both a field and a click target, so it is found once as a plain View, then
    // cast for the field, and the same instance receives the listener; the description string
    // names both uses in the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'setFlTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    flTitleBackView = view;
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
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etDepositBank = Utils.findRequiredViewAsType(source, R.id.et_deposit_bank, "field 'etDepositBank'", EditText.class);
    target.etDepositeInfor = Utils.findRequiredViewAsType(source, R.id.et_deposit_infor, "field 'etDepositeInfor'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The submit button has no field in the activity, only a handler, so it is kept solely in
    // btnSubmitView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btnSubmmitClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSubmmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAppBarBack = null;
    target.flTitleBack = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.toolbar = null;
    target.etPhone = null;
    target.etDepositBank = null;
    target.etDepositeInfor = null;
    target.etName = null;

    // Detaching the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    flTitleBackView.setOnClickListener(null);
    flTitleBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
