/*
 * Lists the wallet's trading records page by page. onCreate sets up the adapter and asks for the
 * first page, and each time the adapter reports the end of the list it asks getWalletDetail for
 * the next one. pageNum is the only paging state and advances only on a successful reply, so a
 * failed page is asked for again on the next load.
 */
package com.example.zmbp.mzsenyuan.icbcPay.pay.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;
import com.example.zmbp.mzsenyuan.icbcPay.pay.bean.TradingRecod;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.adapter.TranHistDetailListAdapter;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 会员卡交易明细，每页20条，滑到底加载下一页
 */
public class JftWalletDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 20;
    private TranHistDetailListAdapter adapter;
    private int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jft_wallet_detail);
        showContent();
        ((TextView) findView(R.id.tv_app_bar_title)).setText("交易明细");
        ((Toolbar) findView(R.id.toolbar)).setBackgroundColor(getResources().getColor(R.color.blue));
        findView(R.id.fl_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findView(R.id.recv_tran_hist);
        adapter = new TranHistDetailListAdapter(R.layout.item_tran_hist_detail, new ArrayList<TradingRecod>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Registers this activity as the adapter's load-more listener for this recycler view, so
        // onLoadMoreRequested runs when more rows are wanted.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Requests the first page at once; every later page comes through onLoadMoreRequested.
        getWalletDetail();
    }

    @Override
    public void onLoadMoreRequested() {
        getWalletDetail();
    }

    private void getWalletDetail() {
        JSONObject json = new JSONObject();
        // Both paging values are sent as strings; pageNum starts at 1 and grows by one with each
        // successful page.
        json.put("pageNum", pageNum + "");
        json.put("pageSize", PAGE_SIZE + "");
        Map<String, String> map = encrytData(json, "get_wallet_detail");
        // When encrytData gives no map, nothing is sent and the adapter's loading state is left
        // untouched.
        if (map == null) {
            return;
        }
        addSubscription(HttpClient.Builder.getAppService().serverGetWalletDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<List<TradingRecod>>() {
                    @Override
                    public void _onError(String msg, int code) {
                        // Ends the loading state without advancing pageNum, so the next load asks
                        // for the same page again.
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(List<TradingRecod> records) {
                        // A null list counts as an empty page.
                        int size = records == null ? 0 : records.size();
                        if (size > 0) {
                            adapter.addData(records);
                        }
                        // Advances even on a short page; the load-more end below stops any further
                        // request.
                        pageNum++;
                        // A page shorter than PAGE_SIZE is taken as the last: 20 records keep
                        // load-more open, while 7 or 0 records end it.
                        if (size < PAGE_SIZE) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }));
    }
}
