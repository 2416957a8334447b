/*
 * Connects SearchStationActivity's view fields to layout views by id and routes clicks on the back
 * frame to flTitleBackClick through a debouncing listener. unbind undoes every assignment and
 * clears that listener.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class SearchStationActivity_ViewBinding<T extends SearchStationActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131558822;

  @UiThread
  public SearchStationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBackClick'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    view2131558822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.flTitleBackClick();
      }
    });
    target.spliteView = Utils.findRequiredView(source, R.id.view_splite, "field 'spliteView'");
    target.etAppBarSearech = Utils.findRequiredViewAsType(source, R.id.et_app_bar_search, "field 'etAppBarSearech'", EditText.class);
    target.recvStations = Utils.findRequiredViewAsType(source, R.id.recv_stations, "field 'recvStations'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flTitleBack = null;
    target.spliteView = null;
    target.etAppBarSearech = null;
    target.recvStations = null;

    view2131558822.setOnClickListener(null);
    view2131558822 = null;

    this.target = null;
  }
}
