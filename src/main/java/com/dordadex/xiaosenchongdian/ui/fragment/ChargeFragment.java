/*
 * Lists charging stations near the position the map screen stored, under a three-tab drop-down
 * menu whose middle tab picks the sort order. getStations fetches one page of stations and then
 * asks for each station's info separately. showStations rebuilds the rows after every reply and
 * shows only stations whose info has arrived, so the list fills in bit by bit. shownStations and
 * the adapter's data are rebuilt together, which lets a row position index both. One shared
 * instance comes from newInstance and is forgotten in onDestroy.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.ChargeStationInfo;
import com.dordadex.xiaosenchongdian.bean.param.QueryStationParam;
import com.dordadex.xiaosenchongdian.bean.param.StationInforParam;
import com.dordadex.xiaosenchongdian.bean.upbean.QueryStationBean;
import com.dordadex.xiaosenchongdian.bean.upbean.StationInfoBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.activity.SearchStationActivity;
import com.dordadex.xiaosenchongdian.ui.adapter.ChargeStationAdapter;
import com.dordadex.xiaosenchongdian.ui.adapter.SortCategoryAdapter;
import com.dordadex.xiaosenchongdian.ui.widget.DropDownMenu;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;
import com.dordadex.xiaosenchongdian.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargeFragment extends BaseFragment {

    private DropDownMenu mDropDownMenu;
    /**
     * Tab titles; popupViews holds one popup for each, in the same order.
     */
    private String headers[] = {"位置区域", "综合排序", "筛选"};
    /**
     * The index of the chosen entry becomes sortPosition: 1, 3 and 4 get their own sort in
     * showStations, while 0 and 2 keep the server's order.
     */
    private String sortCategory[] = {"综合排序", "离我最近", "评价最好", "价格最低", "价格最高"};
    private List<View> popupViews = new ArrayList<>();
    private SortCategoryAdapter sortCategoryAdapter;

    private RecyclerView recyChageStationList;

    public static String CHARGEFARGMENT_ATG = ChargeFragment.class.getSimpleName();
    private static ChargeFragment chargeFragment;

    private ChargeStationAdapter adapter;
    /** The stations near the stored position in the server's order, and each one's info by id. */
    private List<QueryStationBean> queryStationBeans = new ArrayList<>();
    private Map<String, StationInfoBean> stationInfos = new HashMap<>();
    /** The stations of the rows, in the order they are shown. */
    private List<QueryStationBean> shownStations = new ArrayList<>();
    private int sortPosition;
    /**
     * Set by getStations and passed to the detail screen; it stays null until a position has been
     * stored.
     */
    private LatLng myLatLng;

    /**
     * The list is built in code and passed to DropDownMenu as its content view. An item opens
     * StationDetailActivity as the search screen opens it.
     */
    private void initRecv() {
        recyChageStationList = new RecyclerView(getContext());
        // Starts empty; showStations fills it.
        adapter = new ChargeStationAdapter(R.layout.item_chargestation_info, new ArrayList<ChargeStationInfo>());
        // A new view's sort menu starts unchosen, so its rows start in the server's order.
        sortPosition = 0;
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyChageStationList.setAdapter(adapter);
        recyChageStationList.setLayoutManager(manager);//这里用线性显示 类似于listview
        recyChageStationList.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both lists were filled in the same pass, so the position matches, and the info
                // lookup finds an entry because only stations with info are shown.
                String stationId = shownStations.get(position).getStationId();
                SearchStationActivity.stationDetail(getActivity(), myLatLng, stationId, stationInfos.get(stationId));
            }
        });
    }

    /**
     * Asks for the first page of stations near the position the map stored; with none stored yet
     * the list stays empty. Each station's info is then asked for.
     */
    private void getStations() {
        String lat = SPUtils.getString("spkey_amap_lat", "");
        String lon = SPUtils.getString("spkey_amap_lon", "");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return;
        }
        myLatLng = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
        QueryStationParam queryStationParam = new QueryStationParam();
        // Only the first page is asked for, with an empty keyword.
        queryStationParam.setPageSize(SearchStationActivity.PAGE_SIZE + "");
        queryStationParam.setPageNum("1");
        queryStationParam.setKeyWord("");
        queryStationParam.setLon(lon);
        queryStationParam.setLat(lat);
        Map<String, String> paraMap = encrytData(queryStationParam.getJsonParam(), "query_station");
        // A null map means encrytData refused, so no request is sent.
        if (paraMap != null) {
            addSubscription(HttpClient.Builder.getAppService().serverQueryStations(paraMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<List<QueryStationBean>>() {
                        // Errors are ignored and the list keeps whatever it last showed.
                        @Override
                        public void _onError(String error, int code) {
                        }

                        @Override
                        public void onSuccess(List<QueryStationBean> beans) {
                            // A null reply counts as an empty list, so the loop and showStations
                            // never see null.
                            queryStationBeans = beans == null ? new ArrayList<QueryStationBean>() : beans;
                            // Cleared before the rebuild so that info from an earlier fetch cannot
                            // keep stations visible; the list empties and then refills as replies
                            // come in.
                            stationInfos.clear();
                            showStations();
                            // One request per station: a page of 10 stations sends 10 requests and
                            // may rebuild the list up to 10 times.
                            for (QueryStationBean bean : queryStationBeans) {
                                getStationInfor(bean.getStationId());
                            }
                        }
                    }));
        }
    }

    /**
     * stationId is final so the subscriber can file the reply under the id it asked for, whatever
     * order the replies come back in.
     */
    private void getStationInfor(final String stationId) {
        StationInforParam stationInforParam = new StationInforParam();
        stationInforParam.setStationId(stationId);
        Map<String, String> paraMap = encrytData(stationInforParam.getJsonParam(), "get_station_info");
        if (paraMap != null) {
            addSubscription(HttpClient.Builder.getAppService().getServerStationInfor(paraMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<StationInfoBean>() {
                        @Override
                        public void _onError(String error, int code) {
                        }

                        @Override
                        public void onSuccess(StationInfoBean bean) {
                            // With a null reply the station stays hidden.
                            if (bean != null) {
                                stationInfos.put(stationId, bean);
                                showStations();
                            }
                        }
                    }));
        }
    }

    /**
     * One row for each station whose info has arrived, in the order of the chosen sort: 离我最近
     * by distance, 价格最低 and 价格最高 by price, the others in the server's order.
     */
    private void showStations() {
        shownStations = new ArrayList<>();
        // Keeps the server's order: for server stations [A, B, C] with info for C and A only, the
        // rows are [A, C].
        for (QueryStationBean bean : queryStationBeans) {
            if (stationInfos.containsKey(bean.getStationId())) {
                shownStations.add(bean);
            }
        }
        if (sortPosition == 1) {
            // Collections.sort is stable, so stations at equal distances keep the server's order.
            // With distances A = 2.5 and C = 1.2, the rows become [C, A].
            Collections.sort(shownStations, new Comparator<QueryStationBean>() {
                @Override
                public int compare(QueryStationBean a, QueryStationBean b) {
                    return Double.compare(Double.valueOf(a.getDis()), Double.valueOf(b.getDis()));
                }
            });
        } else if (sortPosition == 3 || sortPosition == 4) {
            Collections.sort(shownStations, new Comparator<QueryStationBean>() {
                @Override
                public int compare(QueryStationBean a, QueryStationBean b) {
                    // Both lookups find an entry, because of the filter above. With prices A = 1.2
                    // and C = 0.8, position 3 gives [C, A], and position 4 negates the comparison
                    // to give [A, C].
                    int order = Double.compare(Double.valueOf(stationInfos.get(a.getStationId()).getPrice()),
                            Double.valueOf(stationInfos.get(b.getStationId()).getPrice()));
                    return sortPosition == 3 ? order : -order;
                }
            });
        }
        List<ChargeStationInfo> stationInfoList = new ArrayList<>();
        for (QueryStationBean bean : shownStations) {
            StationInfoBean info = stationInfos.get(bean.getStationId());
            ChargeStationInfo stationInfo = new ChargeStationInfo();
            stationInfo.setTitle(bean.getStationName());
            // The distance is shown exactly as the server sent it, with km appended.
            stationInfo.setDistance(bean.getDis() + "km");
            stationInfo.setFastChargeCount("" + bean.getFastCounts());
            stationInfo.setTrickleChargeCount("" + bean.getLowCounts());
            stationInfo.setImagurl(info.getStationUrl());
            stationInfo.setElectricPrice(info.getPrice());
            stationInfo.setAddress(info.getStationAddress());
            stationInfoList.add(stationInfo);
        }
        // Replaces the adapter's whole list.
        adapter.setNewData(stationInfoList);
    }

    private void initToolBar(View rootView) {
        LinearLayout view = (LinearLayout) rootView.findViewById(R.id.app_bar_chargestation);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_app_bar_title);
        FrameLayout flTitleBack = (FrameLayout) view.findViewById(R.id.fl_title_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        tvTitle.setText(R.string.campaign);
        flTitleBack.setVisibility(View.GONE);
    }

    private void initview(View rootView) {
        initToolBar(rootView);
        // initRecv has to run first, because the RecyclerView it creates is handed to the menu at
        // the end of this method.
        initRecv();
        mDropDownMenu = (DropDownMenu) rootView.findViewById(R.id.dropDownMenu);

        ListView cateoryListView = new ListView(getContext());
        //类型的
        cateoryListView.setDividerHeight(0);
        sortCategoryAdapter = new SortCategoryAdapter(getContext(), Arrays.asList(sortCategory));
        cateoryListView.setAdapter(sortCategoryAdapter);

        //排序的
        cateoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortCategoryAdapter.setCheckItem(position);
                // Position 0 brings back the tab's own title; any other position shows the chosen
                // label.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : sortCategory[position]);
                mDropDownMenu.closeMenu();
                // Re-sorts the data already held, without a new request.
                sortPosition = position;
                showStations();
            }
        });
        // The instance outlives its views, so clearing first keeps exactly three popups, one per
        // header; the first and third are empty lists.
        popupViews.clear();
        popupViews.add(new ListView(getContext()));
        popupViews.add(cateoryListView);
        popupViews.add(new ListView(getContext()));
        //初始化 mDropDownMenu
        TextView contentView = new TextView(getContext());
        ViewGroup.LayoutParams llContentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(llContentParams);
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        // The station list becomes the menu's content area.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, recyChageStationList);
    }

    /**
     * Returns the same instance on every call until it is destroyed, creating it on first use with
     * double-checked locking.
     */
    public static Fragment newInstance() {
        if (chargeFragment == null) {
            synchronized (MainFragment.class) {
                if (chargeFragment == null) {
                    chargeFragment = new ChargeFragment();
                }
            }
        }
        return chargeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_charge, container, false);
        initview(rootView);
        // Runs on every view creation, so a recreated view reloads its stations.
        getStations();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches each time the fragment is shown again; the chosen sort is kept, so the new
        // rows come back in that order.
        if (!hidden) {
            getStations();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a menu that is still open when the screen goes away.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
        // The shared instance goes with its screen; the next newInstance makes a new one.
        chargeFragment = null;
    }
}
