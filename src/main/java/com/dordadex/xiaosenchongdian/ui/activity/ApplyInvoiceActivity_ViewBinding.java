/*
 * Connects the activity's annotated fields and click methods to the views of its layout, as
 * ButterKnife's binder. The constructor looks up each view by id in the source view, casts it to
 * the field's type and assigns it to the target. For the four clickable views it also installs a
 * listener that calls the matching target method. Those four views are kept in fields so unbind
 * can later detach their listeners. unbind clears every target field, the listeners and the target
 * reference, and a second call throws.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class ApplyInvoiceActivity_ViewBinding<T extends ApplyInvoiceActivity> implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Views that hold click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131558822;

  private View view2131558593;

  private View view2131558594;

  private View view2131558604;

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message that includes the description text when the id is
    // absent. A layout missing any of these views therefore stops binding at once.
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    view2131558822 = view;
    // DebouncingOnClickListener drops clicks that follow one another within the same main-thread
    // cycle. This keeps a double tap from calling the target method twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flTitleBack();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.tvAppBar = Utils.findRequiredViewAsType(source, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
    target.flTvAppBar = Utils.findRequiredViewAsType(source, R.id.fl_tv_app_bar, "field 'flTvAppBar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rb_personal_invoice, "field 'rbPersonalInvoice' and method 'rbPersonalInvoice'");
    target.rbPersonalInvoice = Utils.castView(view, R.id.rb_personal_invoice, "field 'rbPersonalInvoice'", RadioButton.class);
    view2131558593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rbPersonalInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_company_invoice, "field 'rbCompanyInvoice' and method 'rbCompanyInvoice'");
    target.rbCompanyInvoice = Utils.castView(view, R.id.rb_company_invoice, "field 'rbCompanyInvoice'", RadioButton.class);
    view2131558594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rbCompanyInvoice();
      }
    });
    target.rbNormalInvoice = Utils.findRequiredViewAsType(source, R.id.rb_normal_invoice, "field 'rbNormalInvoice'", RadioButton.class);
    target.rbSpecialInvoice = Utils.findRequiredViewAsType(source, R.id.rb_special_invoice, "field 'rbSpecialInvoice'", RadioButton.class);
    target.llCompanyInvoice = Utils.findRequiredViewAsType(source, R.id.ll_company_invoice, "field 'llCompanyInvoice'", LinearLayout.class);
    target.llTaxTitle = Utils.findRequiredViewAsType(source, R.id.ll_tax_title, "field 'llTaxTitle'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etTaxNum = Utils.findRequiredViewAsType(source, R.id.et_tax_num, "field 'etTaxNum'", EditText.class);
    target.etTaxTitle = Utils.findRequiredViewAsType(source, R.id.et_tax_title, "field 'etTaxTitle'", EditText.class);
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    target.etReceiveAddress = Utils.findRequiredViewAsType(source, R.id.et_receive_address, "field 'etReceiveAddress'", EditText.class);
    target.etReceiveTel = Utils.findRequiredViewAsType(source, R.id.et_receive_tel, "field 'etReceiveTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_apply_invoice, "field 'btnApplyInvoice' and method 'btnApplyInvoiceClick'");
    target.btnApplyInvoice = Utils.castView(view, R.id.btn_apply_invoice, "field 'btnApplyInvoice'", Button.class);
    view2131558604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnApplyInvoiceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the activity calls it once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released with the layout even if the activity object
    // lives longer.
    target.flTitleBack = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.toolbar = null;
    target.rbPersonalInvoice = null;
    target.rbCompanyInvoice = null;
    target.rbNormalInvoice = null;
    target.rbSpecialInvoice = null;
    target.llCompanyInvoice = null;
    target.llTaxTitle = null;
    target.tvMoney = null;
    target.etTaxNum = null;
    target.etTaxTitle = null;
    target.etReceiver = null;
    target.etReceiveAddress = null;
    target.etReceiveTel = null;
    target.btnApplyInvoice = null;

    // Removing the listeners stops the views from holding the anonymous listener objects, which
    // reference the activity.
    view2131558822.setOnClickListener(null);
    view2131558822 = null;
    view2131558593.setOnClickListener(null);
    view2131558593 = null;
    view2131558594.setOnClickListener(null);
    view2131558594 = null;
    view2131558604.setOnClickListener(null);
    view2131558604 = null;

    // Cleared last, because it is the value the check at the top of unbind reads.
    this.target = null;
  }
}
