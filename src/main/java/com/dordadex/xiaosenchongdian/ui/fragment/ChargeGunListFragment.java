/*
 * Shows the charging guns of one station in a pull-to-refresh list, with two toggle panels that
 * filter the list by fast or slow guns and two labels that show free and total counts.
 * onCreateView binds the views, reads the station id from the arguments and wires up the list.
 * onViewCreated and each pull-down refresh then start two independent requests, one for the gun
 * list and one for the station counts. Both run on an IO thread, deliver on the main thread, and
 * are registered through addSubscription. The panels and the refresh share the status field, so a
 * refresh repeats whichever filter is selected.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.GunListParam;
import com.dordadex.xiaosenchongdian.bean.param.StationInforParam;
import com.dordadex.xiaosenchongdian.bean.upbean.GunDetailsBean;
import com.dordadex.xiaosenchongdian.bean.upbean.StationInfoBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.activity.ChargeGunDetailActivity;
import com.dordadex.xiaosenchongdian.ui.adapter.ChargeGunAdapter;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargeGunListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recv;
    private LinearLayout llCheckBoxFast;
    private LinearLayout llCheckBoxSlow;
    private TextView tvFastState;
    private TextView tvSlowState;
    private String stationId;
    /**
     * Filter code sent with the gun-list request: 0 when neither panel is selected, 1 for fast, 2
     * for slow. It starts at 0, so the first load sends 0.
     */
    private int status;

    /**
     * This is the same list the adapter shows, and the item click handler indexes into it, so it
     * must be replaced together with the adapter's data.
     */
    private List<GunDetailsBean> gunDetailsBeans;

    private ChargeGunAdapter chargeGunAdapter;
    /**
     * At most one of isFastChecked and isSlowChecked is true, because selecting one panel clears
     * the other flag.
     */
    private boolean isFastChecked;
    private boolean isSlowChecked;
    private StationInfoBean chargegunCount;

    /**
     * Builds the request parameters from the station id and filter code and starts the list
     * request. It is called on the first view, on each refresh and on each panel click.
     */
    private void getGunlistData(String stationId, int status) {
        GunListParam gunListParam = new GunListParam();
        gunListParam.setStationId(stationId);
        gunListParam.setStatus(status);
        JSONObject jsonParam = gunListParam.getJsonParam();
        getServerGunlist(jsonParam);
    }

    /**
     * Stores the station id in the arguments bundle under "stationId", where onCreateView reads it
     * back. A fragment created without this factory leaves stationId null.
     */
    public static Fragment getInstance(String stationId) {

        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        Fragment fragment = new ChargeGunListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns the refresh spinner on before the request, so a panel click shows progress as well as
     * a pull-down does. Both callbacks turn it off again.
     */
    private void getServerGunlist(JSONObject jsonParam) {
        // The layout is null until onCreateView has run.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // The JSON and the action name "get_gun_list" go through encrytData from the base class,
        // and the returned map is what the service call sends.
        Map<String, String> stringMap = encrytData(jsonParam, "get_gun_list");
        addSubscription(HttpClient.Builder.getAppService().getServerGunList(stringMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<List<GunDetailsBean>>() {
            @Override
            public void onSuccess(List<GunDetailsBean> gunDetailsBeans) {
                // A null result keeps the list already shown. Otherwise the field and the adapter
                // both switch to the new list, so click positions stay aligned with the rows.
                if (gunDetailsBeans != null) {
                    ChargeGunListFragment.this.gunDetailsBeans = gunDetailsBeans;
                    chargeGunAdapter.setNewData(ChargeGunListFragment.this.gunDetailsBeans);
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void _onError(String message, int code) {
                hideProgressDialog();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }));
    }

    /**
     * Fetches station counts under the action "get_station_info". A null result shows a short
     * toast instead of changing the labels, and an error leaves the labels as they were.
     */
    private void getServerStationInfor(String stationId, JSONObject jsonParam) {

        Map<String, String> stringMap = encrytData(jsonParam, "get_station_info");
        addSubscription(HttpClient.Builder.getAppService().getServerStationInfor(stringMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<StationInfoBean>() {
            @Override
            public void onSuccess(StationInfoBean stationInfoBean) {
                if (stationInfoBean != null) {
                    setChargegunCount(stationInfoBean);
                } else {
                    ToastUtils.showShortToast("未获取到站信息");
                }
            }

            @Override
            public void _onError(String message, int code) {
                hideProgressDialog();
            }
        }));
    }

    /**
     * Builds the station-info parameters. If getJsonParam throws, the trace is printed and no
     * request is sent, so the count labels keep their previous text.
     */
    private void getStationInfor(String stationId) {

        StationInforParam stationInforParam = new StationInforParam();
        stationInforParam.setStationId(stationId);
        JSONObject jsonParam = null;
        try {
            jsonParam = stationInforParam.getJsonParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonParam != null) {
            getServerStationInfor(stationId, jsonParam);
        }
    }

    /**
     * Creates the backing list and adapter only when they are absent, so a view recreated for the
     * same fragment instance keeps the adapter and its data. The RecyclerView is new each time, so
     * the adapter, layout manager and decoration are attached again.
     */
    private void initview() {
        if (gunDetailsBeans == null) {
            gunDetailsBeans = new ArrayList<>();
        }
        if (chargeGunAdapter == null) {
            chargeGunAdapter = new ChargeGunAdapter(R.layout.item_charge_gun, gunDetailsBeans);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recv.setAdapter(chargeGunAdapter);
        recv.setLayoutManager(layoutManager);
        recv.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));

        chargeGunAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped gun, passing its gun code and chargeType
                // 1.
                if (gunDetailsBeans.get(position) != null) {
                    Intent intent = new Intent(getContext(), ChargeGunDetailActivity.class);
                    intent.putExtra("guncode", gunDetailsBeans.get(position).getGun_code());
                    intent.putExtra("chargeType", 1);
                    startActivity(intent);
                }
            }
        });

        llCheckBoxFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_check_box_fast:
                        // Clicking fast while it is unselected selects it, deselects slow and sets
                        // status 1. Clicking it again clears it and sets status 0. For example,
                        // with slow selected, a click on fast turns fast blue and slow white and
                        // sends status 1. Every click reloads the list.
                        if (!isFastChecked) {
                            isFastChecked = true;
                            isSlowChecked = false;
                            llCheckBoxFast.setBackgroundColor(getResources().getColor(R.color.blue));
                            llCheckBoxSlow.setBackgroundColor(getResources().getColor(com.yongchun.library.R.color.white));
                            status = 1;
                        } else {
                            isFastChecked = false;
                            llCheckBoxFast.setBackgroundColor(getResources().getColor(com.yongchun.library.R.color.white));
                            status = 0;
                        }

                        getGunlistData(stationId, status);
                        break;
                }
            }
        });
        llCheckBoxSlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_check_box_slow:

                        // Mirrors the fast panel. Selecting slow clears fast and sends status 2,
                        // and clicking slow again while selected sends status 0.
                        if (!isSlowChecked) {
                            isSlowChecked = true;
                            isFastChecked = false;
                            llCheckBoxSlow.setBackgroundColor(getResources().getColor(R.color.blue));
                            llCheckBoxFast.setBackgroundColor(getResources().getColor(com.yongchun.library.R.color.white));
                            status = 2;
                        } else {
                            isSlowChecked = false;
                            llCheckBoxSlow.setBackgroundColor(getResources().getColor(com.yongchun.library.R.color.white));
                            status = 0;
                        }

                        getGunlistData(stationId, status);
                        break;
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chargegun_list, container, false);
        recv = (RecyclerView) view.findViewById(R.id.recv_chargegun_list);
        swipeRefreshLayout = ((SwipeRefreshLayout) view.findViewById(R.id.recv_refresh_layout));
        swipeRefreshLayout.setOnRefreshListener(this);
        llCheckBoxFast = (LinearLayout) view.findViewById(R.id.ll_check_box_fast);
        llCheckBoxSlow = (LinearLayout) view.findViewById(R.id.ll_check_box_slow);
        tvFastState = (TextView) view.findViewById(R.id.tv_fast_state);
        tvSlowState = (TextView) view.findViewById(R.id.tv_slow_state);
        // The arguments are read here, before onViewCreated starts the first requests, so
        // stationId is set by the time those requests run.
        Bundle arguments = getArguments();
        if (arguments != null) {
            stationId = arguments.getString("stationId");
        }
        initview();
        return view;
    }

    @Override
    public void onRefresh() {
        getGunlistData(stationId, status);
        getStationInfor(stationId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getGunlistData(stationId, status);
        getStationInfor(stationId);
    }

    public void setChargegunCount(StationInfoBean chargegunCount) {
        // The free count is total minus used. With getFastCounts 10 and getUsedFastCounts 3, the
        // label reads "空闲7/共10". The slow label is built the same way from the low counts.
        tvFastState.setText("空闲" + (chargegunCount.getFastCounts() - chargegunCount.getUsedFastCounts()) + "/共" + chargegunCount.getFastCounts());
        tvSlowState.setText("空闲" + (chargegunCount.getLowCounts() - chargegunCount.getUsedLowCounts()) + "/共" + chargegunCount.getLowCounts());
    }
}
