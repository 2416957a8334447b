/*
 * Binds the feedback screen's views by id to the activity's fields and routes two clicks to its
 * handler methods. The back frame calls flTitleBack and the submit button calls
 * suggestionSubmitClick, each through a debouncing listener. Both clickable views are kept so
 * unbind can detach their listeners. unbind clears the fields, then the listeners, then the
 * target. A repeated call throws.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  /**
   * Non-null until unbind. Null is how the guard in unbind detects a repeated call.
   */
  protected T target;

  private View flTitleBackView;

  /**
   * Kept only so unbind can clear the submit button's listener.
   */
  private View suggestionSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. The description names both the field and the click method in
    // the error.
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    flTitleBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flTitleBack();
      }
    });
    // Each lookup throws if the view is missing or is not of the stated class.
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.tvAppBar = Utils.findRequiredViewAsType(source, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
    target.flTvAppBar = Utils.findRequiredViewAsType(source, R.id.fl_tv_app_bar, "field 'flTvAppBar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.suggestionET = Utils.findRequiredViewAsType(source, R.id.suggestion_ET, "field 'suggestionET'", EditText.class);
    target.suggestionContactNum = Utils.findRequiredViewAsType(source, R.id.suggestion_ContactNum, "field 'suggestionContactNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.suggestion_submitBtn, "field 'suggestionSubmitBtn' and method 'suggestionSubmitClick'");
    target.suggestionSubmitBtn = Utils.castView(view, R.id.suggestion_submitBtn, "field 'suggestionSubmitBtn'", Button.class);
    suggestionSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suggestionSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before the listener removal hits fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flTitleBack = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.toolbar = null;
    target.suggestionET = null;
    target.suggestionContactNum = null;
    target.suggestionSubmitBtn = null;

    // Detaches the listeners that still hold target, so the views no longer reach the activity.
    flTitleBackView.setOnClickListener(null);
    flTitleBackView = null;
    suggestionSubmitView.setOnClickListener(null);
    suggestionSubmitView = null;

    this.target = null;
  }
}
