/*
 * Shows a paged, pull-to-refresh list of charging piles loaded from the server, filtered by a
 * keyword and an optional pile type. The search button, the two type tags, pull-to-refresh and
 * view creation all call initData, which restarts at page 1, clears the rows and requests again.
 * Load-more asks for the next page with the same filters. requestData signs a form post using the
 * uid and token from SharedPreUtil, and setData adds the returned page, advances currentPageNum
 * and tells the adapter whether more pages can follow. keyWord, pileType and currentPageNum are
 * shared by all these paths.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.fragment.charge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.ChargePileAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.model.bean.ResultBean;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargepile.ChargePile;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargepile.ChargePileInfo;
import com.dordadex.xiaosenchongdian.operationPlatform.util.SharedPreUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.StrKit;
import com.dordadex.xiaosenchongdian.operationPlatform.util.UtilsMZ;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;
import com.dordadex.xiaosenchongdian.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 桩管理界面
 */

public class ChargePileManageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAG = ChargePileManageFragment.class.getSimpleName();
    /**
     * Bundle key that newInstance stores the title under and onCreate reads it back from.
     */
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    /**
     * Sent as pageSize; setData treats a page with fewer rows than this as the last page.
     */
    private static final int PAGE_SIZE = 20;
    private String title;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recvChargePile;
    private LinearLayout llsearchView;
    private TextView tvSearch, tvCount, tvZhiLiu, tvJiaoLiu;
    private EditText etKeywords;
    private ChargePileAdapter chargePileAdapter;
    /**
     * Created in initRecv and handed to the adapter; initData clears it before each new search.
     */
    private List<ChargePileInfo> chargePileInfoList;

    private String keyWord = "";
    /**
     * -1 means no type filter, and requestData then leaves pileType out of the payload; the two
     * tags set it to 1 or 2.
     */
    private int pileType = -1;
    /**
     * Page to request next: reset to 1 by initData and raised by setData after each non-empty
     * page.
     */
    private int currentPageNum = 1;
    /**
     * Total pile count from the last successful response, shown through setTextCount.
     */
    private int count = 0;


    //获取搜索条件并请求
    private void getParamDataAndRequest(boolean isInit) {
        // etKeywords is null until initSearch has run, so keyWord keeps its previous value in that
        // case.
        if (etKeywords != null) {
            keyWord = etKeywords.getText().toString().trim();
        }
        requestData(isInit, keyWord, pileType, currentPageNum, PAGE_SIZE);
    }

    /**
     * 搜索被触发时重新获取数据
     */
    private void initData(boolean isSearch) {
        // Starting again at page 1 with the rows emptied keeps the results of a new filter from
        // mixing with pages loaded under the old one.
        currentPageNum = 1;
        if (chargePileInfoList != null) {
            chargePileInfoList.clear();
        }
        // Passing the just-cleared list empties the view at once, while the request is still
        // pending.
        chargePileAdapter.setNewData(chargePileInfoList);
        getParamDataAndRequest(isSearch);
    }


    /**
     * 交直流标签
     */
    private void initPileType(View view) {
        tvZhiLiu = view.findViewById(R.id.tv_zhi_liu);
        tvJiaoLiu = view.findViewById(R.id.tv_jiao_liu);
        tvZhiLiu.setSelected(false);
        tvJiaoLiu.setSelected(false);
        // 点击直流搜索
        tvZhiLiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking a selected tag unselects it, and the filter falls back to -1 only if
                // the other tag is also unselected. Selecting a tag unselects the other, so at
                // most one is ever selected. Example: tvZhiLiu is selected (pileType 1); clicking
                // tvJiaoLiu sets pileType 2 and clears tvZhiLiu.
                if (tvZhiLiu.isSelected()) {
                    tvZhiLiu.setSelected(false);
                    if (!tvJiaoLiu.isSelected()) {
                        pileType = -1;
                    }
                } else {
                    tvZhiLiu.setSelected(true);
                    tvJiaoLiu.setSelected(false);
                    pileType = 1;
                }
                // Every change of the type filter reruns the search from the first page.
                initData(true);
            }
        });
        // 点击交流搜索
        tvJiaoLiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the other tag's logic, using pileType 2.
                if (tvJiaoLiu.isSelected()) {
                    tvJiaoLiu.setSelected(false);
                    if (!tvZhiLiu.isSelected()) {
                        pileType = -1;
                    }
                } else {
                    tvJiaoLiu.setSelected(true);
                    tvZhiLiu.setSelected(false);
                    pileType = 2;
                }
                initData(true);
            }
        });
    }

    private void initRecv(View view) {
        chargePileInfoList = new ArrayList<>();
        recvChargePile = view.findViewById(R.id.recv_charge_pile);
        swipeRefreshLayout = view.findViewById(R.id.swip_charge_pile);

        chargePileAdapter = new ChargePileAdapter(R.layout.item_chargepile_info, chargePileInfoList);
        chargePileAdapter.setEnableLoadMore(true);
        // Hooks load-more to onLoadMoreRequested on this fragment.
        chargePileAdapter.setOnLoadMoreListener(this, recvChargePile);
        chargePileAdapter.setPreLoadNumber(1);  //加载更多点以上一个 提前加载

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recvChargePile.setAdapter(chargePileAdapter);
        recvChargePile.setLayoutManager(mLayoutManager);
        recvChargePile.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initSearch(View view) {
        llsearchView = view.findViewById(R.id.layout_search_head);
        tvSearch = llsearchView.findViewById(R.id.tv_search);
        etKeywords = llsearchView.findViewById(R.id.et_key_words);
        etKeywords.setHint("站名称 桩编号 SIM卡号");
        etKeywords.clearFocus();

        // 点击搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getParamDataAndRequest reads the field again, so both reads give the same
                // trimmed text.
                keyWord = etKeywords.getText().toString().trim();
                initData(true);
            }
        });
    }

    /**
     * The title is used only in log messages.
     */
    public static ChargePileManageFragment newInstance(String title) {
        ChargePileManageFragment chargePileManageFragment = new ChargePileManageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, title);
        chargePileManageFragment.setArguments(bundle);
        return chargePileManageFragment;
    }

    /**
     * isInit is carried into the callback to choose between replacing and appending rows in
     * setData. The keyword, type and page are sent as JSON in the data field.
     */
    private void requestData(final boolean isInit, String keyWord, int pileType, int pageNum, int pageSize) {
        Map<String, String> param = new HashMap<>();

        String uid = "";
        String token_str = "";
        SharedPreUtil sp = SharedPreUtil.getInstance(getContext());
        uid = sp.getUid();
        token_str = sp.getToken();

        // Without a stored login, it stops the refresh spinner and returns without sending a
        // request.
        if (StrKit.isBlank(uid) || StrKit.isBlank(token_str)) {
            swipeRefreshLayout.setRefreshing(false);
            UtilsMZ.showToast(getActivity(), "请退出后重新登录");
            return;
        }
        String data = "";
        String signStr = "";

        //组装请求参数
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keyWord", keyWord);
            // Leaving the key out when the filter is -1 means the server gets no type condition.
            if (pileType != -1) {
                jsonObject.put("pileType", pileType);
            }
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNum", pageNum);
            // The time in milliseconds goes into data, so the signed payload differs on each
            // request.
            jsonObject.put("tempstamp", System.currentTimeMillis() + "");
            data = jsonObject.toJSONString();

            param.put("data", data);
            param.put("code", "get_platform_pile_list");
            param.put("emp_guid", uid);
            // The signature covers data, code and emp_guid with the token as key, so the same
            // three values must be posted beside it exactly as put into param.
            signStr = SignUtil.generateSignature(param, token_str);
        } catch (Exception e) {
            e.printStackTrace();
            UtilsMZ.showToast(getActivity(), "校验参数失败");
            return;
        }


        OkHttpUtils.post().url(AppConstant.serverUrl() + "mobile/normal.mobi").
                addParams("code", "get_platform_pile_list")
                .addParams("data", data).addParams("emp_guid", uid)
                .addParams("sign", signStr)
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network error the spinner stops and the adapter's load-more is marked
                // failed, so the user can retry.
                swipeRefreshLayout.setRefreshing(false);
                chargePileAdapter.loadMoreFail();
                UtilsMZ.showToast(getActivity(), "请求失败，请检查网络");
            }

            @Override
            public void onResponse(String response, int i) {
                swipeRefreshLayout.setRefreshing(false);
                // Load-more is marked complete before parsing; setData or the empty-page branch
                // may then switch it to ended.
                chargePileAdapter.loadMoreComplete();
                try {
                    ResultBean resultBean = JSONObject.parseObject(response, ResultBean.class);
                    // Code 0 means success, and the message then holds the ChargePile JSON.
                    if (resultBean.getCode() == 0) {
                        Log.d(TAG, "requestData success");

                        ChargePile chargePile = JSONObject.parseObject(resultBean.getMessage().toString(), ChargePile.class);
                        count = chargePile.getCount();
                        setTextCount(count);
                        if (chargePile != null) {
                            List<ChargePileInfo> pileList = chargePile.getPiles();
                            // An empty page ends load-more and leaves currentPageNum unchanged.
                            if (pileList != null && pileList.size() > 0) {
                                chargePileInfoList.addAll(pileList);
                                setData(isInit, pileList);
                            } else {
                                UtilsMZ.showToast(getActivity(), "无更多数据");
                                chargePileAdapter.loadMoreEnd();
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
     * 成功返回数据后的数据处理+页数处理
     */
    private void setData(boolean isInit, List pileList) {
        // Example: after page 1 loads, currentPageNum becomes 2, so the next load-more asks for
        // page 2.
        currentPageNum++;
        final int size = pileList == null ? 0 : pileList.size();
        // An initial load replaces the adapter's rows with this page; a load-more appends it.
        if (isInit) {
            chargePileAdapter.setNewData(pileList);
        } else {
            if (size > 0) {
                chargePileAdapter.addData(pileList);
            }
        }
        // Example: a page of 20 rows keeps load-more on; a page of 7 rows ends it.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            chargePileAdapter.loadMoreEnd(isInit);
        } else {
            chargePileAdapter.loadMoreComplete();
        }
    }

    private void setTextCount(int count) {
        if (tvCount != null) {
            tvCount.setText("共 " + count + " 个桩");
        }
    }

    /**
     * initRecv must run before the first initData, because initData and requestData use
     * chargePileAdapter and swipeRefreshLayout.
     */
    protected void initView(View view) {
        Log.d(TAG, "DeviceTablayoutFragment initview" + title);
        tvCount = view.findViewById(R.id.tv_count);
        initRecv(view);
        initSearch(view);
        initPileType(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The title is absent when the fragment was created without arguments.
            title = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge_pile, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is loaded with the current keyword and type; isInit false makes setData
        // append.
        getParamDataAndRequest(false);
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh drops loaded pages and reloads page 1 with the current filters.
        initData(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "DeviceTablayoutFragment onViewCreated" + title);
        // The first load happens here, once initView has built the adapter and views that the
        // request uses.
        initData(true);
    }
}
