/*
 * Connects a StationDetailActivity to its layout. The constructor looks up twelve required views
 * under source and assigns them to the target's fields. It attaches debounced click listeners to
 * the back frame and the navigation text, which call flTitleBack and tvNavi. unbind nulls all
 * twelve fields, detaches those two listeners and clears target, so it may be called only once.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class StationDetailActivity_ViewBinding<T extends StationDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The two views that carry listeners, kept only so unbind can detach them.
   */
  private View view2131558822;

  private View view2131558777;

  @UiThread
  public StationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    view2131558822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flTitleBack();
      }
    });
    // appBarImg2 gets no listener here because the activity sets its click handling itself, so
    // unbind does not detach it.
    target.appBarImg1 = Utils.findRequiredViewAsType(source, R.id.app_bar_img1, "field 'appBarImg1'", ImageView.class);
    target.appBarImg2 = Utils.findRequiredViewAsType(source, R.id.app_bar_img2, "field 'appBarImg2'", ImageView.class);
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tlViewpager = Utils.findRequiredViewAsType(source, R.id.tl_viewpager, "field 'tlViewpager'", TabLayout.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvStationAddress = Utils.findRequiredViewAsType(source, R.id.tv_station_address, "field 'tvStationAddress'", TextView.class);
    target.tvStationMode = Utils.findRequiredViewAsType(source, R.id.tv_station_mode, "field 'tvStationMode'", TextView.class);
    target.ivStationPic = Utils.findRequiredViewAsType(source, R.id.iv_station_pic, "field 'ivStationPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_navi, "field 'tvNavi' and method 'tvNavi'");
    target.tvNavi = Utils.castView(view, R.id.tv_navi, "field 'tvNavi'", TextView.class);
    view2131558777 = view;
    // A click that follows another too closely is dropped, so rapid taps open the navigation
    // dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNavi();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flTitleBack = null;
    target.appBarImg1 = null;
    target.appBarImg2 = null;
    target.tvAppBarTitle = null;
    target.toolbar = null;
    target.tlViewpager = null;
    target.vpFragments = null;
    target.tvStationName = null;
    target.tvStationAddress = null;
    target.tvStationMode = null;
    target.ivStationPic = null;
    target.tvNavi = null;

    // Detaching the listeners drops the views' references to target held through the anonymous
    // listeners.
    view2131558822.setOnClickListener(null);
    view2131558822 = null;
    view2131558777.setOnClickListener(null);
    view2131558777 = null;

    this.target = null;
  }
}
