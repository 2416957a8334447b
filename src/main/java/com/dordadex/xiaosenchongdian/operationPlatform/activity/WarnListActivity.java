/*
 * Shows a paged list of fault warnings that can be filtered by a search keyword and by one of five
 * status tabs, and opens a bottom sheet with a warning's log when a row is tapped. Search taps,
 * tab taps and swipe-to-refresh all go through initData, which resets to page 1, clears the rows
 * and calls getParamDataAndRequest. That method sends a signed form POST through requestData,
 * whose callback hands each non-empty page to setData to add rows and advance the page. Load-more
 * skips the reset and asks for the next page. The page number, status filter, keyword and row list
 * are fields shared by all of these paths, so a reset and a load-more both work from the same
 * current values.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.WarnListAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.WarnLogAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.model.WarnListBean;
import com.dordadex.xiaosenchongdian.operationPlatform.model.WarningLogBean;
import com.dordadex.xiaosenchongdian.operationPlatform.model.bean.ResultBean;
import com.dordadex.xiaosenchongdian.operationPlatform.model.warn.WarnBean;
import com.dordadex.xiaosenchongdian.operationPlatform.util.SharedPreUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.StrKit;
import com.dordadex.xiaosenchongdian.operationPlatform.util.TimeUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.UtilsMZ;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;
import com.dordadex.xiaosenchongdian.operationPlatform.view.bottomDialog.BottomDialog;
import com.dordadex.xiaosenchongdian.utils.SignUtil;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Registered as the swipe layout's refresh listener and as the adapter's load-more listener, so
 * both gestures call back into this class.
 */
