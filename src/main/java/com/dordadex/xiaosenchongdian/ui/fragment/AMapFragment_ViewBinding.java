/*
 * Connects an AMapFragment to its views: the constructor looks up six views in the source view by
 * id, assigns them to the fragment's fields, and attaches click listeners to three of them that
 * call the fragment's methods. unbind reverses all of this, and it may run only once per binding.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.ui.widget.MarqueeTextView;

public class AMapFragment_ViewBinding<T extends AMapFragment> implements Unbinder {
  protected T target;

  /**
   * The three views that receive listeners are kept here so unbind can remove those listeners.
   */
  private View viewEtKeyWords;

  private View viewLlStationDetail;

  private View viewTvMarqueeOne;

  @UiThread
  public AMapFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.llAppBarAmap = Utils.findRequiredViewAsType(source, R.id.app_bar_amap, "field 'llAppBarAmap'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // This view both fills a field and gets a listener. The debouncing listener ignores a click
    // that comes while an earlier click is still being handled.
    view = Utils.findRequiredView(source, R.id.et_key_words, "field 'etKeyWords' and method 'etKeyWords'");
    target.etKeyWords = Utils.castView(view, R.id.et_key_words, "field 'etKeyWords'", EditText.class);
    viewEtKeyWords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.etKeyWords();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_station_detail, "field 'llStationDetail' and method 'llStationDetail'");
    target.llStationDetail = Utils.castView(view, R.id.ll_station_detail, "field 'llStationDetail'", LinearLayout.class);
    viewLlStationDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llStationDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMarqueeOne, "field 'tvMarqueeOne' and method 'marqueeTextViewOnclick'");
    target.tvMarqueeOne = Utils.castView(view, R.id.tvMarqueeOne, "field 'tvMarqueeOne'", MarqueeTextView.class);
    viewTvMarqueeOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.marqueeTextViewOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAppBarAmap = null;
    target.tvLocation = null;
    target.etKeyWords = null;
    target.toolbar = null;
    target.llStationDetail = null;
    target.tvMarqueeOne = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    viewEtKeyWords.setOnClickListener(null);
    viewEtKeyWords = null;
    viewLlStationDetail.setOnClickListener(null);
    viewLlStationDetail = null;
    viewTvMarqueeOne.setOnClickListener(null);
    viewTvMarqueeOne = null;

    this.target = null;
  }
}
