/*
 * Shows a paged, searchable list of charging guns from the server, filtered by an optional
 * keyword, a current type tab (DC/AC) and a charge speed tab (fast/slow). onCreateView builds the
 * tab row, the list and the search box, and onViewCreated then starts the first load. A filter
 * tap, search tap or pull-to-refresh goes through initData, which resets paging and empties the
 * list before requestData posts a signed form request. Load-more skips that reset. The response
 * handler appends the returned guns, and setData advances the page counter and tells the adapter
 * whether more pages remain.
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
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.ChargeGunAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.model.bean.ResultBean;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargegun.ChargeGun;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargegun.ChargeGunInfo;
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
 * Acts as its own pull-to-refresh and load-more listener; both are registered in initRecv.
 */
public class ChargeGunManageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAG = ChargeGunManageFragment.class.getSimpleName();
    /**
     * Bundle key for the title: newInstance stores it and onCreate reads it back.
     */
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";

    private String title;
    private LinearLayout llsearchView;
    private TextView tvSearch;
    private EditText etKeywords;
    /**
     * Last trimmed search text; getParamDataAndRequest overwrites it from the input box before
     * each request.
     */
    private String keyWord = "";
    private RecyclerView recvChargeGun;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<ChargeGunInfo> chargeGunInfoList;
    private ChargeGunAdapter chargeGunAdapter;
    private TextView tvCount;
    /**
     * A tab's position in this array becomes its tag, and the two label arrays' combined length
     * sets each tab's width.
     */
    private String[] gunTypeTexts = {"直流", "交流"};
    private String[] gunSpeedTexts = {"快充", "慢充"};
    /**
     * Tab views kept so that selecting one tab can clear its siblings in the same group.
     */
    private List<TextView> gunTypeViews = new ArrayList<>();
    private List<TextView> gunSpeedViews = new ArrayList<>();

    /**
     * With -1 the matching key is left out of the request JSON entirely.
     */
    private int gunType = -1;// 类型 1：直流，2：交流，-1：全部
    private int gunSpeed = -1;// 枪速度类型，1:快充，2:慢充,-1：全部

    /**
     * A page with fewer items than this ends load-more.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Page to request next: initData resets it to 1, and setData increments it only after a
     * non-empty page arrives.
     */
    private int currentPageNum = 1;
    /**
     * Total reported by the server, which can exceed the number of rows loaded so far.
     */
    private int count = 0;

    public ChargeGunManageFragment() {
        // Required empty public constructor
    }

    public static ChargeGunManageFragment newInstance(String title) {
        ChargeGunManageFragment fragment = new ChargeGunManageFragment();
        Bundle args = new Bundle();
        args.putSerializable(TABLAYOUT_FRAGMENT, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Type tabs are added to the row before speed tabs, so they appear first. initRecv must run
     * before onViewCreated calls initData, because initData uses the adapter it creates.
     */
    protected void initView(View viewRoot) {
        Log.d(TAG, "DeviceTablayoutFragment initview" + title);
        tvCount = viewRoot.findViewById(R.id.tv_count);
        LinearLayout llGunType = viewRoot.findViewById(R.id.ll_gun_type);
        initGunTypeTabs(llGunType);
        initGunSpeedTabs(llGunType);
        initRecv(viewRoot);
        initSearch(viewRoot);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View viewRoot = inflater.inflate(R.layout.fragment_charge_gun, container, false);
        initView(viewRoot);
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "DeviceTablayoutFragment onViewCreated" + title);
        // First load happens here, after initView has created the adapter and the search box.
        initData(true);
    }


    @Override
    public void onRefresh() {
        //移除所有数据
        initData(true);
    }

    /**
     * Shared entry for refresh, search and filter changes; paging restarts at page 1 and the
     * loaded rows are dropped first.
     */
    private void initData(boolean isRefresh) {
        currentPageNum = 1;
        if (chargeGunInfoList != null) {
            chargeGunInfoList.clear();
        }
        // Hands the adapter the emptied list so stale rows vanish while the new request is
        // pending.
        chargeGunAdapter.setNewData(chargeGunInfoList);
        getParamDataAndRequest(isRefresh);
    }

    private void getParamDataAndRequest(boolean isRefresh) {
        // Reading the box here means typed text applies to refresh, filter taps and load-more even
        // when search was never tapped.
        if(etKeywords != null){
            keyWord = etKeywords.getText().toString().trim();
        }
        requestData(isRefresh, keyWord, gunType,gunSpeed, currentPageNum, PAGE_SIZE);
    }

    private void initRecv(View viewRoot) {
        chargeGunInfoList = new ArrayList<>();
        recvChargeGun = viewRoot.findViewById(R.id.recv_charge_gun);
        swipeRefreshLayout = viewRoot.findViewById(R.id.swip_charge_gun);
        //初始化adapter
        chargeGunAdapter = new ChargeGunAdapter(R.layout.item_chargegun_info, chargeGunInfoList);
        chargeGunAdapter.setEnableLoadMore(true);
        chargeGunAdapter.setOnLoadMoreListener(this, recvChargeGun);
        // Load-more fires when the last row comes into view.
        chargeGunAdapter.setPreLoadNumber(1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recvChargeGun.setAdapter(chargeGunAdapter);
        recvChargeGun.setLayoutManager(layoutManager);
        recvChargeGun.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initSearch(View viewRoot) {
        llsearchView = viewRoot.findViewById(R.id.layout_search_head);
        tvSearch = llsearchView.findViewById(R.id.tv_search);
        etKeywords = llsearchView.findViewById(R.id.et_key_words);
        // The hint names what the keyword may match: station name, pile number and gun number.
        etKeywords.setHint("站名称 桩编号 枪编号");
        etKeywords.clearFocus();
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyWord = etKeywords.getText().toString().trim();
                initData(true);
            }
        });
    }

    private void initGunTypeTabs(LinearLayout llGunType) {
        //获取屏幕的宽
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        for (int i = 0; i < gunTypeTexts.length; i++) {
            View view = View.inflate(getContext(), R.layout.layout_tab_text_item, null);
            TextView tvTab = view.findViewById(R.id.tv_tab);
            gunTypeViews.add(tvTab);
            tvTab.setText(gunTypeTexts[i]);
            // The tag holds the index that the click handler maps to a gunType code.
            tvTab.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = v.findViewById(R.id.tv_tab);
                    // Tapping the selected tab again clears the type filter, so the tabs act as
                    // toggles.
                    if (textView.isSelected()) {
                        textView.setSelected(false);
                        gunType = -1;
                        initData(true);
                    } else {
                        textView.setSelected(true);
                        // Clears the other type tab so at most one type is selected; the speed
                        // tabs are unaffected.
                        unSelectOtherGunType((int)textView.getTag());
                        int index = (int) textView.getTag();
                        // Index 0 maps to code 1 and index 1 to code 2.
                        if (index == 0) {
                            gunType = 1;
                        }
                        if (index == 1) {
                            gunType = 2;
                        }
                        initData(true);
                    }
                    Log.d("czc", "点击了view" + textView.getText());
                }
            });
            view.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / (gunTypeTexts.length+gunSpeedTexts.length), LinearLayout.LayoutParams.WRAP_CONTENT));
            llGunType.addView(view);
        }
    }

    private void initGunSpeedTabs(LinearLayout llGunType) {
        //获取屏幕的宽
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        for (int i = 0; i < gunSpeedTexts.length; i++) {
            View view = View.inflate(getContext(), R.layout.layout_tab_text_item, null);
            TextView tvTab = view.findViewById(R.id.tv_tab);
            gunSpeedViews.add(tvTab);
            tvTab.setText(gunSpeedTexts[i]);
            tvTab.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = v.findViewById(R.id.tv_tab);
                    // Deselecting returns gunSpeed to -1, which drops the speed filter from the
                    // next request.
                    if (textView.isSelected()) {
                        textView.setSelected(false);
                        gunSpeed = -1;
                        initData(true);
                    } else {
                        textView.setSelected(true);
                        unSelectOtherGunSpeed((int)textView.getTag());
                        int index = (int) textView.getTag();
                        if (index == 0) {
                            gunSpeed = 1;
                        }
                        if (index == 1) {
                            gunSpeed = 2;
                        }
                        initData(true);
                    }
                    Log.d("czc", "点击了view" + textView.getText());
                }
            });
            view.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / (gunTypeTexts.length+gunSpeedTexts.length), LinearLayout.LayoutParams.WRAP_CONTENT));
            llGunType.addView(view);
        }
    }

    /**
     * 请求服务端数据
     */
    private void requestData(final boolean isRefresh, String keyWord, int type, int speed, int pageNum, int pageSize) {
        Map<String, String> params = new HashMap<>();
        SharedPreUtil sharedPreUtil = SharedPreUtil.getInstance(getContext());
        String uid = sharedPreUtil.getUid();
        String token = sharedPreUtil.getToken();
        String sign;
        String data;
        // With no login data, no request is sent; only the refresh spinner is stopped and the user
        // is told to log in again.
        if (StrKit.isBlank(uid) || StrKit.isBlank(token)) {
            //需要返回重新登录
            swipeRefreshLayout.setRefreshing(false);
            UtilsMZ.showToast(getActivity(), "请退出后重新登录");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keyWord", keyWord);
            // Filters left at -1 are not sent, so the server sees no constraint for them.
            if (type != -1) {
                jsonObject.put("gunType", type);
            }
            if(speed != -1){
                jsonObject.put("gunSpeed", speed);
            }
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNum", pageNum);
            // The millisecond timestamp is sent as a string inside the signed data.
            jsonObject.put("tempstamp", System.currentTimeMillis() + "");
            data = jsonObject.toJSONString();
            params.put("data", data);
            params.put("code", "get_platform_gun_list");
            params.put("emp_guid", uid);
            // The signature covers exactly code, data and emp_guid. The post below sends the same
            // three values, so changing any one of them on only one side alters what was signed.
            sign = SignUtil.generateSignature(params, token);
        } catch (Exception e) {
            e.printStackTrace();
            UtilsMZ.showToast(getActivity(), "校验参数失败");
            return;
        }
        String url = AppConstant.serverUrl() + "mobile/normal.mobi";
        OkHttpUtils.post().url(url)
                .addParams("code", "get_platform_gun_list")
                .addParams("data", data)
                .addParams("emp_guid", uid)
                .addParams("sign", sign)
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the spinner and marks load-more as failed, so the adapter's
                        // load-more footer can offer another try.
                        swipeRefreshLayout.setRefreshing(false);
                        chargeGunAdapter.loadMoreFail();
                        UtilsMZ.showToast(getActivity(), "请求失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Marked complete first; an empty page below then overrides this with
                        // loadMoreEnd.
                        chargeGunAdapter.loadMoreComplete();
                        try {
                            ResultBean resultBean = JSONObject.parseObject(response, ResultBean.class);
                            // Code 0 means success, and the message field is parsed again as JSON
                            // to get the gun page.
                            if (resultBean.getCode() == 0) {
                                Log.d(TAG, "requestData success");
                                ChargeGun chargeGun = JSONObject.parseObject(resultBean.getMessage().toString(), ChargeGun.class);
                                if (chargeGun != null) {
                                    // The total label updates even when the page itself is empty.
                                    count = chargeGun.getCount();
                                    setTextCount(count);
                                    List<ChargeGunInfo> list = chargeGun.getGuns();
                                    // An empty or missing list means paging is over;
                                    // currentPageNum is left unchanged.
                                    if (list != null && list.size() > 0) {
                                        chargeGunInfoList.addAll(list);
                                        setData(isRefresh, list);
                                    } else {
                                        UtilsMZ.showToast(getActivity(), "无更多数据");
                                        chargeGunAdapter.loadMoreEnd();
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
     * A refresh replaces the adapter's data, while load-more appends to it. For example, if page 1
     * returns 20 rows, currentPageNum becomes 2 and load-more stays open; if page 2 then returns
     * 7, 7 < 20 and load-more ends.
     */
    private void setData(boolean isRefresh, List data) {
        currentPageNum++;

        // A null list counts as size 0, so it takes the end-of-data branch.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            chargeGunAdapter.setNewData(data);
        } else {
            if (size > 0) {
                chargeGunAdapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            chargeGunAdapter.loadMoreEnd(isRefresh);
        } else {
            chargeGunAdapter.loadMoreComplete();
        }

    }

    /**
     * Skipped when the label was never found, for example before initView has run.
     */
    private void setTextCount(int count) {
        if (tvCount != null) {
            tvCount.setText("共 " + count + " 杆枪");
        }
    }


    /**
     * Requests currentPageNum with the current filters and does not reset, so new rows are added
     * after the loaded ones.
     */
    @Override
    public void onLoadMoreRequested() {
        getParamDataAndRequest(false);
    }

    /**
     * Only runs once every tab of the group is built; position is the tapped tab's index, and
     * every other tab in the group is deselected.
     */
    private void unSelectOtherGunType(int position) {
        if(gunTypeViews.size() == gunTypeTexts.length){
            for (int i = 0; i < gunTypeViews.size(); i++) {
                if(position != i){
                    gunTypeViews.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Same as unSelectOtherGunType, but for the speed tabs.
     */
    private void unSelectOtherGunSpeed(int position) {
        if(gunSpeedViews.size() == gunSpeedTexts.length){
            for (int i = 0; i < gunSpeedViews.size(); i++) {
                if(position != i){
                    gunSpeedViews.get(i).setSelected(false);
                }
            }
        }
    }
}
