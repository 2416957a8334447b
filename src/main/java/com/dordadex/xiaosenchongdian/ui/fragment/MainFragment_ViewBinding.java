/*
 * Binds and releases MainFragment's view fields for ButterKnife. The constructor looks up each
 * view by id in the inflated layout and assigns it to its field, and unbind sets every one of
 * those fields back to null. The binding keeps its target only until unbind, so a second unbind
 * throws.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MainFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type. The
        // quoted string names the field in that error.
        target.flTitleBack = Utils.findRequiredViewAsType(source, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
        target.tvAppBar = Utils.findRequiredViewAsType(source, R.id.tv_app_bar, "field 'tvAppBar'", TextView.class);
        target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.lltoolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'lltoolbar'", LinearLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.vpBody = Utils.findRequiredViewAsType(source, R.id.vp_body, "field 'vpBody'", ViewPager.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flTitleBack = null;
        target.tvAppBar = null;
        target.tvAppBarTitle = null;
        target.toolbar = null;
        target.banner = null;
        target.lltoolbar = null;
        target.tabs = null;
        target.appbar = null;
        target.vpBody = null;
        target.mainContent = null;

        this.target = null;
    }
}
