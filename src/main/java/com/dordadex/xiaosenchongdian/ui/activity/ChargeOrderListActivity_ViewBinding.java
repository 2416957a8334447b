/*
 * Wires the views of a charge order list screen into fields of the given activity, and sends
 * clicks on two frame layouts to its methods. The constructor looks up each required view in the
 * source by id, casts it and stores it on the target; Butterknife fails there if a view is absent
 * or has the wrong type. The two clickable views are kept here so that unbind can detach their
 * listeners. Unbind then clears the target's fields and this object's target, so a second unbind
 * throws.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class ChargeOrderListActivity_ViewBinding<T extends ChargeOrderListActivity> implements Unbinder {
  /**
   * Becomes null in unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  private View flTitleBackView;

  private View flTvAppBarView;

  @UiThread
  public ChargeOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    flTitleBackView = view;
    // The debouncing listener drops a click that comes right after another, so a rapid double tap
    // calls flTitleBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flTitleBack();
      }
    });
    target.tvAppBar = Utils.findRequiredViewAsType(source, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_tv_app_bar, "field 'flTvAppBar' and method 'flTvAppBar'");
    target.flTvAppBar = Utils.castView(view, R.id.fl_tv_app_bar, "field 'flTvAppBar'", FrameLayout.class);
    flTvAppBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flTvAppBar();
      }
    });
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recvOrderList = Utils.findRequiredViewAsType(source, R.id.recv_order_list, "field 'recvOrderList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise dereference the click views already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flTitleBack = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.tvAppBarTitle = null;
    target.toolbar = null;
    target.recvOrderList = null;
    target.swipeRefreshLayout = null;

    // Removing the listener drops the anonymous class, which holds a reference to the target.
    flTitleBackView.setOnClickListener(null);
    flTitleBackView = null;
    flTvAppBarView.setOnClickListener(null);
    flTvAppBarView = null;

    this.target = null;
  }
}
