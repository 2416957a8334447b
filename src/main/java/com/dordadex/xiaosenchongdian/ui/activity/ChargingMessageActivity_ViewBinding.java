/*
 * Binds the charging activity's views and two click handlers by looking each one up by id in the
 * source view and assigning it to the activity's fields. The constructor runs the lookups in one
 * pass and fails on the first required view that is missing. It also keeps the two clickable views
 * so unbind can remove their listeners. unbind clears every field, then the listeners, then the
 * target. After that, a second unbind call throws.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.ui.widget.ArcProgressBar;

public class ChargingMessageActivity_ViewBinding<T extends ChargingMessageActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind. unbind uses null here to tell that the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View flTitleBackView;

  private View btnEndChargeView;

  @UiThread
  public ChargingMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted description goes into that error's
    // message. The same View is then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    flTitleBackView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flTitleBack();
      }
    });
    // Each lookup both finds and casts. It throws if the view is missing or is not of the given
    // class.
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.tvAppBar = Utils.findRequiredViewAsType(source, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvChargeType = Utils.findRequiredViewAsType(source, R.id.tv_chargeType, "field 'tvChargeType'", TextView.class);
    target.tvChargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_chargeStatus, "field 'tvChargeStatus'", TextView.class);
    target.pbCharging = Utils.findRequiredViewAsType(source, R.id.pb_charging, "field 'pbCharging'", ArcProgressBar.class);
    target.tvChargVoltage = Utils.findRequiredViewAsType(source, R.id.tv_chargVoltage, "field 'tvChargVoltage'", TextView.class);
    target.tvChargeCurrent = Utils.findRequiredViewAsType(source, R.id.tv_charge_current, "field 'tvChargeCurrent'", TextView.class);
    target.tvChargelectricity = Utils.findRequiredViewAsType(source, R.id.tv_chargelectricity, "field 'tvChargelectricity'", TextView.class);
    target.tvChargtime = Utils.findRequiredViewAsType(source, R.id.tv_chargtime, "field 'tvChargtime'", TextView.class);
    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_restTime, "field 'tvRestTime'", TextView.class);
    target.tvChargemoney = Utils.findRequiredViewAsType(source, R.id.tv_chargemoney, "field 'tvChargemoney'", TextView.class);
    // The handler name tbnEndChargeClick must match the method on the activity exactly as it is
    // written there.
    view = Utils.findRequiredView(source, R.id.btn_endCharge, "field 'btnEndCharge' and method 'tbnEndChargeClick'");
    target.btnEndCharge = Utils.castView(view, R.id.btn_endCharge, "field 'btnEndCharge'", Button.class);
    btnEndChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbnEndChargeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. Without it, the listener removal below would hit fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flTitleBack = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.toolbar = null;
    target.tvChargeType = null;
    target.tvChargeStatus = null;
    target.pbCharging = null;
    target.tvChargVoltage = null;
    target.tvChargeCurrent = null;
    target.tvChargelectricity = null;
    target.tvChargtime = null;
    target.tvRestTime = null;
    target.tvChargemoney = null;
    target.btnEndCharge = null;

    // Removing the listeners drops the anonymous listeners that still point at target, so the
    // views no longer reach the activity.
    flTitleBackView.setOnClickListener(null);
    flTitleBackView = null;
    btnEndChargeView.setOnClickListener(null);
    btnEndChargeView = null;

    // Cleared last, so the guard above fires on any later call.
    this.target = null;
  }
}
