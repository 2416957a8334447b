/*
 * Lets the user search stations by keyword and shows the results as a paged list that loads more
 * as it scrolls. A keyword search sends the page number, the page size, the keyword and the user's
 * coordinates to the "query_station" service, and requestData passes each reply to setData. The
 * page counter and the shared result list stay in step with the adapter across those calls. The
 * coordinates come from the launching intent, so getIntentData must run before any request is
 * made. Tapping a row fetches that station's info through "get_station_info" and then opens
 * StationDetailActivity through stationDetail.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.QueryStationParam;
import com.dordadex.xiaosenchongdian.bean.param.StationInforParam;
import com.dordadex.xiaosenchongdian.bean.upbean.QueryStationBean;
import com.dordadex.xiaosenchongdian.bean.upbean.StationInfoBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.adapter.SearchStationListAdapter;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 搜索站页面
 */
public class SearchStationActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sent to the server as the page size, and used by setData to decide whether more pages may
     * exist: a reply shorter than 20 ends load-more.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.fl_title_back)
    FrameLayout flTitleBack;

    @BindView(R.id.view_splite)
    View spliteView;
    @BindView(R.id.et_app_bar_search)
    EditText etAppBarSearech;
    @BindView(R.id.recv_stations)
    RecyclerView recvStations;

    /**
     * Start position taken from the "mylatlng" intent extra; requestData sends its longitude and
     * latitude, and stationDetail passes it on as the route start.
     */
    private LatLng mylatlng;
    private String kw = "";
    /**
     * Next page to request: the Enter search resets it to 1, and setData adds one after each
     * successful reply, so it is 2 after the first page.
     */
    private int currentPageNum = 1;

    /**
     * Backing list handed to the adapter; item clicks index into it, so setData reassigns it to
     * the adapter's data to keep row positions matching.
     */
    private List<QueryStationBean> queryStationBeans;

    private SearchStationListAdapter searchStationListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods touch the bound views, and getIntentData
        // runs first so the coordinates exist before a search.
        setContentView(R.layout.activity_search_station);
        showContent();
        getIntentData();
        initSearchView();
        initRecv();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Without this extra mylatlng stays null.
        if (intent.hasExtra("mylatlng")) {
            mylatlng = intent.getParcelableExtra("mylatlng");
        }
    }

    /**
     * Sends the encrypted station-id parameters. A non-null reply goes to stationDetail together
     * with the stored start position; a null reply shows a toast, and an error only hides the
     * progress dialog.
     */
    private void getServerStationInfor(final String stationId, JSONObject param) {
        Map<String, String> params = encrytData(param, "get_station_info");
        addSubscription(HttpClient.Builder.getAppService().getServerStationInfor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<StationInfoBean>() {
                    @Override
                    public void _onError(String error, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(StationInfoBean bean) {
                        if (bean != null) {
                            stationDetail(SearchStationActivity.this, mylatlng, stationId, bean);
                        } else {
                            ToastUtils.showShortToast("未获取到站信息");
                        }
                    }
                }));
    }

    private void getStationInfor(String stationId) {
        StationInforParam stationInforParam = new StationInforParam();
        stationInforParam.setStationId(stationId);
        JSONObject jsonParam = null;
        // If building the JSON throws, the trace is printed, jsonParam stays null and no request
        // is sent.
        try {
            jsonParam = stationInforParam.getJsonParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonParam != null) {
            getServerStationInfor(stationId, jsonParam);
        }
    }

    private void initRecv() {
        // Created only when absent, so a repeated call reuses the same list and adapter.
        if (queryStationBeans == null) {
            queryStationBeans = new ArrayList<>();
        }
        if (searchStationListAdapter == null) {
            searchStationListAdapter = new SearchStationListAdapter(R.layout.item_layout_query_station, queryStationBeans);
        }
        // Load-more is registered on this RecyclerView with a preload number of 1, which calls
        // onLoadMoreRequested near the end of the list.
        searchStationListAdapter.setEnableLoadMore(true);
        searchStationListAdapter.setOnLoadMoreListener(this, recvStations);
        searchStationListAdapter.setPreLoadNumber(1);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(SearchStationActivity.this);
        searchStationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is looked up in queryStationBeans to get the station id for
                // getStationInfor.
                if (queryStationBeans.get(position) != null) {
                    getStationInfor(queryStationBeans.get(position).getStationId());
                }
            }
        });
        recvStations.setAdapter(searchStationListAdapter);
        recvStations.setLayoutManager(layoutManager);
        recvStations.addItemDecoration(new MyDecoration(this, 1));
    }

    private void initSearchView() {
        etAppBarSearech.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER)//是否为回车键
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {//是否按下
                    // The search runs only on Enter key-down. The keyword is trimmed, so input
                    // made only of spaces counts as empty and gets the toast.
                    kw = etAppBarSearech.getText().toString().trim();
                    if (TextUtils.isEmpty(kw)) {
                        ToastUtils.showShortToast("搜索关键字为空");
                        return false;
                    }
                    // Resetting to page 1 and passing isRefresh true makes setData replace the
                    // list instead of appending to it.
                    currentPageNum = 1;//开始页码
                    requestData(kw, true);
                }
                // Returning false leaves the key event unconsumed, so other handling of Enter
                // still happens.
                return false;
            }
        });
        etAppBarSearech.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {


                }

            }
        });
        spliteView.setVisibility(View.INVISIBLE);
    }

    /**
     * Numbers are sent as strings, for example "20" and "1". mylatlng must be set, because its
     * longitude and latitude are read here.
     */
    private void requestData(String keyWord, final boolean isRefresh) {
        showProgressDialog(this);
        QueryStationParam queryStationParam = new QueryStationParam();
        queryStationParam.setPageSize(PAGE_SIZE + "");
        queryStationParam.setPageNum(currentPageNum + "");
        queryStationParam.setKeyWord(keyWord);
        queryStationParam.setLon(mylatlng.longitude + "");
        queryStationParam.setLat(mylatlng.latitude + "");

        Map<String, String> params = encrytData(queryStationParam.getJsonParam(), "query_station");
        addSubscription(HttpClient.Builder.getAppService().serverQueryStations(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<List<QueryStationBean>>() {
                    @Override
                    public void _onError(String error, int code) {
                        hideProgressDialog();
                        // Marks the load-more footer as failed so the user can retry.
                        searchStationListAdapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(List<QueryStationBean> queryStationBeans) {
                        hideProgressDialog();
                        if (queryStationBeans != null && queryStationBeans.size() > 0) {
                            // A non-empty page is stored and then given to setData. An empty or
                            // null reply shows "no more data" but still reaches setData, so
                            // load-more gets ended.
                            SearchStationActivity.this.queryStationBeans = queryStationBeans;

                            setData(SearchStationActivity.this.queryStationBeans, isRefresh);
                        } else {
                            ToastUtils.showShortToast("无更多数据");
                            setData(queryStationBeans, isRefresh);
                        }
                    }
                }));
    }

    /**
     * The page counter advances after every successful reply, even an empty one. A refresh
     * replaces the adapter data, and a later page is appended only if it has items. For example,
     * 20 items keep load-more open with loadMoreComplete, while 7 items call loadMoreEnd.
     */
    private void setData(List list, boolean isRefresh) {
        currentPageNum++;
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            searchStationListAdapter.setNewData(list);
        } else {
            if (size > 0) {
                searchStationListAdapter.addData(list);
            }
        }
        if (size < PAGE_SIZE) {
            searchStationListAdapter.loadMoreEnd(false);
        } else {
            searchStationListAdapter.loadMoreComplete();
        }
        queryStationBeans = searchStationListAdapter.getData();
    }

    /**
     * Static, so any Context can open the detail screen. A station latitude or longitude that is
     * null or not numeric throws while being parsed; the catch shows "data error" and returns
     * without navigating.
     */
    public static void stationDetail(Context context, LatLng mylatlng, String stationId, StationInfoBean stationBean) {
        String stationLat = stationBean.getStationLat();
        String stationLon = stationBean.getStationLon();
        LatLng des_lonlat = null;
        try {
            des_lonlat = new LatLng(Double.valueOf(stationLat), Double.valueOf(stationLon));
        } catch (Exception e) {
            ToastUtils.showShortToast("数据错误");
            return;
        }
        // The start, destination, station id and full info bean travel to StationDetailActivity as
        // extras under fixed keys.
        Intent intent = new Intent(context, StationDetailActivity.class);
        intent.putExtra("start_lonlat", mylatlng);
        intent.putExtra("des_lonlat", des_lonlat);
        intent.putExtra("stationId", stationId);
        intent.putExtra("stationinforbean", stationBean);
        context.startActivity(intent);
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBackClick() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Reads the box's current text rather than the last searched kw, so load-more uses
        // whatever is typed now, and isRefresh false makes setData append.
        kw = etAppBarSearech.getText().toString().trim();
        requestData(kw, false);
    }
}
