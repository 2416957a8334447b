/*
 * Shows a paged, searchable list of card charging orders and opens a bottom dialog with one
 * order's details when a row is tapped. onCreateView wires up the search box, pull-to-refresh and
 * the list, and onViewCreated starts the first load. A pull, a search tap or a scroll near the end
 * goes through getParamDataAndRequest to requestData, which posts a signed form request. The
 * response callback updates the total count and hands each page to setData. Paging state is shared
 * through currentPageNum and cardOrderInfoList: refresh and search reset both, and setData
 * advances the page number after each page that comes back non-empty.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.CardOrderAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.model.bean.ResultBean;
import com.dordadex.xiaosenchongdian.operationPlatform.model.order.CardOrder;
import com.dordadex.xiaosenchongdian.operationPlatform.model.order.CardOrderInfo;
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

/**
 * 卡订单界面
 */
public class CardOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static String FRAGMENT_TAG = CardOrderFragment.class.getSimpleName();
    /**
     * Sent as pageSize and compared with the length of each returned page to decide whether more
     * pages remain.
     */
    private final static int PAGE_SIZE = 20;
    /**
     * Next page to request: reset to 1 by initData, advanced only by setData, so a failed or empty
     * response leaves it unchanged and the same page is asked for again.
     */
    private int currentPageNum = 1;
    private TextView tvCount;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recvCardOrder;
    /**
     * Re-read from the search box before every request, so a load-more sends whatever text the box
     * holds at that moment.
     */
    private String keyWord;
    private LinearLayout llsearchView;// 搜索控件布局
    private EditText etKeywords;// 关键字
    private TextView tvSearch;//搜索按钮
    /**
     * Given to the adapter when it is built and again on every reset; item clicks look up the
     * tapped order here by position.
     */
    private List<CardOrderInfo> cardOrderInfoList = new ArrayList<>();
    private CardOrderAdapter cardOrderAdapter;
    /**
     * Total number of orders reported by the server for the whole query, not the size of the
     * current page.
     */
    private int count = 0;
    @Override
    public void onLoadMoreRequested() {
        // Not a refresh, so setData appends the returned page after the rows already shown.
        getParamDataAndRequest(false);
    }

    /**
     * 获取查询条件，并且发起请求
     */
    private void getParamDataAndRequest(boolean isRefresh) {
        // If the search box has not been found yet, the previous keyWord is sent unchanged.
        if(etKeywords != null){
            keyWord = etKeywords.getText().toString().trim();
        }
        requestData(isRefresh, keyWord, currentPageNum, PAGE_SIZE);
    }

    @Override
    public void onRefresh() {
        initData(true);
    }

    /**
     * Starts again from page 1. Refresh, search and the first load all pass true, so the first
     * page replaces the adapter's data instead of being appended.
     */
    private void initData(boolean isRefresh) {
        currentPageNum = 1;
        if(cardOrderInfoList != null){
            cardOrderInfoList.clear();
        }
        // Empties the visible list right away, before the new request returns.
        cardOrderAdapter.setNewData(cardOrderInfoList);
        getParamDataAndRequest(isRefresh);
    }

    /**
     * 设置数据,刷新
     */
    private void setData(boolean isRefresh, List<CardOrderInfo> data) {
        // Example: after a refresh that returns page 1, the next load-more asks for page 2.
        currentPageNum++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            cardOrderAdapter.setNewData(data);
        } else {
            if (size > 0) {
                cardOrderAdapter.addData(data);
            }
        }
        // Example: a first page of 7 orders calls loadMoreEnd(true), which hides the end-of-list
        // footer. A later page of 7 calls loadMoreEnd(false), which shows it. A full page of 20
        // keeps load-more enabled.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            cardOrderAdapter.loadMoreEnd(isRefresh);

        } else {
            cardOrderAdapter.loadMoreComplete();
        }
    }

    private void initRecv() {
        cardOrderAdapter = new CardOrderAdapter(R.layout.item_card_order_info, cardOrderInfoList);
        cardOrderAdapter.setEnableLoadMore(true);
        cardOrderAdapter.setOnLoadMoreListener(this, recvCardOrder);
        // Load-more fires when one item remains before the end of the list.
        cardOrderAdapter.setPreLoadNumber(1);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recvCardOrder.setAdapter(cardOrderAdapter);
        recvCardOrder.setLayoutManager(manager);
        recvCardOrder.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));
        swipeRefreshLayout.setOnRefreshListener(CardOrderFragment.this);
        // Shows the spinner for the first load started in onViewCreated. The request callbacks
        // turn it off.
        swipeRefreshLayout.setRefreshing(true);
        // 点击进入详情
        cardOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a null list entry before opening the detail dialog.
                if(cardOrderInfoList != null && cardOrderInfoList.get(position) != null){
                    showDialog(cardOrderInfoList.get(position));
                }
            }
        });
    }

    /**
     * 显示dialog
     */
    private void showDialog(final CardOrderInfo cardOrderInfo) {
        BottomDialog.create(getChildFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() { //代码中设置view监听器，让调用者返回一个自定义的view,在这里处理该View的事件。
                    @Override
                    public void bindView(View v) {
                        // Called with the inflated dialog layout, so the fields are filled only
                        // after the dialog view exists.
                        initDialogView(v, cardOrderInfo);
                    }
                })
                .setLayoutRes(R.layout.item_card_order_detail)//dialog布局文件
                .setDimAmount(0.4f)//灰色背景
                .setCancelOutside(true)//点击空白地方dialog消失
                .setTag("BottomDialog")
                .show();
    }
    /**
     * Copies one order's fields into the detail layout and does nothing when the view or the order
     * is null. Start and end times are formatted by TimeUtil.
     */
    private void initDialogView(View v, CardOrderInfo cardOrderInfo) {
        if(v != null){
            TextView tvOrderNum = (TextView) v.findViewById(R.id.tv_order_num);
            TextView tvCardNum = (TextView) v.findViewById(R.id.tv_card_num);
            TextView tvStationName = (TextView) v.findViewById(R.id.tv_station_name);
            TextView tvPileNum = (TextView) v.findViewById(R.id.tv_pile_num);
            TextView tvGunNum = (TextView) v.findViewById(R.id.tv_gun_num);
            TextView tvStartTimeValue = (TextView) v.findViewById(R.id.tv_start_time_value);
            TextView tvEndTimeValue = (TextView) v.findViewById(R.id.tv_end_time_value);
            TextView tvStartSocTime = (TextView) v.findViewById(R.id.tv_start_soc_time);
            TextView tvEndSocTime = (TextView) v.findViewById(R.id.tv_end_soc_time);
            TextView tvChargeAll = (TextView) v.findViewById(R.id.tv_charge_all);
            TextView tvMoneySum = (TextView) v.findViewById(R.id.tv_money_sum);
            if(cardOrderInfo != null){
                tvOrderNum.setText(cardOrderInfo.getOrder_num());
                tvCardNum.setText(cardOrderInfo.getCard_id());
                tvStationName.setText(cardOrderInfo.getStation_name());
                tvPileNum.setText(cardOrderInfo.getPile_code());
                tvGunNum.setText(cardOrderInfo.getGun_code());
                tvStartTimeValue.setText(TimeUtil.getTime(cardOrderInfo.getBegin_time()));
                tvEndTimeValue.setText(TimeUtil.getTime(cardOrderInfo.getEnd_time()));
                // Battery state of charge at start and end, shown with a percent sign.
                tvStartSocTime.setText(cardOrderInfo.getBegin_soc() + "%");
                tvEndSocTime.setText(cardOrderInfo.getEnd_soc() + "%");

                tvChargeAll.setText(cardOrderInfo.getElc_total()+"kW");
                tvMoneySum.setText(cardOrderInfo.getPrice_total()+"元");
            }
        }
    }

    private void initView(View view) {
        tvCount = (TextView) view.findViewById(R.id.tv_count);
        initSearch(view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swip_refresh);
        recvCardOrder = (RecyclerView) view.findViewById(R.id.recv_card_order);
        initRecv();
    }

    private void initSearch(View view) {
        llsearchView = (LinearLayout) view.findViewById(R.id.layout_search_head);
        tvSearch = (TextView) llsearchView.findViewById(R.id.tv_search);
        etKeywords = (EditText) llsearchView.findViewById(R.id.et_key_words);
        etKeywords.setHint("订单编号 手机号 站名称 桩编号");
        // 表示一开始输入文字焦点不在输入框
        etKeywords.clearFocus();

        // 获取关键字, 点击查询
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the keyword here, but initData reads the box again before sending, so the
                // request always uses the current text.
                keyWord = etKeywords.getText().toString().trim();
                initData(true);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_order, container, false);
        // Builds the adapter here. initData calls the adapter, so it must not run before this
        // point.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the adapter and views already exist when the first request
        // goes out.
        initData(true);
    }

    /**
     * 请求网络数据
     *
     * @param isRefresh
     * @param keyword
     * @param pageNum
     * @param pageSize
     */
    private void requestData(final boolean isRefresh, String keyword, int pageNum, int pageSize) {
        // Needs a stored uid and token. Without them it stops the spinner and asks the user to log
        // in again, and no request is sent.
        Map<String, String> parameter = new HashMap<>();
        SharedPreUtil instance = SharedPreUtil.getInstance(getContext());
        String uid = instance.getUid();
        String token = instance.getToken();
        if (StrKit.isBlank(uid) || StrKit.isBlank(token)) {
            swipeRefreshLayout.setRefreshing(false);
            UtilsMZ.showToast(getActivity(), "请退出后重新登录");
            return;
        }
        String code = "get_card_order_list";
        String data = null;
        String sign = null;
        String url = AppConstant.serverUrl() + "mobile/normal.mobi";
        try {
            //数据部分采用JSON字符串格式
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keyWord", keyword);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNum", pageNum);
            // The current time in milliseconds is put into the signed data, so each request's data
            // string differs.
            jsonObject.put("tempstamp", System.currentTimeMillis() + "");
            data = jsonObject.toJSONString();

            parameter.put("data", data);
            parameter.put("code", code);
            parameter.put("emp_guid", uid);
            // The signature covers data, code and emp_guid and is keyed with the token. The token
            // itself is not sent as a parameter.
            sign = SignUtil.generateSignature(parameter, token);
        } catch (Exception e) {
            e.printStackTrace();
            UtilsMZ.showToast(getActivity(), "校验参数失败");
            return;

        }
        OkHttpUtils.post().url(url)
                .addParams("code", code)
                .addParams("data", data)
                .addParams("emp_guid", uid)
                .addParams("sign", sign)
                .addHeader("Content-type",
                        "application/x-www-form-urlencoded")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Marks load-more as failed so the adapter can offer a retry. The page number is
                // not advanced.
                swipeRefreshLayout.setRefreshing(false);
                cardOrderAdapter.loadMoreFail();
                UtilsMZ.showToast(getActivity(), "请求失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int id) {
                // 加载结束
                swipeRefreshLayout.setRefreshing(false);
                // Clears the loading state first. setData below may then replace it with
                // loadMoreEnd.
                cardOrderAdapter.loadMoreComplete();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        // Removes each literal backslash-n sequence from the response text before
                        // it is parsed as JSON.
                        String dataStr = response.replaceAll("\\\\n", "");
                        ResultBean resultBean = JSONObject.parseObject(dataStr, ResultBean.class);
                        // A code of 0 means success. The message is parsed a second time into a
                        // CardOrder holding the total and the page of rows.
                        if (resultBean.getCode() == 0) {
                            Object message = resultBean.getMessage();
                            CardOrder cardOrder = JSONObject.parseObject(message.toString(), CardOrder.class);
                            if (cardOrder != null) {
                                count = cardOrder.getCounts();
                                setTextCount(count);
                                List<CardOrderInfo> cardOrders = cardOrder.getCardOrders();
                                // The page is added to cardOrderInfoList and also handed to
                                // setData, which replaces or appends the adapter's rows.
                                if (cardOrders != null && cardOrders.size() > 0) {
                                    cardOrderInfoList.addAll(cardOrders);
                                    setData(isRefresh, cardOrders);
                                } else {
                                    UtilsMZ.showToast(getActivity(), "无更多数据");
                                    // An empty page ends load-more without advancing
                                    // currentPageNum. Parsing errors in this block are caught and
                                    // only shown as a toast.
                                    cardOrderAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            UtilsMZ.showToast(getActivity(), "查询结果出错");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilsMZ.showToast(getActivity(), "请求数据异常");
                }
            }
        });
    }

    /**
     * Skipped when the count view has not been found.
     */
    private void setTextCount(int count) {
        if(tvCount != null){
            tvCount.setText("共 " + count + " 个订单");
        }
    }
}
