/*
 * Connects a SettingsActivity to its inflated layout. The constructor finds each required view
 * under source and stores it in the matching field of target. For the eight clickable views it
 * also attaches a debounced listener that calls the target method of the same name. It keeps
 * target and those eight views so that unbind, called when the screen is torn down, can null every
 * field on target, detach the listeners and drop its own references. Calling unbind a second time
 * throws because target is then null.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Each of these eight view fields holds one view that received a click listener, kept only so
   * unbind can remove that listener.
   */
  private View view2131558822;

  private View view2131558762;

  private View view2131558763;

  private View view2131558764;

  private View view2131558765;

  private View view2131558766;

  private View view2131558767;

  private View view2131558768;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used for clickable views because the plain View is also needed to
    // attach the listener, while castView checks the class for the field.
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    view2131558822 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap on back calls flTitleBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flTitleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword' and method 'rlModifyPassword'");
    target.rlModifyPassword = Utils.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'", RelativeLayout.class);
    view2131558762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlModifyPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'rlClearCache'");
    target.rlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    view2131558763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_version, "field 'rlUpdateVersion' and method 'rlUpdateVersion'");
    target.rlUpdateVersion = Utils.castView(view, R.id.rl_update_version, "field 'rlUpdateVersion'", RelativeLayout.class);
    view2131558764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlUpdateVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper, "field 'rlHelper' and method 'rlHelper'");
    target.rlHelper = Utils.castView(view, R.id.rl_helper, "field 'rlHelper'", RelativeLayout.class);
    view2131558765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlHelper();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'rlFeedBack'");
    target.rlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
    view2131558766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'rlAboutUs'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    view2131558767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'btnLogout'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    view2131558768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogout();
      }
    });
    // These four app-bar views get no listener, so nothing about them is kept for unbind to undo.
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.tvAppBar = Utils.findRequiredViewAsType(source, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
    target.flTvAppBar = Utils.findRequiredViewAsType(source, R.id.fl_tv_app_bar, "field 'flTvAppBar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; after the first call this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flTitleBack = null;
    target.rlModifyPassword = null;
    target.rlClearCache = null;
    target.rlUpdateVersion = null;
    target.rlHelper = null;
    target.rlFeedBack = null;
    target.rlAboutUs = null;
    target.btnLogout = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.toolbar = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which in
    // turn reference target.
    view2131558822.setOnClickListener(null);
    view2131558822 = null;
    view2131558762.setOnClickListener(null);
    view2131558762 = null;
    view2131558763.setOnClickListener(null);
    view2131558763 = null;
    view2131558764.setOnClickListener(null);
    view2131558764 = null;
    view2131558765.setOnClickListener(null);
    view2131558765 = null;
    view2131558766.setOnClickListener(null);
    view2131558766 = null;
    view2131558767.setOnClickListener(null);
    view2131558767 = null;
    view2131558768.setOnClickListener(null);
    view2131558768 = null;

    // Clearing target last makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
