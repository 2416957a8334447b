/*
 * Shows a paged, filterable list of charging stations and a bottom-sheet detail view for a tapped
 * station. onCreateView builds the search bar, a list inside a SwipeRefreshLayout and three
 * drop-down filter columns, and onViewCreated then fires the first load. Filter choices are kept
 * as display strings in tabTexts and the search text stays in the EditText; getParamDataAndRequest
 * turns them into numeric codes just before each call. requestData posts a signed form request and
 * passes each page of results to setData. Pull-to-refresh, a filter pick or a search restart at
 * page 1, while load-more reuses currentPageNum, which each non-empty page advances.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.fragment.charge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.ChargeStationAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.PriceTypeAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.SortCategoryAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.model.bean.ResultBean;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.PriceModel;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargestation.ChargeStation;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargestation.ChargeStationInfo;
import com.dordadex.xiaosenchongdian.utils.DensityUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.SharedPreUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.StrKit;
import com.dordadex.xiaosenchongdian.operationPlatform.util.UtilsMZ;
import com.dordadex.xiaosenchongdian.ui.widget.DropDownMenu;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;
import com.dordadex.xiaosenchongdian.operationPlatform.view.bottomDialog.BottomDialog;
import com.dordadex.xiaosenchongdian.utils.SignUtil;
import com.yongchun.library.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 充电站fragment  列表 筛选
 */
