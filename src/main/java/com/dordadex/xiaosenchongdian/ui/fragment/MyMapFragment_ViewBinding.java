/*
 * Binds the four toolbar views of a MyMapFragment from an inflated layout and clears them again.
 * The constructor fills the fields straight away, failing if a required view is missing or of the
 * wrong type. unbind nulls them once; a second call throws.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zmbp.mzsenyuan.R;

public class MyMapFragment_ViewBinding<T extends MyMapFragment> implements Unbinder {
	protected T target;

	@UiThread
	public MyMapFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.flTitleBack = Utils.findRequiredViewAsType(source, R.id.fl_title_back, "field 'flTitleBack'", FrameLayout.class);
		target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_bar_title, "field 'tvAppBarTitle'", TextView.class);
		target.flTvAppBar = Utils.findRequiredViewAsType(source, R.id.fl_tv_app_bar, "field 'flTvAppBar'", FrameLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// target is cleared at the end of unbind, so a repeated unbind fails here instead of
		// passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.flTitleBack = null;
		target.tvAppBarTitle = null;
		target.flTvAppBar = null;
		target.toolbar = null;

		this.target = null;
	}
}