public class WarnListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    private SwipeRefreshLayout swipeWarnList;
    private RecyclerView recvWarnList;
    private FrameLayout frameLayout;
    private EditText etKeywords;
    private TextView tvSearch;
    /**
     * A tab's position in this array is the value sent as "status", so reordering the labels
     * changes which status each tab asks the server for.
     */
    private final String[] tabTexts = {"告警解除", "告警中", "忽略", "处理中", "已处理"};
    private LinearLayout llTabs;
    /**
     * Filled in tab order by initTabs, so index i holds the text view whose tag is i, which
     * unSelectOtherTextView relies on.
     */
    private ArrayList<TextView> textViewList = new ArrayList<>();
    /**
     * Handed to the adapter on each reset, and read by position when a row is tapped to pick the
     * warning whose log is fetched.
     */
    private List<WarnListBean> warnListBeans = new ArrayList<>();
    private WarnListAdapter warnListAdapter;
    /**
     * Page number sent to the server, counting from 1: initData sets it back to 1 and setData
     * advances it only after a non-empty page arrives.
     */
    private int currentPageNum;
    private static final int PAGE_SIZE = 20;
    /**
     * -1 means no status filter; any other value is the index of the selected tab.
     */
    private int state = -1;
    private String keyWord;
    private TextView tvCount;
    /**
     * Total number of matching warnings as reported by the server, not the number of rows loaded
     * so far.
     */
    private int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_list);
        // initView must run before initData, because initData calls setNewData on the adapter that
        // initRecv creates.
        initView();
        initData(true);
    }

    private void initData(boolean isRefresh) {
        currentPageNum = 1;
        warnListBeans.clear();
        // Clears the visible rows right away, before the first page of the new query comes back.
        warnListAdapter.setNewData(warnListBeans);
        getParamDataAndRequest(isRefresh);
    }

    private void initView() {
        tvCount = findViewById(R.id.tv_count);
        initAppBar();
        etKeywords = findViewById(R.id.et_key_words);
        etKeywords.setHint("站名称 桩编号 告警内容");
        tvSearch = findViewById(R.id.tv_search);
        llTabs = findViewById(R.id.ll_tabs);
        initTabs();
        initRecv();
        setOnclickListener();
    }

    private void setOnclickListener() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the keyword at tap time, though getParamDataAndRequest reads the edit text
                // again before sending.
                keyWord = etKeywords.getText().toString().trim();
                initData(true);
            }
        });
    }

    private void initAppBar() {
        frameLayout = findViewById(R.id.app_bar_warn_list);
        TextView tvTitle = frameLayout.findViewById(R.id.tv_app_bar_title);
        tvTitle.setText("告警管理");
        FrameLayout flTitleBack = frameLayout.findViewById(R.id.fl_title_back);
        flTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTabs() {
        Display display = getWindowManager().getDefaultDisplay();
        // Full screen width in pixels, split evenly among the tabs below.
        int widthScreen = display.getWidth();
        for (int i = 0; i < tabTexts.length; i++) {
            View view = View.inflate(this, R.layout.layout_tab_text_item, null);
            TextView textView = view.findViewById(R.id.tv_tab);
            textViewList.add(textView);
            textView.setText(tabTexts[i]);
            textView.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv_tab = v.findViewById(R.id.tv_tab);
                    // A second tap on the selected tab clears the filter (state -1); tapping any
                    // other tab selects it, deselects the rest and uses its index as the filter.
                    if (tv_tab.isSelected()) {
                        tv_tab.setSelected(false);
                        state = -1;
                        initData(true);
                    } else {
                        tv_tab.setSelected(true);
                        // For example, tapping "忽略" at index 2 deselects indexes 0, 1, 3 and 4 and
                        // then sets state to 2, so the next request sends status 2.
                        unSelectOtherTextView((int) tv_tab.getTag());
                        state = (int) tv_tab.getTag();
                        initData(true);
                    }
                    Log.d("WarnList", "点击了view" + tv_tab.getText());
                }
            });
            // Each tab gets an equal share of the width, so on a 1080-pixel-wide screen each of
            // the 5 tabs is 1080 / 5 = 216 pixels wide.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(widthScreen / tabTexts.length, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutparams);
            llTabs.addView(view);
        }
    }

    private void unSelectOtherTextView(int tag) {
        // Only deselects once every tab view has been built, so the list index always lines up
        // with the tab tag.
        if (textViewList.size() == tabTexts.length) {
            for (int i = 0; i < textViewList.size(); i++) {
                if (tag == i) {
                    continue;
                } else {
                    textViewList.get(i).setSelected(false);
                }

            }
        }
    }

    private void initRecv() {
        swipeWarnList = findViewById(R.id.swip_warn_list);
        swipeWarnList.setOnRefreshListener(this);
        // Shows the spinner for the first load; both network callbacks turn it off.
        swipeWarnList.setRefreshing(true);
        recvWarnList = findViewById(R.id.recv_warn_list);

        warnListAdapter = new WarnListAdapter(R.layout.item_warn_list, warnListBeans);
        warnListAdapter.setEnableLoadMore(true);
        warnListAdapter.setOnLoadMoreListener(this, recvWarnList);
        // Asks for the next page when the list scrolls to within one item of its end, rather than
        // waiting for the very last row.
        warnListAdapter.setPreLoadNumber(1);
        recvWarnList.setAdapter(warnListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recvWarnList.setLayoutManager(linearLayoutManager);
        recvWarnList.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));

        warnListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from this activity's own list by adapter position, so the two must
                // hold the same order.
                if (warnListBeans != null && warnListBeans.get(position) != null) {
                    WarnListBean warnListBean = warnListBeans.get(position);
                    if (warnListBean != null) {
                        requestWarningLog(warnListBean);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh behaves like a new search: back to page 1 with the current keyword and
        // tab.
        initData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Does not reset anything, so it asks for the page that setData last advanced to, with the
        // current keyword and status.
        getParamDataAndRequest(false);
    }


    private void getParamDataAndRequest(boolean isRefresh) {
        // Reads the edit text again on every request, so text typed without tapping search still
        // applies on refresh and load-more.
        if (etKeywords != null) {
            keyWord = etKeywords.getText().toString().trim();
            requestData(isRefresh, keyWord, state, currentPageNum, PAGE_SIZE);
        } else {
            requestData(isRefresh, keyWord, state, currentPageNum, PAGE_SIZE);
        }

    }

    private void requestData(final boolean isRefresh, String keyWord, int state, int currentPageNum, int pageSize) {
        Map<String, String> mapParams = new HashMap<>();
        SharedPreUtil instance = SharedPreUtil.getInstance(this);
        String uid = instance.getUid();
        String token = instance.getToken();
        // Stops before signing if the stored user id or token is blank, because both are needed to
        // build the signed request.
        if (StrKit.isBlank(uid) || StrKit.isBlank(token)) {
            UtilsMZ.showToast(this, "请退出后重新登录");
            return;
        } else {
            String jsonData;
            String signature;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("keyWord", keyWord);
                // With no tab selected, "status" is left out of the JSON entirely rather than sent
                // as -1.
                if (state != -1) {
                    jsonObject.put("status", state);
                }
                jsonObject.put("pageSize", pageSize);
                jsonObject.put("pageNum", currentPageNum);
                // The current time goes inside the signed data, so each request's signature is
                // different even when the filters are the same.
                jsonObject.put("tempstamp", System.currentTimeMillis() + "");
                jsonData = jsonObject.toJSONString();
                mapParams.put("data", jsonData);
                mapParams.put("code", "get_fault_warning_list");
                mapParams.put("emp_guid", uid);
                // The signature covers exactly the data, code and emp_guid entries in this map
                // with the token as the key; the POST below must send those same three values
                // unchanged, plus the sign.
                signature = SignUtil.generateSignature(mapParams, token);

            } catch (Exception e) {
                e.printStackTrace();
                UtilsMZ.showToast(this, "校验参数失败");
                return;
            }

            OkHttpUtils
                    .post()
                    .url(AppConstant.serverUrl() + "mobile/normal.mobi")
                    .addParams("code", "get_fault_warning_list")
                    .addParams("data", jsonData)
                    .addParams("emp_guid", uid)
                    .addParams("sign", signature)
                    .addHeader("Content-type", "application/x-www-form-urlencoded")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network error it stops the spinner and marks load-more as
                            // failed, which lets the user try the same page again.
                            swipeWarnList.setRefreshing(false);
                            warnListAdapter.loadMoreFail();
                            UtilsMZ.showToast(WarnListActivity.this, "请求失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Turns off both loading indicators before parsing, so they stop even
                            // when parsing throws or the server reports an error.
                            swipeWarnList.setRefreshing(false);
                            warnListAdapter.loadMoreComplete();
                            try {
                                ResultBean resultBean = JSONObject.parseObject(response, ResultBean.class);
                                // A result code of 0 means success; the message field then holds
                                // another JSON object, which is parsed into WarnBean.
                                if (resultBean.getCode() == 0) {
                                    WarnBean warnBean = JSONObject.parseObject(resultBean.getMessage().toString(), WarnBean.class);
                                    if (warnBean != null) {
                                        List<WarnListBean> warnListBeans = warnBean.getFaultWarnings();
                                        // The count label is updated on every successful reply,
                                        // including a reply whose page is empty.
                                        count = warnBean.getCounts();
                                        setTextCount(count);
                                        // An empty page ends paging without calling setData, so
                                        // currentPageNum stays on the page that came back empty.
                                        if (warnListBeans == null || warnListBeans.size() <= 0) {
                                            UtilsMZ.showToast(WarnListActivity.this, "无更多数据");
                                            warnListAdapter.loadMoreEnd();
                                            return;
                                        }
                                        WarnListActivity.this.warnListBeans.addAll(warnListBeans);
                                        setData(isRefresh, warnListBeans);
                                    }
                                } else {
                                    UtilsMZ.showToast(WarnListActivity.this, "查询结果出错");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                UtilsMZ.showToast(WarnListActivity.this, "请求数据异常");
                            }
                        }
                    });
        }
    }


    /**
     * Adds one page to the adapter and advances the page number; the size of the page decides
     * whether more can load.
     */
    private void setData(boolean isRefresh, List warnListBeans) {
        // Moves to the next page before the rows are shown, so the next load-more asks for the
        // following page.
        currentPageNum++;
        final int size = warnListBeans == null ? 0 : warnListBeans.size();
        // A refresh replaces the adapter's rows with this page; a load-more adds the page after
        // the existing rows.
        if (isRefresh) {
            warnListAdapter.setNewData(warnListBeans);
        } else {
            if (size > 0) {
                warnListAdapter.addData(warnListBeans);
            }
        }
        // With PAGE_SIZE 20, a page of 20 rows allows another load-more, while a page of 7 marks
        // the end of the list.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            warnListAdapter.loadMoreEnd(isRefresh);
        } else {
            warnListAdapter.loadMoreComplete();
        }
    }

    /**
     * Builds the bottom sheet; its views are filled in by the bindView callback once the dialog's
     * layout has been inflated.
     */
    private void showDialog(final WarnListBean warnListBean, final List<WarningLogBean> warningLog) {
        BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initDialogView(v, warnListBean, warningLog);
                    }
                })
                .setLayoutRes(R.layout.dialog_layout_warn_log)
                .setDimAmount(0.4f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
    }

    /**
     * Fills the header with the warning's time, station and content, and lists the log entries
     * below it.
     */
    private void initDialogView(View v, WarnListBean warnListBean, List<WarningLogBean> warningLog) {
        TextView tvWarnTime = v.findViewById(R.id.tv_warn_time);
        TextView tvStationName = v.findViewById(R.id.tv_station_name);
        TextView tvWarnContent = v.findViewById(R.id.tv_warn_content);
        RecyclerView recvWarningLog = v.findViewById(R.id.recv_warning_log);
        if (warnListBean != null) {
            tvWarnTime.setText(TimeUtil.getTime(warnListBean.getCreate_time()));
            tvStationName.setText(warnListBean.getStation_name());
            tvWarnContent.setText(warnListBean.getFault_warning_content());
        }
        if (recvWarningLog != null) {
            // The log list is only given an adapter when at least one entry exists; otherwise only
            // the header is filled in.
            if (warningLog != null && warningLog.size() > 0) {
                WarnLogAdapter warnLogAdapter = new WarnLogAdapter(R.layout.item_dialog_layout_warn_log, warningLog);
                recvWarningLog.setAdapter(warnLogAdapter);
                recvWarningLog.setLayoutManager(new LinearLayoutManager(this));
                recvWarningLog.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
            }

        }

    }

    /**
     * Fetches the log of one warning by its id, using the same signing scheme and endpoint as
     * requestData but with the code "get_fault_warning_log".
     */
    private void requestWarningLog(final WarnListBean warnListBean) {
        Map<String, String> mapParams = new HashMap<>();
        // The warning's id is the only query field; the timestamp is added next to it inside the
        // signed data.
        String warningId = warnListBean.getId();
        SharedPreUtil instance = SharedPreUtil.getInstance(this);
        String uid = instance.getUid();
        String token = instance.getToken();
        if (StrKit.isBlank(uid) || StrKit.isBlank(token)) {
            UtilsMZ.showToast(this, "请退出后重新登录");
            return;
        } else {
            String jsonData;
            String signature;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", warningId);
                jsonObject.put("tempstamp", System.currentTimeMillis() + "");
                jsonData = jsonObject.toJSONString();
                mapParams.put("data", jsonData);
                mapParams.put("code", "get_fault_warning_log");
                mapParams.put("emp_guid", uid);
                signature = SignUtil.generateSignature(mapParams, token);

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("校验参数失败");
                return;
            }

            OkHttpUtils
                    .post()
                    .url(AppConstant.serverUrl() + "mobile/normal.mobi")
                    .addParams("code", "get_fault_warning_log")
                    .addParams("data", jsonData)
                    .addParams("emp_guid", uid)
                    .addParams("sign", signature)
                    .addHeader("Content-type", "application/x-www-form-urlencoded")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            swipeWarnList.setRefreshing(false);
                            UtilsMZ.showToast(WarnListActivity.this, "请求失败，请检查网络");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            swipeWarnList.setRefreshing(false);
                            warnListAdapter.loadMoreComplete();
                            try {
                                ResultBean resultBean = JSONObject.parseObject(response, ResultBean.class);
                                if (resultBean.getCode() == 0) {
                                    // Here the success message is a JSON array, parsed straight
                                    // into log entries and shown in the dialog.
                                    List<WarningLogBean> warningLog = JSONArray.parseArray(resultBean.getMessage().toString(), WarningLogBean.class);
                                    showDialog(warnListBean, warningLog);
                                } else {
                                    UtilsMZ.showToast(WarnListActivity.this, "查询结果出错");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                UtilsMZ.showToast(WarnListActivity.this, "请求数据异常");
                            }
                        }
                    });
        }
    }

    /**
     * The null check keeps a reply from failing if the count view is missing from the layout.
     */
    private void setTextCount(int count) {
        if (tvCount != null) {
            tvCount.setText("共 " + count + " 个告警");
        }
    }

}
