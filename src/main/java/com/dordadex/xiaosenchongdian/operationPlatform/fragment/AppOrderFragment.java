/*
 * Shows a paged, searchable list of app charging orders with pull-to-refresh and
 * scroll-to-load-more. First display, refresh and search all go through initData, which resets the
 * page to 1 and clears the list before getParamDataAndRequest reads the keyword and calls
 * requestData. Load-more calls getParamDataAndRequest directly with the current page. requestData
 * signs the parameters with the stored token and posts them; on success it appends the page to
 * appOrderInfoList and hands it to setData, which advances currentPageNum and updates the adapter
 * and its load-more state. Tapping a row opens a bottom dialog with that order's details.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.AppOrderAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.model.bean.ResultBean;
import com.dordadex.xiaosenchongdian.operationPlatform.model.order.AppOrder;
import com.dordadex.xiaosenchongdian.operationPlatform.model.order.AppOrderInfo;
import com.dordadex.xiaosenchongdian.operationPlatform.util.SharedPreUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.StrKit;
import com.dordadex.xiaosenchongdian.operationPlatform.util.TimeUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.UtilsMZ;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;
import com.dordadex.xiaosenchongdian.operationPlatform.view.bottomDialog.BottomDialog;
import com.dordadex.xiaosenchongdian.ui.fragment.BaseFragment;
import com.dordadex.xiaosenchongdian.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AppOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static String FRAGMENT_TAG = AppOrderFragment.class.getSimpleName();
    /**
     * Page length sent to the server and also the threshold in setData: a page with fewer than 20
     * rows is treated as the last one.
     */
    private final static int PAGE_SIZE = 20;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recvAppOrder;
    /**
     * Page to request next: it starts at 1, initData resets it to 1, and setData raises it by one
     * after each non-empty page, so three full pages take it from 1 to 4.
     */
    private int currentPageNum = 1;
    private AppOrderAdapter appOrderAdapter;
    /**
     * Every order loaded since the last reset; the row click listener looks up orders by position
     * in this list, not in the adapter's data.
     */
    private List<AppOrderInfo> appOrderInfoList = new ArrayList<>();
    private TextView tvSearch;
    private TextView tvCount;
    private EditText etKeywords;
    /**
     * Last keyword read from the search box; getParamDataAndRequest overwrites it before every
     * request.
     */
    private String keyWord;

    /**
     * Total order count from the last successful response, shown by setTextCount.
     */
    private int count = 0;
    private LinearLayout llsearchView;

    /**
     * The keyword is read again on every call, so a load-more request uses whatever is typed at
     * that moment, even if search was not tapped.
     */
    private void getParamDataAndRequest(boolean isRefresh) {
        if (etKeywords != null) {
            keyWord = etKeywords.getText().toString().trim();
        }
        requestData(isRefresh, keyWord, currentPageNum, PAGE_SIZE);
    }

    /**
     * isRefresh only passes through to the request; the page and list are reset whatever its
     * value.
     */
    private void initData(boolean isRefresh) {
        //参数
        currentPageNum = 1;
        if (appOrderInfoList != null)
            appOrderInfoList.clear();

        // The emptied list goes to the adapter first, so the old rows disappear while the new
        // first page is loading.
        appOrderAdapter.setNewData(appOrderInfoList);
        getParamDataAndRequest(isRefresh);
    }

    /**
     * Fills the detail dialog; a null view or null info leaves the layout as inflated.
     */
    private void initDialogView(View view, AppOrderInfo info) {
        if (view != null) {
            TextView tvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);
            TextView tvTelNum = (TextView) view.findViewById(R.id.tv_tel_num);
            TextView tvStationName = (TextView) view.findViewById(R.id.tv_station_name);
            TextView tvPileNum = (TextView) view.findViewById(R.id.tv_pile_num);
            TextView tvGunNum = (TextView) view.findViewById(R.id.tv_gun_num);
            TextView tvStartTimeValue = (TextView) view.findViewById(R.id.tv_start_time_value);
            TextView tvEndTimeValue = (TextView) view.findViewById(R.id.tv_end_time_value);
            TextView tvStartSocTime = (TextView) view.findViewById(R.id.tv_start_soc_time);
            TextView tvEndSocTime = (TextView) view.findViewById(R.id.tv_end_soc_time);
            TextView tvChargeAll = (TextView) view.findViewById(R.id.tv_charge_all);
            TextView tvMoneySum = (TextView) view.findViewById(R.id.tv_money_sum);
            if (info != null) {
                tvOrderNum.setText(info.getOrder_num());
                tvTelNum.setText(info.getTelephone());
                tvStationName.setText(info.getStation_name());
                tvPileNum.setText(info.getPile_code());
                tvGunNum.setText(info.getGun_code());
                tvStartTimeValue.setText(TimeUtil.getTime(info.getBegin_time()));
                tvEndTimeValue.setText(TimeUtil.getTime(info.getEnd_time()));
                // SOC values get a percent sign, energy a kW suffix and the price a 元 suffix, so a
                // begin_soc of 20 shows as 20%.
                tvStartSocTime.setText(info.getBegin_soc() + "%");
                tvEndSocTime.setText(info.getEnd_soc() + "%");
                tvChargeAll.setText(info.getElc_total() + "kW");
                tvMoneySum.setText(info.getPrice_total() + "元");
            }
        }
    }

    private void initRecv() {
        appOrderAdapter = new AppOrderAdapter(R.layout.item_app_order_info, appOrderInfoList);
        appOrderAdapter.setEnableLoadMore(true);
        // With this fragment as listener, the adapter calls onLoadMoreRequested when the user
        // scrolls near the end of the list.
        appOrderAdapter.setOnLoadMoreListener(this, recvAppOrder);
        // Load-more is requested when one row is left before the end, not only after the last row.
        appOrderAdapter.setPreLoadNumber(1);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recvAppOrder.setAdapter(appOrderAdapter);
        recvAppOrder.setLayoutManager(manager);
        recvAppOrder.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));
        swipeRefreshLayout.setOnRefreshListener(this);
        appOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (appOrderInfoList != null && appOrderInfoList.get(position) != null) {
                    showDialog(appOrderInfoList.get(position));
                }

            }
        });
    }

    private void initSearch(View view) {
        llsearchView = (LinearLayout) view.findViewById(R.id.layout_search_head);
        tvSearch = (TextView) llsearchView.findViewById(R.id.tv_search);
        etKeywords = (EditText) llsearchView.findViewById(R.id.et_key_words);
        etKeywords.setHint("订单编号 手机号 站名称 桩编号");
        etKeywords.clearFocus();
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search runs as a refresh from page 1; getParamDataAndRequest reads the box
                // again inside initData.
                keyWord = etKeywords.getText().toString().trim();
                initData(true);
            }
        });

    }

    private void initView(View view) {
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        initSearch(view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swip_refresh);
        // The spinner is switched on before the first request; the blank-login check and both
        // network callbacks switch it off.
        swipeRefreshLayout.setRefreshing(true);
        recvAppOrder = (RecyclerView) view.findViewById(R.id.recv_app_order);
        initRecv();

    }

    /**
     * Sends one page request; results reach the adapter only through the asynchronous callbacks
     * below.
     */
    private void requestData(boolean isRefresh, String keyWord, int currentPageNum, int pageSize) {
        Map<String, String> map = new HashMap<>();
        SharedPreUtil sharedPreUtil = SharedPreUtil.getInstance(getContext());
        String uid = sharedPreUtil.getUid();
        String token = sharedPreUtil.getToken();
        // Without a stored uid or token, no request is sent: the spinner stops and the user is
        // asked to log in again.
        if (StrKit.isBlank(uid) || StrKit.isBlank(token)) {
            swipeRefreshLayout.setRefreshing(false);
            UtilsMZ.showToast(getActivity(), "请退出后重新登录");
            return;
        }
        String jsonstring = "";
        String sign = "";
        try {
            //封装JSON对象
            JSONObject jsObj = new JSONObject();
            jsObj.put("keyWord", keyWord);
            jsObj.put("pageSize", pageSize);
            jsObj.put("pageNum", currentPageNum);
            // The current time in milliseconds goes into the data as a string, so the JSON and its
            // signature change on every call.
            jsObj.put("tempstamp", System.currentTimeMillis() + "");
            //生成JSON字符串
            jsonstring = jsObj.toJSONString();
            map.put("data", jsonstring);
            map.put("code", "get_app_order_list");
            map.put("emp_guid", uid);
            // The signature is built from data, code and emp_guid with the token, and the post
            // sends these same three values plus sign, so a parameter added or changed in one
            // place must also be changed in the other.
            sign = SignUtil.generateSignature(map, token);
        } catch (Exception e) {
            e.printStackTrace();
            UtilsMZ.showToast(getActivity(), "校验参数失败");
            return;
        }
        OkHttpUtils
                .post()
                .url(AppConstant.serverUrl() + "mobile/normal.mobi")
                .addParams("code", "get_app_order_list")
                .addParams("data", jsonstring)
                .addParams("emp_guid", uid)
                .addParams("sign", sign)
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure currentPageNum is not advanced, so the next load-more asks
                        // for the same page again; loadMoreFail marks the footer as failed.
                        swipeRefreshLayout.setRefreshing(false);
                        appOrderAdapter.loadMoreFail();
                        UtilsMZ.showToast(getActivity(), "请求失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The spinner and the load-more footer are both stopped before parsing, so
                        // a parse error still leaves the UI idle.
                        swipeRefreshLayout.setRefreshing(false);
                        appOrderAdapter.loadMoreComplete();
                        try {
                            ResultBean resultBean = JSONObject.parseObject(response, ResultBean.class);
                            // A code other than 0 shows an error toast and leaves the list and the
                            // page number as they were.
                            if (resultBean.getCode() == 0) {
                                // The message is turned back into text and parsed again as
                                // AppOrder; a null message throws and is handled by the catch
                                // below.
                                AppOrder appOrder = JSONObject.parseObject(resultBean.getMessage().toString(), AppOrder.class);
                                if (appOrder != null) {
                                    List<AppOrderInfo> appOrders = appOrder.getAppOrders();
                                    // The total count is updated even when the returned page is
                                    // empty.
                                    count = appOrder.getCounts();
                                    setTextCount(count);
                                    if (appOrders != null && appOrders.size() > 0) {
                                        // The page is appended to appOrderInfoList here, then
                                        // setData pushes the same page into the adapter.
                                        appOrderInfoList.addAll(appOrders);
                                        setData(isRefresh, appOrders);
                                    } else {
                                        // An empty page ends loading with the end view shown and
                                        // does not advance currentPageNum.
                                        UtilsMZ.showToast(getActivity(), "无更多数据");
                                        appOrderAdapter.loadMoreEnd();
                                    }
                                }

                            } else {
                                UtilsMZ.showToast(getActivity(), "查询结果出错");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            UtilsMZ.showToast(getActivity(), "请求数据异常");

                        }
                    }
                });


    }

    /**
     * Applies one non-empty page: on refresh the adapter gets this page list as its data,
     * otherwise the page is appended to what it holds.
     */
    private void setData(boolean isRefresh, List<AppOrderInfo> data) {
        // The page number advances before the adapter is touched, so the next request asks for the
        // following page.
        currentPageNum++;

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            appOrderAdapter.setNewData(data);
        } else {
            if (size > 0) {
                appOrderAdapter.addData(data);
            }
        }

        // A page of 20 rows keeps load-more open, while a page of 13 ends it; on a refresh page
        // the end view is hidden because isRefresh is true.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            appOrderAdapter.loadMoreEnd(isRefresh);
        } else {
            appOrderAdapter.loadMoreComplete();
        }
    }

    /**
     * Skipped while the count view has not been found; a count of 45 shows 共 45 个订单.
     */
    private void setTextCount(int i) {
        if (tvCount != null) {
            tvCount.setText("共 " + i + " 个订单");
        }
    }

    /**
     * Each tap creates a new bottom dialog, whose layout initDialogView fills from the tapped
     * order.
     */
    private void showDialog(AppOrderInfo info) {
        BottomDialog.create(getChildFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initDialogView(v, info);
                    }
                })
                .setLayoutRes(R.layout.item_app_order_detail)
                .setDimAmount(0.4f)            //Dialog window dim amount(can change window background dark or bright)
                .setCancelOutside(true)         //click the external area whether is closed
                .setTag("BottomDialog")
                .show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_order, container, false);
        initView(view);
        return view;
    }

    //上滑加载更多
    @Override
    public void onLoadMoreRequested() {
        // Unlike refresh, load-more keeps the current page number and the orders already loaded.
        getParamDataAndRequest(false);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        initData(true);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once the view exists, the first page is loaded as a refresh.
        initData(true);
    }
}
