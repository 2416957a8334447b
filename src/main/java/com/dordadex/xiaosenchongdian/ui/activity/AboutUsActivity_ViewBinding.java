/*
 * Connects an AboutUsActivity to its layout. The constructor looks up each view by id, stores it
 * in the matching activity field, and wires clicks on the back frame to the activity's flTitleBack
 * method. unbind undoes this: it nulls the fields, removes the click listener and drops the
 * target. It can be called only once.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity field so unbind can still remove the listener after that field
   * has been nulled.
   */
  private View flTitleBackView;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    flTitleBackView = view;
    // The debounced listener delivers one click from a rapid burst to the activity, and it holds
    // target until unbind removes it.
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
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    target.aboutArrow = Utils.findRequiredViewAsType(source, R.id.about_arrow, "field 'aboutArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flTitleBack = null;
    target.tvAppBarTitle = null;
    target.tvAppBar = null;
    target.flTvAppBar = null;
    target.toolbar = null;
    target.tvVersionName = null;
    target.aboutArrow = null;

    flTitleBackView.setOnClickListener(null);
    flTitleBackView = null;

    this.target = null;
  }
}