public class ChargeStationManageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    public static final String TAG = ChargeStationManageFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the title and onCreate reads it back.
     */
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    /**
     * Sent as pageSize on every request; setData also compares each page's size against it to
     * decide whether more pages may exist.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Read from the arguments in onCreate and used only in log messages here.
     */
    private String title;


    private TextView tvSearch;
    private EditText etKeywords;

    private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新控件
    private RecyclerView recyChageStationList;//充电站列表

    private ChargeStationAdapter chargeStationAdapter;
    private List<ChargeStationInfo> chargeStationInfoList;

    /**
     * One tab per filter column; each header text also equals the first entry of the matching
     * sortCategory row.
     */
    private String[] headers = {"类型", "模式", "是否开放"};//tab头
    //选项
    private String[][] sortCategory = {{"类型", "开发", "专用", "个人"},
            {"模式", "自营", "代营"},
            {"是否开放", "开放", "不开放"}};
    /**
     * Holds one ListView per filter column; it is cleared and refilled by initDropDownMenu so
     * repeated view creation does not pile up stale views.
     */
    private List<View> popupViews = new ArrayList<>();
    private DropDownMenu dropDownMenu;
    private LinearLayout llsearchView;

    /**
     * Current selection of each column as a display string; the starting values equal
     * sortCategory[i][0], which getParamDataAndRequest reads as "no filter".
     */
    private String[] tabTexts = {"类型", "模式", "是否开放"};//记录选择状态

    /**
     * Page to request next; initData resets it to 1 and setData increments it after each non-empty
     * page.
     */
    private int currentPageNum = 1;

    private String keyWord = "";//搜索关键字
    /**
     * Numeric filter codes derived from tabTexts; -1 means the key is left out of the request JSON
     * entirely.
     */
    private int type = -1;//类型
    private int mode = -1;//模式
    private int isOpen = -1;//是否开放,1,开放 2， 不开放

    private TextView tvCount;
    /**
     * Total station count reported by the server, shown in tvCount, not the number of rows loaded
     * so far.
     */
    private int count = 0;


    /**
     * 初始化dialog特定的view
     */
    private void initDialogView(View customView, ChargeStationInfo chargeStationInfo) {

        // Binds a detail view that BottomDialog inflates from dialog_layout_station_detail;
        // showDialog calls this from its bindView callback.
        TextView tv_station_name = (TextView) customView.findViewById(com.example.zmbp.mzsenyuan.R.id.tv_station_name);
        TextView tv_manager_name = (TextView) customView.findViewById(com.example.zmbp.mzsenyuan.R.id.tv_manager_name);
        TextView tv_tel_num = (TextView) customView.findViewById(com.example.zmbp.mzsenyuan.R.id.tv_tel_num);
        TextView tv_type = (TextView) customView.findViewById(com.example.zmbp.mzsenyuan.R.id.tv_type);
        TextView tv_mode = (TextView) customView.findViewById(com.example.zmbp.mzsenyuan.R.id.tv_mode);
        TextView tv_is_open = (TextView) customView.findViewById(com.example.zmbp.mzsenyuan.R.id.tv_is_open);
        TextView tv_address_name = (TextView) customView.findViewById(com.example.zmbp.mzsenyuan.R.id.tv_address_name);
        TextView tv_server_charge = (TextView) customView.findViewById(com.example.zmbp.mzsenyuan.R.id.tv_server_charge);


        RecyclerView recv_price_type = (RecyclerView) customView.findViewById(com.example.zmbp.mzsenyuan.R.id.recv_price_type);

        // With a null station, every field keeps whatever text the layout defines.
        if (chargeStationInfo != null) {
            tv_station_name.setText(chargeStationInfo.getStation_name());
            tv_manager_name.setText(chargeStationInfo.getAdmin_name());
            tv_tel_num.setText(chargeStationInfo.getTelephone());
            tv_address_name.setText(chargeStationInfo.getStation_address());
            tv_server_charge.setText(chargeStationInfo.getServer_price() + "元");

            // Type codes 1, 2 and 3 map to the same labels as sortCategory[0][1..3]; any other
            // code leaves the view's default text.
            if (chargeStationInfo.getType() == 1) {
                tv_type.setText("开发");
            }
            if (chargeStationInfo.getType() == 2) {
                tv_type.setText("专用");
            }
            if (chargeStationInfo.getType() == 3) {
                tv_type.setText("个人");
            }

            // Mode 1 and 2 mirror sortCategory[1][1..2], and is_open 1 and 2 below mirror
            // sortCategory[2][1..2].
            if (chargeStationInfo.getMode() == 1) {
                tv_mode.setText("自营");
            }
            if (chargeStationInfo.getMode() == 2) {
                tv_mode.setText("代营");
            }

            if (chargeStationInfo.getIs_open() == 1) {
                tv_is_open.setText("开放");
            }
            if (chargeStationInfo.getIs_open() == 2) {
                tv_is_open.setText("不开放");
            }

            List<PriceModel> priceModels = chargeStationInfo.getPrice();
            // The price list is set up only when there is at least one price entry; otherwise the
            // RecyclerView stays without an adapter.
            if (priceModels != null && priceModels.size() > 0) {
                PriceTypeAdapter priceTypeAdapter = new PriceTypeAdapter(com.example.zmbp.mzsenyuan.R.layout.item_price_type, priceModels);
                recv_price_type.setAdapter(priceTypeAdapter);
                recv_price_type.setLayoutManager(new LinearLayoutManager(getContext()));
                recv_price_type.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));
            }
        }
    }

    /**
     * 初始化筛选tab布局和逻辑
     */
    private void initDropDownMenu(DropDownMenu menu) {

        // Clears the list so that a second call on a recreated view does not add a second set of
        // three popups.
        popupViews.clear();//初始化fragment时,清空,

        // Builds one single-choice ListView per header, backed by that column's option strings.
        for (int i = 0; i < headers.length; i++) {
            ListView view = new ListView(getContext());
            view.setDividerHeight(0);
            final SortCategoryAdapter categoryAdapter = new SortCategoryAdapter(getContext(), Arrays.asList(sortCategory[i]));
            view.setAdapter(categoryAdapter);

            // Copies the loop index into a final local so each click listener keeps its own
            // column; the listener's own i is the clicked row.
            final int index = i;
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    categoryAdapter.setCheckItem(i);
                    // Row 0 is the header label itself, so picking it shows the plain header
                    // again; e.g. column 1, row 2 shows sortCategory[1][2].
                    menu.setTabText(i == 0 ? headers[index] : sortCategory[index][i]);//默认是0才显示,其它就是选项
                    menu.closeMenu();
                    // Records the choice as text, then initData(true) rebuilds the request from it
                    // starting at page 1.
                    tabTexts[index] = sortCategory[index][i];
                    Log.d("czc", "tab: " + index + " :is" + tabTexts[index]);
                    initData(true);
                }
            });

            popupViews.add(view);
        }

        // swipeRefreshLayout becomes the menu's content view, so initRecv must already have
        // created it; initView calls initRecv first for this reason.
        menu.setDropDownMenu(Arrays.asList(headers), popupViews, swipeRefreshLayout);


    }

    /**
     * 初始化列表
     */
    private void initRecv() {

        // The list area is built in code: a vertical LinearLayout with the count line above the
        // RecyclerView, wrapped by the SwipeRefreshLayout.
        swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        recyChageStationList = new RecyclerView(getContext());

        initCountView();

        LinearLayout linearLayout = getLinearLayout();
        linearLayout.addView(tvCount);
        linearLayout.addView(recyChageStationList);
        swipeRefreshLayout.addView(linearLayout);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner at once because onViewCreated starts the first request right after the
        // views are built.
        swipeRefreshLayout.setRefreshing(true);

        // chargeStationInfoList is the list the adapter starts with; initData clears it and
        // onResponse appends each received page to it.
        chargeStationInfoList = new ArrayList<ChargeStationInfo>();
        chargeStationAdapter = new ChargeStationAdapter(com.example.zmbp.mzsenyuan.R.layout.item_platform_chargestation_info, chargeStationInfoList);

        chargeStationAdapter.setEnableLoadMore(true);
        chargeStationAdapter.setOnLoadMoreListener(this, recyChageStationList);
        // Asks for the next page when the list is scrolled to within one item of its end.
        chargeStationAdapter.setPreLoadNumber(1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyChageStationList.setAdapter(chargeStationAdapter);
        recyChageStationList.setLayoutManager(linearLayoutManager);
        recyChageStationList.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));

        chargeStationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the detail dialog for the tapped row, looked up in chargeStationInfoList
                // by position.
                if (chargeStationInfoList != null && chargeStationInfoList.get(position) != null) {
                    showDialog(chargeStationInfoList.get(position));
                }

            }
        });

    }

    private LinearLayout getLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());

        // FILL_PARENT and MATCH_PARENT carry the same value, so the container fills its parent in
        // both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);//(int,int)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    /**
     * Creates the grey header line that setTextCount fills with the server's total; it must exist
     * before initRecv adds it to the layout.
     */
    private void initCountView() {
        tvCount = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//(int,int)

        tvCount.setGravity(Gravity.LEFT);
        // Padding is given in dp and converted to pixels: 20 dp on the left and 5 dp above and
        // below.
        tvCount.setPadding(DensityUtil.dip2px(20), DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5));
        tvCount.setTextSize(12);
        tvCount.setBackgroundColor(getContext().getResources().getColor(R.color.grey));
        tvCount.setLayoutParams(layoutParams);
    }

    /**
     * 创建fragment，title 存入参数
     */
    public static ChargeStationManageFragment newInstance(String title) {
        ChargeStationManageFragment mFragment = new ChargeStationManageFragment();
        Bundle mBundle = new Bundle();
        // The title is stored as a Serializable, so onCreate must read it with getSerializable and
        // cast it back to String.
        mBundle.putSerializable(TABLAYOUT_FRAGMENT, title);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * view 初始化
     */
    protected void initView(View view) {
        Log.d(TAG, "ChargeStationManageFragment initview" + title);
        // initRecv runs before initDropDownMenu because the drop-down menu needs
        // swipeRefreshLayout as its content view.
        initRecv();
        llsearchView = (LinearLayout) view.findViewById(com.example.zmbp.mzsenyuan.R.id.layout_search_head);
        tvSearch = (TextView) llsearchView.findViewById(com.example.zmbp.mzsenyuan.R.id.tv_search);
        etKeywords = (EditText) llsearchView.findViewById(com.example.zmbp.mzsenyuan.R.id.et_key_words);
        etKeywords.setHint("站名称  地址");

        etKeywords.clearFocus();//清除焦点
        dropDownMenu = (DropDownMenu) view.findViewById(com.example.zmbp.mzsenyuan.R.id.dropDownMenu);

        initDropDownMenu(dropDownMenu);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search tap reads the trimmed keyword and reloads from page 1 with the current
                // filters.
                keyWord = etKeywords.getText().toString().trim();
                initData(true);

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments exist only when the fragment was made through newInstance; otherwise title
            // stays null.
            title = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView needs the inflated layout to find the search head and the drop-down menu.
        View view = inflater.inflate(com.example.zmbp.mzsenyuan.R.layout.fragment_charge_station, container, false);
        initView(view);
        return view;
    }

    /**
     * 初始化请求参数
     */
    private void initData(boolean isRefresh) {
        Log.d(TAG, "request data " + title);
        currentPageNum = 1;//重置当前页码
        if (chargeStationInfoList != null) {
            chargeStationInfoList.clear();//记得清空数据
        }

        // Hands the emptied list to the adapter so old rows vanish before the new page arrives.
        chargeStationAdapter.setNewData(chargeStationInfoList);//进来之前，先清空数据

        getParamDataAndRequest(isRefresh);
    }

    /**
     * 获取参数，并且请求
     */
    private void getParamDataAndRequest(boolean isRefresh) {
        // Reads the keyword again from the field, so text typed without pressing search still
        // applies to refreshes and load-more.
        if (etKeywords != null) {
            keyWord = etKeywords.getText().toString().trim();
        }

        // Turns each column's chosen text into a numeric code by comparing it with the option
        // strings. For example, choosing sortCategory[0][2] sets type = 2, and the header text
        // sets -1.
        if (tabTexts[0].equals(sortCategory[0][0])) {
            type = -1;
        }
        if (tabTexts[0].equals(sortCategory[0][1])) {
            type = 1;
        }
        if (tabTexts[0].equals(sortCategory[0][2])) {
            type = 2;
        }
        if (tabTexts[0].equals(sortCategory[0][3])) {
            type = 3;
        }

        if (tabTexts[1].equals(sortCategory[1][0])) {
            mode = -1;
        }
        if (tabTexts[1].equals(sortCategory[1][1])) {
            mode = 1;
        }
        if (tabTexts[1].equals(sortCategory[1][2])) {
            mode = 2;
        }

        if (tabTexts[2].equals(sortCategory[2][0])) {
            isOpen = -1;
        }
        if (tabTexts[2].equals(sortCategory[2][1])) {
            isOpen = 1;
        }
        if (tabTexts[2].equals(sortCategory[2][2])) {
            isOpen = 2;
        }

        // Uses currentPageNum as it stands: 1 after initData, or the next page after earlier
        // successful loads.
        requestData(isRefresh, keyWord, type, mode, isOpen, currentPageNum, PAGE_SIZE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "DeviceTablayoutFragment onViewCreated" + title);

        // First load, made once the view and adapter exist.
        initData(true);//数据请求

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Load-more is switched off before the list restarts from page 1.
        chargeStationAdapter.setEnableLoadMore(false);//设置不允许加载更多
        initData(true);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {

        Log.d("czc", "onLoadMoreRequested");
        // Does not reset the page, so it fetches currentPageNum with the current filters and
        // keyword.
        getParamDataAndRequest(false);

    }


    /**
     * 网络请求数据
     * pageSize = 每页最大数量
     * pageNum  = 页码
     * type     = 站类型
     * mode     = 模式
     * isOpen   = 是否开放
     * keyWord  = 关键字 （站名称、地址）
     */
    private void requestData(final boolean isRefresh, String keyWord, int type, int mode, int isOpen, int pageNum, int pageSize) {
        String data;

        Map<String, String> map = new HashMap<String, String>();
        SharedPreUtil sharedPreUtil = SharedPreUtil.getInstance(getContext());
        final String code = "get_platform_station_list";
        final String uid = sharedPreUtil.getUid();
        final String accessToken = sharedPreUtil.getToken();
        // Without a stored uid and token no signature can be made, so the spinner is stopped and
        // the user is told to log in again.
        if (StrKit.isBlank(uid) || StrKit.isBlank(accessToken)) {
            swipeRefreshLayout.setRefreshing(false);
            UtilsMZ.showToast(getActivity(), "请退出后重新登录");
            return;
        }
        String sign;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keyWord", keyWord);
            // Filters left at -1 are omitted from the JSON instead of being sent as -1.
            if (type != -1) {
                jsonObject.put("type", type);
            }
            if (mode != -1) {
                jsonObject.put("mode", mode);
            }
            if (isOpen != -1) {
                jsonObject.put("isOpen", isOpen);
            }
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNum", pageNum);
            // Adds the current time in milliseconds, as a string, to the signed data.
            jsonObject.put("tempstamp", System.currentTimeMillis() + "");

            data = jsonObject.toJSONString();

            // The signature covers only data, code and emp_guid, keyed with the access token; the
            // same three values are sent as form fields next to sign.
            map.put("data", data);
            map.put("code", code);
            map.put("emp_guid", uid);
            sign = SignUtil.generateSignature(map, accessToken);

        } catch (Exception e) {
            e.printStackTrace();
            UtilsMZ.showToast(getActivity(), "校验参数失败");
            return;
        }

        OkHttpUtils
                .post()
                .url(AppConstant.serverUrl() + "mobile/normal.mobi")
                .addParams("code", code)
                .addParams("data", data)
                .addParams("emp_guid", uid)
                .addParams("sign", sign)
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A network failure stops the spinner and marks load-more as failed so the
                        // adapter can offer a retry.
                        chargeStationAdapter.loadMoreFail();
                        UtilsMZ.showToast(getActivity(), "请求失败，请检查网络");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Runs for any HTTP reply: it stops the spinner and clears the loading
                        // state before the body is parsed.
                        swipeRefreshLayout.setRefreshing(false);
                        chargeStationAdapter.loadMoreComplete();
                        try {

                            ResultBean resultBean = JSONObject.parseObject(response, ResultBean.class);
                            // Code 0 marks success; the message field is then parsed again as a
                            // ChargeStation holding the stations and the total count.
                            if (resultBean.getCode() == 0) {
                                Log.d(TAG, "requestData success");
                                ChargeStation chargeStation = JSONObject.parseObject(resultBean.getMessage().toString(), ChargeStation.class);

                                List<ChargeStationInfo> deviceInfoNewList = chargeStation.getStations();
                                count = chargeStation.getCount();
                                // The total is updated even when the page itself is empty.
                                setTextCount(count);
                                //判断是否还有更多，刷新adapter

                                if (deviceInfoNewList != null && deviceInfoNewList.size() > 0) {
                                    // The new rows are appended to chargeStationInfoList, the list
                                    // the item click handler reads from, before the adapter is
                                    // updated in setData.
                                    chargeStationInfoList.addAll(deviceInfoNewList);
                                    setData(isRefresh, deviceInfoNewList);
                                } else {
                                    UtilsMZ.showToast(getActivity(), "无更多数据");
                                    chargeStationAdapter.loadMoreEnd();//设置没有更多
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

    private void setTextCount(int count) {
        if (tvCount != null) {
            tvCount.setText("共 " + count + " 个站");
        }
    }

    /**
     * 设置列表数据
     * 下拉刷新
     *
     * @param isRefresh true为刷新，false为加载更多
     */
    private void setData(boolean isRefresh, List newData) {
        // Advances the page so the next load-more asks for the following page.
        currentPageNum++;//当前页数+1

        // A null list is treated as empty.
        final int size = newData == null ? 0 : newData.size();
        if (isRefresh) {
            // On refresh the new page replaces the adapter's rows; on load-more it is appended.
            chargeStationAdapter.setNewData(newData);

        } else {
            if (size > 0) {
                chargeStationAdapter.addData(newData);
            }
        }
        // A page shorter than PAGE_SIZE is taken as the last page: e.g. 7 rows end paging, while
        // exactly 20 rows allow another load-more. Passing isRefresh hides the end marker when
        // this first page is already the last.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            chargeStationAdapter.loadMoreEnd(isRefresh);
        } else {
            chargeStationAdapter.loadMoreComplete();
        }
    }

    /**
     * 显示dialog
     */
    private void showDialog(final ChargeStationInfo chargeStationInfo) {
        // Uses the child fragment manager so the dialog is tied to this fragment; the view is
        // filled through initDialogView once BottomDialog inflates the layout.
        BottomDialog.create(getChildFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initDialogView(v, chargeStationInfo);
                    }
                })
                .setLayoutRes(com.example.zmbp.mzsenyuan.R.layout.dialog_layout_station_detail)
                .setDimAmount(0.4f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
    }

}
