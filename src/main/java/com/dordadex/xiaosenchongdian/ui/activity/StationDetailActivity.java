/*
 * Shows one charging station: a header with its name, address, operating mode and photo, plus two
 * tabs holding a detail fragment and a charge-gun list fragment, all fed from Intent extras.
 * onCreate binds the views, reads the extras, builds the tabs and header, then sets the collection
 * icon from the station's stored flag. The second app-bar icon toggles collection on the server.
 * isCollected holds the current state and changes only when the server reports success. The
 * navigation text opens a route dialog between the start and destination coordinates.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.SetColllectedStationParam;
import com.dordadex.xiaosenchongdian.bean.upbean.StationInfoBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.adapter.TabFragmentPagerAdapter;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.ui.fragment.ChargeGunListFragment;
import com.dordadex.xiaosenchongdian.ui.fragment.StationDetailFragment;
import com.dordadex.xiaosenchongdian.utils.DialogUtil;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationDetailActivity extends BaseActivity {


    @BindView(R.id.fl_title_back)
    FrameLayout flTitleBack;
    @BindView(R.id.app_bar_img1)
    ImageView appBarImg1;
    @BindView(R.id.app_bar_img2)
    ImageView appBarImg2;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_viewpager)
    TabLayout tlViewpager;
    @BindView(R.id.vp_fragments)
    ViewPager vpFragments;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.tv_station_address)
    TextView tvStationAddress;
    @BindView(R.id.tv_station_mode)
    TextView tvStationMode;
    @BindView(R.id.iv_station_pic)
    ImageView ivStationPic;
    @BindView(R.id.tv_navi)
    TextView tvNavi;

    /**
     * Titles and fragments are index-aligned: entry 0 is the station detail and entry 1 the charge
     * guns.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();


    private Unbinder unbinder;
    private LatLng startLatLon;
    private LatLng desLatLon;
    private String stationId;
    private StationInfoBean stationInfo;

    private NaviLatLng startNavLatLng;
    private NaviLatLng endNavLatLng;

    /**
     * isCollected is the confirmed state; collection is the value sent with the next request, "1"
     * to collect and "0" to remove.
     */
    private boolean isCollected = false;
    private String collection = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_detail);
        // The extras must be read before initview, since the tabs and header are built from
        // stationId, stationInfo and the coordinates. initData must follow initview so its icon
        // choice overrides the empty icon set there.
        unbinder = ButterKnife.bind(this);
        showContent();
        getIntentData();
        initview();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Every extra is optional except the two coordinates: whenever an Intent is present,
     * start_lonlat and des_lonlat are turned into NaviLatLng without a check, so both must have
     * been supplied.
     */
    private void getIntentData() {
        Intent i = getIntent();
        if (i != null) {
            if (i.hasExtra("start_lonlat")) {
                startLatLon = i.getParcelableExtra("start_lonlat");
            }

            if (i.hasExtra("des_lonlat")) {
                desLatLon = i.getParcelableExtra("des_lonlat");
            }

            if (i.hasExtra("stationId")) {
                stationId = i.getStringExtra("stationId");
            }

            if (i.hasExtra("stationinforbean")) {
                stationInfo = i.getParcelableExtra("stationinforbean");
            }

            startNavLatLng = new NaviLatLng(startLatLon.latitude,startLatLon.longitude);
            endNavLatLng = new NaviLatLng(desLatLon.latitude,desLatLon.longitude);
        }
    }


    private void initview() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        tvAppBarTitle.setText(R.string.station_detail);
        appBarImg1.setImageResource(R.mipmap.icon_share_empty);
        appBarImg1.setVisibility(View.GONE);
        appBarImg2.setImageResource(R.mipmap.icon_collection_empty);
        appBarImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request asks for the opposite of the confirmed state; isCollected itself
                // does not change until the server replies.
                if (!isCollected) {
                    collection = "1";
                } else {
                    collection = "0";
                }

                setServerCollection();
            }
        });

        initTabLayout();
        setStationInfor(stationInfo);
    }

    private void setServerCollection() {
        SetColllectedStationParam param = new SetColllectedStationParam();
        param.setIsCollection(collection);
        param.setStationId(stationId);
        // The request body is the map encrytData builds from the param's JSON and the operation
        // name.
        Map<String,String> map = encrytData(param.getJsonParam(),"station_collection_operation");

        // The network call runs on the io scheduler and its callbacks on the main thread, where
        // they change the icon; addSubscription hands the subscription to the base activity.
        addSubscription(HttpClient.Builder.getAppService().setServerCollection(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpResultSubscriber<Object>() {
            @Override
            public void _onError(String msg, int retcode) {
                // On failure only the progress dialog is hidden; isCollected and the icon stay as
                // they were, so the next tap sends the same change again.
                StationDetailActivity.this.hideProgressDialog();
            }

            @Override
            public void onSuccess(Object o) {
                // isCollected still holds the state from before the tap, so this branch flips it.
                // For example, true followed by success sets the empty icon, makes isCollected
                // false and shows the removal toast.
                if (isCollected) {
                    updateColletionIcon(false);
                    ToastUtils.showShortToast("取消收藏");
                } else {
                    updateColletionIcon(true);
                    ToastUtils.showShortToast("收藏成功");
                }

            }
        }));
    }

    private void initData() {
        if (stationInfo != null) {
            // Only 1 and 0 change anything; any other value keeps the empty icon from initview and
            // isCollected false.
            int isCollection = stationInfo.getIsCollection();
            if (isCollection == 1) {
                updateColletionIcon(true);
            }
            if (isCollection == 0) {
                updateColletionIcon(false);
            }
        }
    }

    private void initTabLayout() {
        // Both lists are cleared first, so a repeated call cannot leave duplicate tabs or titles
        // out of step with fragments.
        mTitleList.clear();
        mFragments.clear();
        mTitleList.add("电站详情");
        mTitleList.add("充电枪");

        mFragments.add(StationDetailFragment.getInstance(startLatLon, desLatLon, stationId, stationInfo));
        ChargeGunListFragment chargeGunListFragment = (ChargeGunListFragment) ChargeGunListFragment.getInstance(stationId);
        mFragments.add(chargeGunListFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        vpFragments.setAdapter(adapter);
        // MODE_FIXED spreads the two tabs across the full width instead of letting them scroll.
        tlViewpager.setTabMode(TabLayout.MODE_FIXED);
        tlViewpager.setupWithViewPager(vpFragments);

    }

    private void setStationInfor(StationInfoBean stationInfo) {
        if (stationInfo != null) {
            tvStationName.setText(stationInfo.getStationName());
            tvStationAddress.setText(stationInfo.getStationAddress());
            int mode = stationInfo.getMode();
            // Modes 1 and 2 get a label; any other mode leaves the layout's own text.
            if (mode == 1) {
                tvStationMode.setText("自运营");
            }

            if (mode == 2) {
                tvStationMode.setText("代运营");
            }

            String stationUrl = stationInfo.getStationUrl();
            // Glide loads the photo only for a non-empty URL; otherwise the layout's image stays.
            if (!TextUtils.isEmpty(stationUrl)) {
                Glide.with(this).load(stationUrl).into(ivStationPic);
            }

        }

    }


    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }

    @OnClick(R.id.tv_navi)
    public void tvNavi() {
        // Both points are set in getIntentData whenever an Intent exists, so the dialog is skipped
        // only when there is none.
        if (startNavLatLng != null && endNavLatLng != null) {
            DialogUtil.getInstance().showNavDialog(StationDetailActivity.this,startNavLatLng,endNavLatLng);
        }
    }

    private void updateColletionIcon(boolean bool) {
        // The single place that updates isCollected, keeping it in step with the icon.
        isCollected = bool;
        if (bool) {
            appBarImg2.setImageResource(R.mipmap.icon_collection_selected);
        } else {
            appBarImg2.setImageResource(R.mipmap.icon_collection_empty);
        }
    }
}
