/*
 * Shows an about screen. onCreate inflates the layout and binds the annotated views, then fills in
 * the toolbar title, its blue background and a text view holding the installed package's version
 * name. Tapping the back frame finishes the activity. The fields are only set once
 * ButterKnife.bind has run, so setContentView, bind and initView must stay in that order.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.fl_title_back)
    FrameLayout flTitleBack;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.tv_app_bar)
    TextView tvAppBar;
    @BindView(R.id.fl_tv_app_bar)
    FrameLayout flTvAppBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @BindView(R.id.about_arrow)
    ImageView aboutArrow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must come after setContentView, since binding looks each id up in the inflated layout; a
        // missing id fails here.
        ButterKnife.bind(this);
        showContent();
        initView();
    }

    private void initView() {
        initToolbar();
        try {
            // Reads versionName from this app's own package; if the lookup fails, the text view
            // keeps whatever the layout gave it.
            tvVersionName.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initToolbar() {
        tvAppBarTitle.setText(R.string.about_us);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }
}
