/*
 * Binds the views of a charge-gun detail screen into the fields of a ChargeGunDetailActivity and
 * sends clicks on six of them to its handler methods. The constructor looks up each view by id
 * inside the source view, casts it to the field's type and stores it on the target. For clickable
 * views it also keeps its own reference and installs a debouncing listener that calls the matching
 * target method. unbind reverses all of this and may run only once per binding: it nulls every
 * target field, removes the six listeners and drops the target, so a second call throws.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class ChargeGunDetailActivity_ViewBinding<T extends ChargeGunDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it stays set until unbind, and null afterwards is how
   * unbind detects that bindings were already cleared.
   */
  protected T target;

  /**
   * Each bound...View field keeps the clickable view apart from the target field, so unbind can
   * still remove the listener after the target's fields have been nulled.
   */
  private View boundFlTitleBackView;

  private View boundTvFreeChargeView;

  private View boundBtnChargeView;

  private View boundTvSetTimeChargeView;

  private View boundTvSetMoneyChargeView;

  private View boundIvTimeIntervalsView;

  @UiThread
  public ChargeGunDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error carrying the given description if the id is missing
    // from the source layout, so a layout without one of these ids breaks construction instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    // castView checks the found view against the declared class (FrameLayout here) and reports a
    // mismatch using the field description, rather than failing later with a bare
    // ClassCastException.
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    boundFlTitleBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on back calls flTitleBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.flTitleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_charge, "field 'tvFreeCharge' and method 'tvFreeCharge'");
    target.tvFreeCharge = Utils.castView(view, R.id.tv_free_charge, "field 'tvFreeCharge'", TextView.class);
    boundTvFreeChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvFreeCharge();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and cast in
    // one step; no reference is kept because there is no listener to remove later.
    target.llSettimeCharge = Utils.findRequiredViewAsType(source, R.id.ll_settime_charge, "field 'llSettimeCharge'", LinearLayout.class);
    target.llSetmoneyCharge = Utils.findRequiredViewAsType(source, R.id.ll_setmoney_charge, "field 'llSetmoneyCharge'", LinearLayout.class);
    // The charge button goes through the same find, cast, keep and listen steps as the other
    // clickable views; its reference is kept in boundBtnChargeView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'btnCharge'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", Button.class);
    boundBtnChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_time_charge, "field 'tvSetTimeCharge' and method 'tvSetTimeCharge'");
    target.tvSetTimeCharge = Utils.castView(view, R.id.tv_set_time_charge, "field 'tvSetTimeCharge'", TextView.class);
    boundTvSetTimeChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSetTimeCharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_money_charge, "field 'tvSetMoneyCharge' and method 'tvSetMoneyCharge'");
    target.tvSetMoneyCharge = Utils.castView(view, R.id.tv_set_money_charge, "field 'tvSetMoneyCharge'", TextView.class);
    boundTvSetMoneyChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSetMoneyCharge();
      }
    });
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.tvAppBar = Utils.findRequiredViewAsType(source, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
    target.flTvAppBar = Utils.findRequiredViewAsType(source, R.id.fl_tv_app_bar, "field 'flTvAppBar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvInterfacetype = Utils.findRequiredViewAsType(source, R.id.tv_interface_type, "field 'tvInterfacetype'", TextView.class);
    target.tvTermianlNum = Utils.findRequiredViewAsType(source, R.id.tv_terminal_num, "field 'tvTermianlNum'", TextView.class);
    target.tvTerminalType = Utils.findRequiredViewAsType(source, R.id.tv_terminal_type, "field 'tvTerminalType'", TextView.class);
    target.tvTerminalDesc = Utils.findRequiredViewAsType(source, R.id.tv_terminal_desc, "field 'tvTerminalDesc'", TextView.class);
    target.tvGunState = Utils.findRequiredViewAsType(source, R.id.tv_gun_state, "field 'tvGunState'", TextView.class);
    target.ivGunState = Utils.findRequiredViewAsType(source, R.id.iv_gun_state, "field 'ivGunState'", ImageView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    target.tvElectricPrice = Utils.findRequiredViewAsType(source, R.id.tv_electric_price, "field 'tvElectricPrice'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etSetChargeTime = Utils.findRequiredViewAsType(source, R.id.et_set_charge_time, "field 'etSetChargeTime'", EditText.class);
    target.etSetChargePrice = Utils.findRequiredViewAsType(source, R.id.et_set_charge_price, "field 'etSetChargePrice'", EditText.class);
    // The handler for this image is ivTimeIntervalsClick, so the field name and the method name
    // differ here, unlike the other clickable views.
    view = Utils.findRequiredView(source, R.id.iv_time_intervals, "field 'ivTimeIntervals' and method 'ivTimeIntervalsClick'");
    target.ivTimeIntervals = Utils.castView(view, R.id.iv_time_intervals, "field 'ivTimeIntervals'", ImageView.class);
    boundIvTimeIntervalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivTimeIntervalsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying the field to a local and checking it first makes a repeated unbind throw rather than
    // failing with a NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field lets the activity drop its view references once it no longer needs
    // them.
    target.flTitleBack = null;
    target.tvFreeCharge = null;
    target.llSettimeCharge = null;
    target.llSetmoneyCharge = null;
    target.btnCharge = null;
    target.tvSetTimeCharge = null;
    target.tvSetMoneyCharge = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.tvInterfacetype = null;
    target.tvTermianlNum = null;
    target.tvTerminalType = null;
    target.tvTerminalDesc = null;
    target.tvGunState = null;
    target.ivGunState = null;
    target.tvInterval = null;
    target.tvElectricPrice = null;
    target.tvServiceFee = null;
    target.tvBalance = null;
    target.etSetChargeTime = null;
    target.etSetChargePrice = null;
    target.ivTimeIntervals = null;

    // Listeners are detached through the kept references because the target fields above are
    // already null; each reference is cleared after its listener is removed.
    boundFlTitleBackView.setOnClickListener(null);
    boundFlTitleBackView = null;
    boundTvFreeChargeView.setOnClickListener(null);
    boundTvFreeChargeView = null;
    boundBtnChargeView.setOnClickListener(null);
    boundBtnChargeView = null;
    boundTvSetTimeChargeView.setOnClickListener(null);
    boundTvSetTimeChargeView = null;
    boundTvSetMoneyChargeView.setOnClickListener(null);
    boundTvSetMoneyChargeView = null;
    boundIvTimeIntervalsView.setOnClickListener(null);
    boundIvTimeIntervalsView = null;

    // Clearing target last is what makes any later unbind call hit the guard above.
    this.target = null;
  }
}
