/*
 * Connects PersonalInforActivity's layout to its fields and click handlers. The constructor finds
 * each required view under source and stores it in the matching target field. On seven views it
 * installs a debouncing click listener that calls a target method. Those seven views are also kept
 * in the private view fields, so unbind can detach their listeners. unbind nulls every target
 * field, removes the seven listeners and drops the target, so it can succeed only once per
 * binding.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class PersonalInforActivity_ViewBinding<T extends PersonalInforActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Kept only so unbind can clear this view's listener; the other view fields do the same for
   * their own views.
   */
  private View viewFlTitleBack;

  private View viewRlHeadIcon;

  private View viewTvAppBar;

  private View viewRlNickName;

  private View viewRlName;

  private View viewRlSexType;

  private View viewRlBirthDay;

  @UiThread
  public PersonalInforActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler: the view is cast for the field and
    // also saved for unbind.
    view = Utils.findRequiredView(source, R.id.fl_title_back, "field 'flTitleBack' and method 'flTitleBack'");
    target.flTitleBack = Utils.castView(view, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
    viewFlTitleBack = view;
    // The debouncing listener drops a tap that arrives before it re-enables itself on the next
    // main-thread pass, so a very fast double tap calls flTitleBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.flTitleBack();
      }
    });
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
    target.flTvAppBar = Utils.findRequiredViewAsType(source, R.id.fl_tv_app_bar, "field 'flTvAppBar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHeadIconMore = Utils.findRequiredViewAsType(source, R.id.iv_head_icon_more, "field 'ivHeadIconMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_head_icon, "field 'rlHeadIcon' and method 'setRlHeadIconClick'");
    target.rlHeadIcon = Utils.castView(view, R.id.rl_head_icon, "field 'rlHeadIcon'", RelativeLayout.class);
    viewRlHeadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRlHeadIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_bar, "field 'tvAppBar' and method 'tvAppBarClick'");
    target.tvAppBar = Utils.castView(view, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
    viewTvAppBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvAppBarClick();
      }
    });
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvNickNameContent = Utils.findRequiredViewAsType(source, R.id.tv_nickname_content, "field 'tvNickNameContent'", TextView.class);
    target.tvNameContent = Utils.findRequiredViewAsType(source, R.id.tv_name_content, "field 'tvNameContent'", TextView.class);
    target.tvSexTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_sextype_content, "field 'tvSexTypeContent'", TextView.class);
    target.tvBirthDayContent = Utils.findRequiredViewAsType(source, R.id.tv_birthday_content, "field 'tvBirthDayContent'", TextView.class);
    // The nickname, name, sex and birthday rows are bound for clicks only; the activity has no
    // field for them, just the view kept here.
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'rlNickNameClick'");
    viewRlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlNickNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'rlNameClick'");
    viewRlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex_type, "method 'rlSexTypeClick'");
    viewRlSexType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlSexTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birth_day, "method 'rlBirthDayClick'");
    viewRlBirthDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlBirthDayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the view tree be freed even while the activity
    // object lives on.
    target.flTitleBack = null;
    target.tvAppBarTitle = null;
    target.flTvAppBar = null;
    target.toolbar = null;
    target.ivHeadIconMore = null;
    target.rlHeadIcon = null;
    target.tvAppBar = null;
    target.ivHeadIcon = null;
    target.tvNickNameContent = null;
    target.tvNameContent = null;
    target.tvSexTypeContent = null;
    target.tvBirthDayContent = null;

    // The saved views are the only way to reach the four row views, which have no target field.
    viewFlTitleBack.setOnClickListener(null);
    viewFlTitleBack = null;
    viewRlHeadIcon.setOnClickListener(null);
    viewRlHeadIcon = null;
    viewTvAppBar.setOnClickListener(null);
    viewTvAppBar = null;
    viewRlNickName.setOnClickListener(null);
    viewRlNickName = null;
    viewRlName.setOnClickListener(null);
    viewRlName = null;
    viewRlSexType.setOnClickListener(null);
    viewRlSexType = null;
    viewRlBirthDay.setOnClickListener(null);
    viewRlBirthDay = null;

    this.target = null;
  }
}
