/*
 * Shows the user's favourite charging stations as a paged list and opens station details on tap.
 * Each load builds a condition that matches app_user_id to the stored uid, adds a page number and
 * size, and sends it as a query_data request. The reply goes to setData, which replaces or appends
 * the adapter's rows and advances currentPageNum. Both onCreate and onResume request a refresh, so
 * the list is fetched again each time the screen comes back to the front. Tapping a row fetches
 * that station's info and, once its coordinates parse, starts StationDetailActivity with start and
 * destination points.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.ConditionParam;
import com.dordadex.xiaosenchongdian.bean.param.GetPageDataParam;
import com.dordadex.xiaosenchongdian.bean.param.PageParam;
import com.dordadex.xiaosenchongdian.bean.param.StationInforParam;
import com.dordadex.xiaosenchongdian.bean.upbean.StationCollection;
import com.dordadex.xiaosenchongdian.bean.upbean.StationInfoBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.adapter.FavorStationsAdapter;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFavoriteActivity extends BaseActivity {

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
    @BindView(R.id.recv_my_favorite)
    RecyclerView recvMyFavorite;

    /**
     * The list the adapter shows; after setData it is reassigned to the adapter's data, so item
     * clicks index the rows actually on screen.
     */
    private List<StationCollection> stationCollections;
    private FavorStationsAdapter favorStationsAdapter;
    private Unbinder unbinder;
    /**
     * Rows requested per page; a reply shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 1-based page to request next; setData increments it after each reply and onResume sets it
     * back to 1.
     */
    private int currentPageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite);
        unbinder = ButterKnife.bind(this);
        showContent();
        initView();
        getCollections(true);
    }

    /**
     * 获取服务器站列表
     */
    private void getCollections(boolean isRefresh) {
        // Only favourites whose app_user_id equals the uid saved under spkey_uid are requested.
        String userId = SPUtils.getString("spkey_uid", "");
        ConditionParam conditionParam = new ConditionParam();
        conditionParam.setCode("app_user_id");
        conditionParam.setOp("=");
        conditionParam.setValue(userId);

        JSONObject conditionJsonObj = conditionParam.getConditionJson();
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(conditionJsonObj);
        PageParam pageParam = new PageParam();
        // Page and size are sent as strings; the first refresh asks for page "1" with size "20".
        pageParam.setPage("" + currentPageNum);
        pageParam.setSize("" + PAGE_SIZE);
        JSONObject pagePram = pageParam.getPagePram();
        GetPageDataParam getPageDataParam = new GetPageDataParam();
        getPageDataParam.setCondition(jsonArray);

        getPageDataParam.setKey("get_station_collection");
        getPageDataParam.setPager(pagePram);
        JSONObject jsonParamData = getPageDataParam.getJsonParam();
        getServerCollections(jsonParamData, isRefresh);
    }


    /**
     * 从服务器获取收藏的充电站
     */
    private void getServerCollections(JSONObject jsonParamData, boolean isRefresh) {
        showProgressDialog(this);
        // The payload and the query_data key go through encrytData, and the map it returns is what
        // serverCollections sends.
        Map<String, String> params = encrytData(jsonParamData, "query_data");
        addSubscription(HttpClient.Builder.getAppService().serverCollections(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<List<StationCollection>>() {
                    @Override
                    public void _onError(String message, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(List<StationCollection> collections) {
                        hideProgressDialog();
                        // A null reply leaves the list and the page counter untouched; an empty
                        // list still reaches setData, which clears the rows on refresh and ends
                        // loading.
                        if (collections != null) {
                            setData(collections, isRefresh);
                        }
                    }
                }));
    }

    /**
     * 从服务器获取充电站信息
     */
    private void getServerStationInfor(String stationId, JSONObject jsonParamData) {
        Map<String, String> params = encrytData(jsonParamData, "get_station_info");
        addSubscription(HttpClient.Builder.getAppService().getServerStationInfor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<StationInfoBean>() {
                    @Override
                    public void _onError(String message, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(StationInfoBean stationInfo) {
                        // The detail screen opens only for a non-null reply; the id of the tapped
                        // row is passed along rather than read from the reply.
                        if (stationInfo != null) {
                            stationDetail(stationId, stationInfo);
                        } else {
                            ToastUtils.showShortToast("未获取到站信息");
                        }
                    }
                }));
    }

    /**
     * 获取站信息
     */
    private void getStationInfor(String id) {
        StationInforParam stationInforParam = new StationInforParam();
        stationInforParam.setStationId(id);
        JSONObject jsonParam = null;
        try {
            jsonParam = stationInforParam.getJsonParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If building the parameters threw, no request is made and the tap has no visible effect.
        if (jsonParam != null) {
            getServerStationInfor(id, jsonParam);
        }
    }

    /**
     * toolbar的展示
     */
    private void initToolbar() {
        tvAppBarTitle.setText(R.string.my_favor);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
    }

    private void initView() {
        initToolbar();

        // The guards keep an existing list and adapter if initView runs again; on the first run
        // both start empty and share one list instance.
        if (stationCollections == null) {
            stationCollections = new ArrayList<>();
        }
        if (favorStationsAdapter == null) {
            favorStationsAdapter = new FavorStationsAdapter(R.layout.item_favor_station, stationCollections);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recvMyFavorite.setAdapter(favorStationsAdapter);
        recvMyFavorite.setLayoutManager(linearLayoutManager);
        recvMyFavorite.addItemDecoration(new MyDecoration(this, 1));
        favorStationsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (stationCollections.get(position) != null && stationCollections.get(position) != null) {
                    getStationInfor(stationCollections.get(position).getStationid());
                }
            }
        });
    }

    /**
     * 设置收藏数据
     */
    private void setData(List collections, boolean isRefresh) {
        // Advances after every reply, empty or not; e.g. after the first refresh of page 1 it
        // becomes 2.
        currentPageNum++;
        int size = collections == null ? 0 : collections.size();
        if (isRefresh) {
            // A refresh replaces the adapter's rows outright; any other call appends and skips
            // empty pages.
            favorStationsAdapter.setNewData(collections);
        } else {
            if (size > 0) {
                favorStationsAdapter.addData(collections);
            }
        }

        // With PAGE_SIZE 20, a reply of 7 rows calls loadMoreEnd, so no more pages are expected,
        // while exactly 20 rows calls loadMoreComplete, which leaves further pages possible.
        if (size < PAGE_SIZE) {
            favorStationsAdapter.loadMoreEnd(false);
        } else {
            favorStationsAdapter.loadMoreComplete();
        }
        // Keeps the click handler's list in step with what the adapter holds, because setNewData
        // may swap in the reply list itself.
        stationCollections = favorStationsAdapter.getData();
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set in onCreate; the check covers the activity being destroyed before
        // binding happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    private void stationDetail(String id, StationInfoBean bean) {
        String stationLat = bean.getStationLat();
        String stationLon = bean.getStationLon();
        LatLng des_lonlat;

        try {
            // Latitude and longitude arrive as strings; a null or non-numeric value throws, and
            // the tap ends with a toast instead of opening the detail screen.
            des_lonlat = new LatLng(Double.valueOf(stationLat), Double.valueOf(stationLon));
        } catch (Exception e) {
            ToastUtils.showShortToast("数据错误");
            return;
        }


        // The start point comes from the saved location keys and falls back to "0.00" when none is
        // stored; these strings are parsed without a guard, so they must be numeric.
        String slatStr = SPUtils.getString("spkey_amap_lat", "0.00");
        String slonStr = SPUtils.getString("spkey_amap_lon", "0.00");
        double slat = Double.valueOf(slatStr).doubleValue();
        double slon = Double.valueOf(slonStr).doubleValue();
        LatLng start_lonlat = new LatLng(slat, slon);
        Intent intent = new Intent(this, StationDetailActivity.class);
        // The detail screen receives both points, the tapped id and the whole bean under these
        // keys.
        intent.putExtra("start_lonlat", start_lonlat);
        intent.putExtra("des_lonlat", des_lonlat);
        intent.putExtra("stationId", id);
        intent.putExtra("stationinforbean", bean);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resets to page 1 before refreshing, so on return from another screen the first page is
        // loaded again and replaces the list, showing any changes made while away.
        currentPageNum = 1;
        getCollections(true);
    }
}
