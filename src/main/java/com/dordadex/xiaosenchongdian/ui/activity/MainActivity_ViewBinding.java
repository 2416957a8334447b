/*
 * Connects MainActivity's annotated view fields to the views of a layout and wires the scan icon's
 * click to setIvScanCodeClick. The constructor looks up each field by id in source, failing with
 * the given field description if a view is missing or has the wrong type. unbind reverses this by
 * clearing every field and the click listener. The binding holds the target until unbind, and a
 * second unbind throws.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the scan icon view so that unbind can remove the click listener set on it.
   */
  private View view2131558706;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'frameLayout'", FrameLayout.class);
    target.llMainBottom = Utils.findRequiredViewAsType(source, R.id.ll_main_bottom, "field 'llMainBottom'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llAmap = Utils.findRequiredViewAsType(source, R.id.ll_amap, "field 'llAmap'", LinearLayout.class);
    target.llCharge = Utils.findRequiredViewAsType(source, R.id.ll_charge, "field 'llCharge'", LinearLayout.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.ivAmap = Utils.findRequiredViewAsType(source, R.id.iv_amap, "field 'ivAmap'", ImageView.class);
    target.tvAmap = Utils.findRequiredViewAsType(source, R.id.tv_amap, "field 'tvAmap'", TextView.class);
    target.ivCharge = Utils.findRequiredViewAsType(source, R.id.iv_campaign, "field 'ivCharge'", ImageView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_code, "field 'ivScanCode' and method 'setIvScanCodeClick'");
    target.ivScanCode = Utils.castView(view, R.id.iv_scan_code, "field 'ivScanCode'", ImageView.class);
    view2131558706 = view;
    // The debouncing listener drops taps that arrive before it is re-enabled on the main thread,
    // so a quick double tap does not start the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvScanCodeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; a second call is reported as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views of the bound layout.
    target.frameLayout = null;
    target.llMainBottom = null;
    target.viewLine = null;
    target.llMain = null;
    target.llAmap = null;
    target.llCharge = null;
    target.llMine = null;
    target.ivMain = null;
    target.tvMain = null;
    target.ivAmap = null;
    target.tvAmap = null;
    target.ivCharge = null;
    target.tvCharge = null;
    target.ivMine = null;
    target.tvMine = null;
    target.ivScanCode = null;

    view2131558706.setOnClickListener(null);
    view2131558706 = null;

    this.target = null;
  }
}
