/*
 * Shows the signed-in user's charging orders in a paged, pull-to-refresh list, and lets the user
 * pay an outstanding order through the ICBC payment screen, request a refund from a row, or apply
 * for an invoice for checked orders. getChargeOrderList builds a user_id filter and page
 * parameters, getServerChargeOrderList encrypts and sends them, and setData replaces or appends
 * adapter rows and moves currentPageNum forward. Pull-to-refresh and a successful return from the
 * invoice screen reset currentPageNum to 1 before fetching again. Paying runs toGenPreOrder,
 * showIcbcPayDialog, showConfirmPayOrder, serverIcbcPreOrder and then startPayActivity, and the
 * activity finishes whether the user cancels or the pre-order request returns.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;
import com.example.zmbp.mzsenyuan.icbcPay.pay.PayUtil;
import com.example.zmbp.mzsenyuan.icbcPay.pay.response.JftWalletApiVaorderfinprcResponseV1;
import com.icbc.ndf.jft.item.DataBean;
import com.icbc.ndf.jft.item.DisplayBean;
import com.dordadex.xiaosenchongdian.bean.param.ConditionParam;
import com.dordadex.xiaosenchongdian.bean.param.GetPageDataParam;
import com.dordadex.xiaosenchongdian.bean.param.IcbcPreOrderParam;
import com.dordadex.xiaosenchongdian.bean.param.IcbcRefundParam;
import com.dordadex.xiaosenchongdian.bean.param.PageParam;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargeOrderBean;
import com.dordadex.xiaosenchongdian.bean.upbean.UnpaidOrderBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.adapter.ChargeOrderListAdapter;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargeOrderListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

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
    @BindView(R.id.recv_order_list)
    RecyclerView recvOrderList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private ChargeOrderListAdapter chargeOrderListAdapter;
    /**
     * The list the adapter starts with; after every load it is pointed at the adapter's own data,
     * so the row position in the click listener indexes the rows on screen.
     */
    private List<ChargeOrderBean> chargeOrderBeans;
    private String money = "";
    private StringBuilder ids = new StringBuilder();
    /**
     * The next 1-based page to request; setData raises it after each successful load, including
     * refreshes.
     */
    private int currentPageNum = 1;//当前page
    /**
     * Also the last-page test: a page with fewer rows than this ends load-more.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_order_list);
        // Binding has to come before initView, which uses the bound views, and initView has to
        // come before the first fetch, because setData writes into the adapter it creates.
        ButterKnife.bind(this);
        showContent();
        initView();
        getChargeOrderList(true);
    }


    private void initToolBar() {
        tvAppBarTitle.setText(R.string.my_order_list);
        tvAppBar.setText(R.string.apply_for_invoice);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
    }

    private void initView() {
        initToolBar();
        // The null checks let initView run again without replacing an existing list or adapter.
        if (chargeOrderBeans == null) {
            chargeOrderBeans = new ArrayList<>();
        }

        if (chargeOrderListAdapter == null) {
            chargeOrderListAdapter = new ChargeOrderListAdapter(R.layout.item_charge_order, chargeOrderBeans);
        }

        chargeOrderListAdapter.setEnableLoadMore(true);
        chargeOrderListAdapter.setOnLoadMoreListener(this, recvOrderList);
        // With a preload number of 1, the next page is requested once the list scrolls to within
        // one row of its end.
        chargeOrderListAdapter.setPreLoadNumber(1);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recvOrderList.setAdapter(chargeOrderListAdapter);
        recvOrderList.setLayoutManager(linearLayoutManager);
        recvOrderList.addItemDecoration(new MyDecoration(this, 1));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 1; setData then replaces the rows instead of
                // appending.
                currentPageNum = 1;
                getChargeOrderList(true);
            }
        });

        chargeOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row's pay button are handled; other child views of the row are
                // ignored.
                if (view != null && view.getId() == R.id.tv_to_pay) {
                    if (chargeOrderBeans.get(position) != null) {
                        ChargeOrderBean chargeOrder = chargeOrderBeans.get(position);
                        // Statuses 0 and 2 start the pay flow, 1 and 4 request a refund, and any
                        // other value does nothing. The pay flow does not send this row; it asks
                        // the server for the user's unpaid order.
                        int icbcStatus = chargeOrder.getIcbc_order_status();
                        if (icbcStatus == 0 || icbcStatus == 2) {
                            toGenPreOrder();
                        }

                        if (icbcStatus == 1 || icbcStatus == 4) {
                            // The row is set to refunding and redrawn only once the server has
                            // taken the request.
                            serverApplyForRefun(chargeOrder, position);
                        }

                    }
                }
            }
        });
    }

    /**
     * Sends the row's id and its price_total as the refund amount, encrypted under the key
     * "icbc_order_refund". If encrytData returns null, no request is made. On success the row is
     * marked refund_status "2" locally and only that row is redrawn.
     */
    private void serverApplyForRefun(final ChargeOrderBean chargeOrder, final int position) {
        String orderId = chargeOrder.getId();
        String refundAmount = chargeOrder.getPrice_total();
        final IcbcRefundParam icbcRefundParam = new IcbcRefundParam();
        icbcRefundParam.setAppOrderId(orderId);
        icbcRefundParam.setRefundAmount(refundAmount);
        final Map<String, String> resultMap = encrytData(icbcRefundParam.getJsonParam(), "icbc_order_refund");
        if (resultMap != null) {
            addSubscription(HttpClient.Builder.getAppService().severApplyRefund(resultMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<Object>() {

                        @Override
                        public void _onError(String error, int errorcode) {
                            hideProgressDialog();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            ToastUtils.showShortToast("发起退款成功，请等待审核！");
                            chargeOrder.setRefund_status("2");
                            if (chargeOrderListAdapter != null) {
                                chargeOrderListAdapter.notifyItemChanged(position);
                            }
                        }
                    }));
        }
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }

    /**
     * 申请发票
     */
    @OnClick(R.id.fl_tv_app_bar)
    public void flTvAppBar() {
        // Totals the checked orders and opens the invoice screen with that total and the
        // id-to-amount map. For example, orders checked at "12.50" and "3.00" pass money "15.50".
        // Request code 17 is the one onActivityResult waits for.
        HashMap<String, String> resultMap = getSelectedItemIds();
        BigDecimal totalMoney = getTotalMoney(resultMap);
        String money = totalMoney.toString();
        Intent intent = new Intent(ChargeOrderListActivity.this, ApplyInvoiceActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("selectMap", resultMap);
        startActivityForResult(intent, 17);


    }

    /**
     * 获取当前选择订单对象
     */
    private HashMap<String, String> getSelectedItemIds() {
        // Keys are order ids and values are price_total strings. Only rows with isChecked == 1 are
        // included, and a repeated id overwrites the earlier entry.
        HashMap<String, String> resultMap = null;
        if (chargeOrderListAdapter != null) {
            resultMap = new HashMap<>();
            List<ChargeOrderBean> orderBeans = chargeOrderListAdapter.getData();
            BigDecimal totalMoney = new BigDecimal("0.00");
            for (ChargeOrderBean order : orderBeans) {
                if (order != null && order.getIsChecked() == 1) {
                    resultMap.put(order.getId(), order.getPrice_total());
                }
            }
        }
        return resultMap;
    }

    /**
     * 查询未支付订单
     */
    private void toGenPreOrder() {
        // The unpaid-order query sends an empty JSON body under the key "get_unpaid_charge".
        JSONObject jsonObject = new JSONObject();
        Map<String, String> map = encrytData(jsonObject, "get_unpaid_charge");
        addSubscription(HttpClient.Builder.getAppService().getUnPaiedOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<UnpaidOrderBean>() {

                    @Override
                    public void _onError(String error, int errorcode) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(UnpaidOrderBean unpaidOrderBean) {
                        // A null result shows no dialog, so nothing further happens.
                        if (unpaidOrderBean != null) {
                            showIcbcPayDialog(unpaidOrderBean);
                        }
                    }
                }));
    }

    private void showIcbcPayDialog(final UnpaidOrderBean unpaidOrderBean) {
        // The dialog cannot be dismissed, so the user must choose: cancel closes this screen, and
        // pay moves on to the confirmation dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(ChargeOrderListActivity.this).setMessage("您还有未完成的订单，请去支付")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setPositiveButton("支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showConfirmPayOrder(unpaidOrderBean);
                    }
                }).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 确认支付订单
     */
    private void showConfirmPayOrder(final UnpaidOrderBean unpaidOrderBean) {
        String payAmount = unpaidOrderBean.getPay_amount();
        // pay_amount is shown exactly as the server sent it; cancelling here also closes the
        // screen.
        AlertDialog alertDialog = new AlertDialog.Builder(ChargeOrderListActivity.this).setMessage("将有" + payAmount + "元从您的余额中扣除！")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setPositiveButton("支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        serverIcbcPreOrder(unpaidOrderBean);
                    }
                }).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 调用工行预下单接口
     */
    private void serverIcbcPreOrder(UnpaidOrderBean unpaidOrderBean) {
        // The progress dialog is hidden in both callbacks below, and the screen closes either way.
        showProgressDialog(ChargeOrderListActivity.this);
        final IcbcPreOrderParam icbcPreOrderParam = new IcbcPreOrderParam();
        icbcPreOrderParam.setApp_order_id(unpaidOrderBean.getId());
        final Map<String, String> map = encrytData(icbcPreOrderParam.getJsonParam(), "icbc_pre_order");
        if (map != null) {
            addSubscription(HttpClient.Builder.getAppService().serverIcbcPreOrder(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<Object>() {
                        @Override
                        public void _onError(String error, int errorcode) {
                            hideProgressDialog();
                            finish();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            hideProgressDialog();
                            // The untyped result is turned back into JSON text through toString
                            // and then parsed into the ICBC response type that startPayActivity
                            // reads.
                            JftWalletApiVaorderfinprcResponseV1 icbcRepson = JSON.parseObject(o.toString(), JftWalletApiVaorderfinprcResponseV1.class);
                            startPayActivity(icbcRepson);
                            finish();
                        }
                    }));
        }
    }

    /**
     * 计算被我选择订单的总金额
     */
    private BigDecimal getTotalMoney(Map<String, String> selectMap) {
        // Amounts that fail to parse, including null values, count as zero, because bigDecimal
        // stays 0.00 and the finally block still adds it. For example, {"a":"5.20","b":"x"} sums
        // to 5.20, and the 0.00 start keeps at least two decimal places.
        BigDecimal totalMoney = new BigDecimal("0.00");
        Iterator iter = selectMap.entrySet().iterator();
        while (iter.hasNext()) {
            BigDecimal bigDecimal = new BigDecimal("0.00");
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String money = (String) entry.getValue();
            try {
                bigDecimal = new BigDecimal(money);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                totalMoney = totalMoney.add(bigDecimal);
            }
        }
        return totalMoney;
    }

    private void serverIcbcPaySmall(final UnpaidOrderBean unpaidOrderBean) {
    }

    private void toPayType(UnpaidOrderBean unpaidOrderBean) {
    }

    /**
     * 调用工行支付
     */
    private void startPayActivity(JftWalletApiVaorderfinprcResponseV1 response) {
        // Copies the pre-order response into the payment library's DataBean. return_code is turned
        // into a string, version is fixed at "1.0.0", and displayData is re-parsed into a
        // DisplayBean before the bean is sent to PayUtil as JSON.
        DataBean dataBean = new DataBean();
        dataBean.signData = response.getSignData();
        dataBean.return_msg = response.getReturnMsg();
        dataBean.return_code = String.valueOf(response.getReturnCode());
        dataBean.tranData = response.getTranData();
        dataBean.version = "1.0.0";
        dataBean.displayData = com.alibaba.fastjson.JSON.parseObject(response.getDisplayData().toString(), DisplayBean.class);
        PayUtil.startPayActivity(ChargeOrderListActivity.this, com.icbc.api.internal.util.internal.util.fastjson.JSONObject.toJSONString(dataBean));
    }

    /**
     * 获取订单列表
     */
    private void getChargeOrderList(final boolean isRefresh) {
        // The user id comes from preferences and defaults to ""; it fills a single user_id "="
        // condition.
        final String uid = SPUtils.getString("spkey_uid", "");
        final ConditionParam conditionParam = new ConditionParam();
        conditionParam.setCode("user_id");
        conditionParam.setOp("=");
        conditionParam.setValue(uid);
        final JSONObject conditionParamJson = conditionParam.getConditionJson();
        final JSONArray conditionArray = new JSONArray();
        conditionArray.add(conditionParamJson);
        final PageParam pageParam = new PageParam();
        // The page and the size are sent as strings.
        pageParam.setPage(currentPageNum + "");
        pageParam.setSize(PAGE_SIZE + "");
        final JSONObject pagerParamJson = pageParam.getPagePram();
        final GetPageDataParam getPageDataParam = new GetPageDataParam();
        getPageDataParam.setCondition(conditionArray);
        getPageDataParam.setKey("get_app_order_list");
        getPageDataParam.setPager(pagerParamJson);
        getServerChargeOrderList(getPageDataParam.getJsonParam(), isRefresh);
    }

    /**
     * 调用服务器
     */
    private void getServerChargeOrderList(JSONObject jsonObject, final boolean isRefresh) {
        // The refresh spinner shows for every load, including load-more pages.
        swipeRefreshLayout.setRefreshing(true);
        Map<String, String> map = encrytData(jsonObject, "query_data");
        addSubscription(HttpClient.Builder.getAppService().serverChargeOrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<List<ChargeOrderBean>>() {

                    @Override
                    public void _onError(String error, int errorcode) {
                        swipeRefreshLayout.setRefreshing(false);
                        // loadMoreFail keeps the current page number, so the next load-more
                        // retries the same page.
                        chargeOrderListAdapter.loadMoreFail();
                    }

                    @Override
                    public void onSuccess(List<ChargeOrderBean> chargeOrderBeans) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A null list leaves the page number and the load-more state as they were.
                        if (chargeOrderBeans != null) {
                            setData(chargeOrderBeans, isRefresh);
                        }
                    }
                }));
    }

    /**
     * 添加数据
     */
    private void setData(List<ChargeOrderBean> chargeOrderBeans, boolean isRefresh) {
        // Trace: a refresh of page 1 returns 20 rows, so currentPageNum becomes 2 and load-more
        // stays on. Page 2 then returns 7 rows, which are appended, currentPageNum becomes 3, and
        // loadMoreEnd stops further requests.
        currentPageNum++;
        final int size = chargeOrderBeans == null ? 0 : chargeOrderBeans.size();
        if (isRefresh) {
            // A refresh replaces the rows even when the new list is empty.
            chargeOrderListAdapter.setNewData(chargeOrderBeans);
        } else {
            if (size > 0) {
                chargeOrderListAdapter.addData(chargeOrderBeans);
            }
        }
        if (size < PAGE_SIZE) {
            chargeOrderListAdapter.loadMoreEnd(false);
        } else {
            chargeOrderListAdapter.loadMoreComplete();
        }
        // Keeps the click listener's list in step with what the adapter now shows.
        this.chargeOrderBeans = chargeOrderListAdapter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more reads whatever page setData last moved currentPageNum to.
        getChargeOrderList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the invoice screen, request 17, reloads the list from page
        // 1.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            currentPageNum = 1;
            getChargeOrderList(true);
        }
    }
}
