/*
 * Shows one charging gun's details, lets the user pick a charging mode and start a charge, and
 * steers the user to pay any unpaid order first. onCreate binds the views and reads from the
 * launching Intent whether the gun is looked up by code or by id. Each onResume then fetches the
 * details again through an encrypted request, so the screen refreshes on every return. A
 * successful fetch stores the bean and the server gun id that later calls rely on, and redraws the
 * view. For a permitted vendor it also queries unpaid orders, which leads through two dialogs to a
 * pre-order request and the payment screen.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.example.zmbp.mzsenyuan.icbcPay.pay.PayUtil;
import com.example.zmbp.mzsenyuan.icbcPay.pay.response.JftWalletApiVaorderfinprcResponseV1;
import com.icbc.api.IcbcApiException;
import com.icbc.api.utils.IcbcEncrypt;
import com.icbc.ndf.jft.item.DataBean;
import com.icbc.ndf.jft.item.DisplayBean;
import com.dordadex.xiaosenchongdian.bean.param.GenServerOrderParam;
import com.dordadex.xiaosenchongdian.bean.param.GunDetailParam;
import com.dordadex.xiaosenchongdian.bean.param.IcbcPreOrderParam;
import com.dordadex.xiaosenchongdian.bean.upbean.GunDetailsBean;
import com.dordadex.xiaosenchongdian.bean.upbean.ServerOrderNum;
import com.dordadex.xiaosenchongdian.bean.upbean.UnpaidOrderBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.adapter.PriceListAdapter;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.utils.PatternMatcher;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the last fetched GunDetailsBean and serverGunId as shared state. The charge button, the
 * price dialog and the monitor launch all read what the latest successful detail fetch stored, and
 * the charge button refuses with a toast until one fetch has succeeded.
 */
public class ChargeGunDetailActivity extends BaseActivity {
    @BindView(R.id.iv_gun_state)
    ImageView ivGunState;
    @BindView(R.id.tv_gun_state)
    TextView tvGunState;
    @BindView(R.id.tv_terminal_num)
    TextView tvTermianlNum;
    @BindView(R.id.iv_time_intervals)
    ImageView ivTimeIntervals;
    @BindView(R.id.tv_interface_type)
    TextView tvInterfacetype;
    @BindView(R.id.tv_electric_price)
    TextView tvElectricPrice;
    @BindView(R.id.tv_terminal_type)
    TextView tvTerminalType;
    @BindView(R.id.tv_interval)
    TextView tvInterval;
    @BindView(R.id.tv_free_charge)
    TextView tvFreeCharge;
    @BindView(R.id.tv_set_time_charge)
    TextView tvSetTimeCharge;
    @BindView(R.id.tv_set_money_charge)
    TextView tvSetMoneyCharge;
    @BindView(R.id.et_set_charge_time)
    EditText etSetChargeTime;
    @BindView(R.id.ll_settime_charge)
    LinearLayout llSettimeCharge;
    @BindView(R.id.et_set_charge_price)
    EditText etSetChargePrice;
    @BindView(R.id.ll_setmoney_charge)
    LinearLayout llSetmoneyCharge;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_terminal_desc)
    TextView tvTerminalDesc;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_app_bar)
    TextView tvAppBar;
    @BindView(R.id.fl_title_back)
    FrameLayout flTitleBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.fl_tv_app_bar)
    FrameLayout flTvAppBar;
    /**
     * Its selected state is set true only for gun state 2 (plugged in). The click handler itself
     * decides by allow_charge, not by this selection.
     */
    @BindView(R.id.btn_charge)
    Button btnCharge;
    /**
     * 后台获取的枪详情对象
     */
    private GunDetailsBean gunDetailsBean;
    /**
     * 价格区间
     */
    private List<GunDetailsBean.PriceIntervalBean> price_interval;
    /**
     * 分时电价弹窗
     */
    private AlertDialog.Builder builder = null;
    /**
     * Rebuilt each time the time-of-use price dialog opens; the list's item click dismisses this
     * instance.
     */
    private AlertDialog alert = null;
    private View view_custom;
    private ListView showPriceListView;
    private PriceListAdapter adapter;
    /**
     * 充电方式  1枪编码 2枪id
     */
    private int chargeTypeCode = 0;
    private String gunCode;//枪编码
    private String gunId;//枪id
    private String gunData="";//根据充电类型为枪编码或者枪id,用于查询枪详情
    /**
     * Set together with gunDetailsBean in the fetch callback, so code that has passed the bean
     * null check also sees the matching id.
     */
    private String serverGunId="";//后台查询枪详情之后返回的gunId，用于生成充电订单值

    /**
     * Overwritten by each updateView. Values 0 to 3 map to offline, idle, plugged and charging;
     * any other value only raises a toast.
     */
    private int gunstate=-1;//枪状态 -1初始值
    /**
     * Only the prompt from showIcbcPayDialog is kept here; the confirmation dialog it leads to is
     * not tracked.
     */
    private AlertDialog unpaidDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_gun_detail);
        ButterKnife.bind(this);
        showContent();
        // initView runs before initData, so the free-charge default and the refresh listener are
        // in place before the Intent is read. The first fetch itself waits for onResume, which
        // follows onCreate.
        initView();
        initData();
    }
    private void initView(){
        initToolbar();
        //默认充电方式为免费充电
        tvFreeCharge();
        //刷新页面
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-runs the full fetch; both callbacks of getServerGunDetail
                // stop the spinner.
                loadData();
            }
        });
    }
    private void initToolbar(){
        tvAppBarTitle.setText(R.string.terminal_detail);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
    }
    /**
     * Picks the lookup key from the Intent: chargeType 1 reads the "guncode" extra and 2 reads
     * "gunId", both into gunData. A missing or other value (the default is -1) closes the screen.
     * For example, chargeType 2 with gunId "A7" makes gunData "A7".
     */
    private void initData(){
        Intent intent=getIntent();
        chargeTypeCode = intent.getIntExtra("chargeType",-1);
        if(chargeTypeCode==1){
            gunData = intent.getStringExtra("guncode");
        }else if(chargeTypeCode==2){
            gunData = intent.getStringExtra("gunId");
        }else{
            finish();
        }
    }

    /**
     * The same setter setGunCode carries gunData for both lookup kinds; chargeTypeCode tells the
     * server which kind it is.
     */
    private void loadData(){
        //获取枪详情
        GunDetailParam gunDetailParam = new GunDetailParam();
        gunDetailParam.setChargeTypeCode(chargeTypeCode);
        gunDetailParam.setGunCode(gunData);
        getServerGunDetail(gunDetailParam.getJsonParam());
    }
    /**
     * 获取枪详情
     * @param jsonObject
     */
    private void getServerGunDetail(JSONObject jsonObject) {
        //加密
        Map<String, String> data = encrytData(jsonObject, "get_gun_detail");
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // callbacks may touch views.
        addSubscription(HttpClient.Builder.getAppService().getServerGunDetail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<GunDetailsBean>() {
                    @Override
                    public void _onError(String message,int code) {//请求失败
                        hideProgressDialog();

                        // Stops the pull-to-refresh spinner whether or not the request came from a
                        // pull.
                        if(swipeRefreshLayout!=null){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(GunDetailsBean gunDetailsBean) {
                        if(swipeRefreshLayout!=null){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A null body leaves the previous bean, id and screen as they were.
                        if (gunDetailsBean != null) {
                            ChargeGunDetailActivity.this.gunDetailsBean = gunDetailsBean;
                            serverGunId = gunDetailsBean.getId();
                            updateView(gunDetailsBean);
                        }
                    }
                }));
    }

    /**
     * 设置界面数据
     *
     * @param gunDetailsBean
     */
    private void updateView(GunDetailsBean gunDetailsBean) {//终端类型：国标,快慢
        // Standard value "1" is shown as a fixed label; any other value is shown as received.
        if ("1".equals(gunDetailsBean.getGun_standard())) {
            tvInterfacetype.setText("国标2015");
        }else{
            tvInterfacetype.setText(gunDetailsBean.getGun_standard());
        }
        tvTermianlNum.setText(gunDetailsBean.getGun_code());
        // The speed (1 快, 2 慢) is the terminal type; other values leave it empty.
        int gun_speed = gunDetailsBean.getGun_speed();
        if(gun_speed==1){
            tvTerminalType.setText("快");
        }
        if(gun_speed==2){
            tvTerminalType.setText("慢");
        }
        gunstate = gunDetailsBean.getGun_state();
        if (gunstate == 0) {
            tvGunState.setText("离网");
            btnCharge.setText("离网");
            btnCharge.setSelected(false);
        } else if (gunstate == 1) {
            tvGunState.setText("空闲");
            btnCharge.setText("未插枪(插枪后请刷新页面)");
            btnCharge.setSelected(false);
        } else if (gunstate == 2) {
            tvGunState.setText("插枪");
            btnCharge.setText("插枪");
            btnCharge.setSelected(true);
        } else if (gunstate == 3) {
            tvGunState.setText("充电中");
            btnCharge.setText("充电中");
            btnCharge.setSelected(false);
        } else {
            ToastUtils.showShortToast("状态错误");
        }
        // Kept for the time-of-use dialog. Price, service fee and balance strings are shown
        // unchanged with unit suffixes; for example, price "1.2" displays as "1.2元 / 度".
        price_interval = gunDetailsBean.getPrice_interval();
        String price =  gunDetailsBean.getPrice();
        tvElectricPrice.setText(price+"元 / 度");
        String serverPrice =  gunDetailsBean.getServer_price();
        tvServiceFee.setText(serverPrice+"元 / 度");
        String balance =  gunDetailsBean.getBalance();
        tvBalance.setText(balance+"元");
        gunDetailsBean.getIcbc_pay_state();
        // vendor_status 0 blocks the screen with a dialog that can only go back, 1 goes on to the
        // unpaid-order check, and other values do neither. Because updateView runs after every
        // fetch, this check repeats on each resume and refresh.
        int vendor_status = gunDetailsBean.getVendor_status();
        if(vendor_status==0){
            //无权限
            showVendorDialog();
        }else if(vendor_status==1){
            toGenPreOrder();
        }
    }

    /**
     * 查询未支付的充电订单
     */
    private void toGenPreOrder(){
        // Sends an empty JSON body tagged "get_unpaid_charge". A non-null result is taken as an
        // unpaid order and prompts the user to settle it before charging.
        Map<String, String> data = encrytData(new JSONObject(), "get_unpaid_charge");
        addSubscription(HttpClient.Builder.getAppService().getUnPaiedOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<UnpaidOrderBean>() {
                    @Override
                    public void _onError(String message,int code) {//请求失败
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(UnpaidOrderBean unPaiedOrderBean) {
                        if(unPaiedOrderBean!=null){
                            showIcbcPayDialog(unPaiedOrderBean);
                        }
                    }
                }));
    }
    private void toPayType(UnpaidOrderBean unPaiedOrderBean){
    }
    /**
     * Asks the server to create a payment pre-order for the unpaid order, keyed by its id. On
     * success the reply becomes the payment SDK's response type, the pay screen opens and this
     * screen closes. On error the screen also closes, so either way the user leaves this page.
     */
    private void serverIcbcPreOrder(UnpaidOrderBean unPaiedOrderBean){
        showProgressDialog(this);
        IcbcPreOrderParam addOrderParam = new IcbcPreOrderParam();
        addOrderParam.setApp_order_id(unPaiedOrderBean.getId());//商户系统订单号
        Map<String, String> data = encrytData(addOrderParam.getJsonParam(), "icbc_pre_order");
        if (data != null) {
            addSubscription(HttpClient.Builder.getAppService().serverIcbcPreOrder(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<Object>() {
                        @Override
                        public void _onError(String message,int code) {
                            hideProgressDialog();
                            finish();
                        }

                        @Override
                        public void onSuccess(Object info) {
                            hideProgressDialog();
                            // The untyped reply is turned back into text with toString and parsed
                            // by fastjson into the response class.
                            JftWalletApiVaorderfinprcResponseV1 jftWalletApiVaorderfinprcResponseV1 = JSON.parseObject(info.toString(), JftWalletApiVaorderfinprcResponseV1.class);
                            //支付
                            startPayActivity(jftWalletApiVaorderfinprcResponseV1);
                            // finish runs right after startPayActivity, so this screen is not on
                            // the back stack when payment returns.
                            finish();
                        }
                    }));
        }
    }
    private void serverIcbcPaySmall(UnpaidOrderBean unPaiedOrderBean){
    }
    /**
     * Builds a fresh dialog on each call, with a single-choice list of the price intervals. The
     * adapter is attached after show, and tapping any row closes the dialog without using the
     * chosen row.
     */
    private void showTimeIntervalsPriceDialog(List<GunDetailsBean.PriceIntervalBean> mList) {
        builder = new AlertDialog.Builder(ChargeGunDetailActivity.this);
        view_custom = getLayoutInflater().inflate(R.layout.layout_charge_price_dialog, null, false);
        showPriceListView = (ListView) view_custom.findViewById(R.id.selectQiangListView);
        builder.setView(view_custom);
        alert = builder.create();
        alert.show();
        adapter = new PriceListAdapter(ChargeGunDetailActivity.this, mList);
        showPriceListView.setAdapter(adapter);
        showPriceListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        showPriceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                alert.dismiss();
            }
        });
    }
    /**
     * Non-cancelable, so back presses and outside taps do nothing; the only way out is the button,
     * which finishes this activity.
     */
    private void showVendorDialog(){
        AlertDialog alertDialog = new AlertDialog.Builder(ChargeGunDetailActivity.this)
                .setMessage("该站暂不支持App充电，请联系场站管理员！")
                .setNegativeButton("返回上个页面",new DialogInterface.OnClickListener() {   //相当于cancel
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    private void showIsOpenIcbcWalletAcct(){
    }
    /**
     * Cancel finishes the activity, and Pay opens a second confirmation that shows the amount.
     * Because the dialog is not cancelable, the user must pick one of the two.
     */
    private void showIcbcPayDialog(UnpaidOrderBean unPaiedOrderBean){
            // Each load checks again; a dialog already showing is not stacked with another.
            if (unpaidDialog != null && unpaidDialog.isShowing()) {
                return;
            }
            AlertDialog alertDialog = new AlertDialog.Builder(ChargeGunDetailActivity.this)
                    .setMessage("您还有未完成的订单，请去支付")
                    .setNegativeButton("取消",new DialogInterface.OnClickListener() {   //相当于cancel
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //取消
                            finish();
                        }
                    }).setPositiveButton("支付",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                                showConfirmPayOrder(unPaiedOrderBean);

                        }
                    }).create();
            alertDialog.setCancelable(false);
            alertDialog.show();
            // Stored after show so the guard above sees it on the next fetch.
            unpaidDialog = alertDialog;

    }
    /**
     * The amount string is inserted unformatted; for example, pay_amount "8.50" gives
     * "将有8.50元从您的余额中扣除！". Cancel closes the screen, and Pay starts serverIcbcPreOrder with the
     * same order.
     */
    private void showConfirmPayOrder(UnpaidOrderBean unPaiedOrderBean){
        String pay_amount = unPaiedOrderBean.getPay_amount();
        AlertDialog alertDialog = new AlertDialog.Builder(ChargeGunDetailActivity.this)
                .setMessage("将有"+pay_amount+"元从您的余额中扣除！")
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {   //相当于cancel
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setPositiveButton("支付",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        serverIcbcPreOrder(unPaiedOrderBean);
                    }
                }).create();
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * 充电方式：免费充电按钮
     */
    @OnClick(R.id.tv_free_charge)
    public void tvFreeCharge() {
        // Each of the three mode handlers selects exactly one tab and shows at most one input row.
        // requestBeginCharge later reads these selected flags to pick the order type.
        tvFreeCharge.setSelected(true);
        tvSetTimeCharge.setSelected(false);
        tvSetMoneyCharge.setSelected(false);
        llSettimeCharge.setVisibility(View.GONE);
        llSetmoneyCharge.setVisibility(View.GONE);
    }

    /**
     * 充电方式：定时充电按钮
     */
    @OnClick(R.id.tv_set_time_charge)
    public void tvSetTimeCharge() {
        tvFreeCharge.setSelected(false);
        tvSetTimeCharge.setSelected(true);
        tvSetMoneyCharge.setSelected(false);
        llSettimeCharge.setVisibility(View.VISIBLE);
        llSetmoneyCharge.setVisibility(View.GONE);
    }

    /**
     * 充电方式：按金额充电
     */
    @OnClick(R.id.tv_set_money_charge)
    public void tvSetMoneyCharge() {
        tvFreeCharge.setSelected(false);
        tvSetTimeCharge.setSelected(false);
        tvSetMoneyCharge.setSelected(true);
        llSettimeCharge.setVisibility(View.GONE);
        llSetmoneyCharge.setVisibility(View.VISIBLE);
    }

    /**
     * 分时电价信息详情
     */
    @OnClick(R.id.iv_time_intervals)
    public void ivTimeIntervalsClick() {
        // Does nothing before a fetch, or when the server sends no intervals.
        if (price_interval != null && price_interval.size() > 0) {
            showTimeIntervalsPriceDialog(price_interval);
        }
    }

    /**
     * 开始充电按钮点击事件
     */
    @OnClick(R.id.btn_charge)
    public void btnCharge() {
        // Reads the field, so it acts on the last successful fetch rather than on a fresh one.
        clickChargeBeginBtn(gunDetailsBean);
    }


    /**
     * 返回按钮点击事件
     */
    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }



    /**
     * 开始充电点击事件
     */
    private void clickChargeBeginBtn(GunDetailsBean gunDetailsBean){
        if(gunDetailsBean==null){
            ToastUtils.showShortToast("请刷新后操作");
            return;
        }
        // allow_charge decides the action: 2 starts a charge, 3 means a charge is already running
        // and goes straight to monitoring, and 0, 1, 4 or any other value only explain by toast.
        int allow_charge = gunDetailsBean.getAllow_charge();
        if(allow_charge==0){
            ToastUtils.showShortToast("枪处于离网状态，暂不可用");
        }else if(allow_charge==1){
            ToastUtils.showShortToast("请先插枪后，刷新再试");
        }else if(allow_charge==2){
            requestBeginCharge(gunDetailsBean);
        }else if(allow_charge==3){
            //跳转到监控页面 ChargingMessageActivity
            goChargeMonitor();
        }else if(allow_charge==4){
            ToastUtils.showShortToast("非本人充电");
        }else{
            ToastUtils.showShortToast("状态未知，暂不可用");
        }
    }
    /**
     * 开始充电请求
     */
    private void requestBeginCharge(GunDetailsBean bean) {
        // orderPrice carries minutes or yuan depending on the mode. Free mode wins whenever its
        // tab is selected, whatever text is typed in the other fields.
        String orderPrice = "0";
        String sTime = etSetChargeTime.getText().toString();
        String sMoney =  etSetChargePrice.getText().toString();
        int orderType = 0;
        //充电方式orderType(0 免费充电 2 按金额充电 3 按时间充电)
        bean.getBalance();
        if(tvFreeCharge.isSelected()){//免费充电
            orderType = 0;
            orderPrice ="";
        }else{
            // Time mode needs both its tab selected and non-empty text. If the time tab is
            // selected but its field is empty, control passes through the money branch to the
            // final else.
            if(!TextUtils.isEmpty(sTime)&&tvSetTimeCharge.isSelected()){//按时间充电
                if(PatternMatcher.checkNumber(sTime)){
                    Integer iTime = 0;
                    try {
                        // Integer.valueOf can still throw after the pattern check, for example
                        // when the text is beyond the int range, hence the catch.
                        iTime = Integer.valueOf(sTime);
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请输入正确的分钟数");
                        return;
                    }
                    // Accepted minutes run from 1 to 999. For example, "90" gives orderType 3 and
                    // orderPrice "90".
                    if(iTime<=0||iTime>=1000){
                        ToastUtils.showShortToast("分钟设置范围1~1000");
                        return;
                    }else{
                        orderType = 3;
                        orderPrice = iTime+"";
                    }
                }else{
                    ToastUtils.showShortToast("分钟数仅支持整数");
                    return;
                }
            }else if(!TextUtils.isEmpty(sMoney)&&tvSetMoneyCharge.isSelected()){//按金额充电
                bean.getBalance();
                if(PatternMatcher.checkAmount(sMoney)){
                    Double iMoney =0.00;
                    try {
                        // Double.valueOf normalises the text, so "10" is sent as "10.0" and
                        // "12.50" as "12.5".
                        iMoney = Double.valueOf(sMoney);
                    } catch (Exception e) {
                        ToastUtils.showShortToast("请输入正确的金额");
                        return;
                    }
                    // Accepted amounts are above 0 and below 1000.
                    if(iMoney<=0.00||iMoney>=1000.00){
                        ToastUtils.showShortToast("金额设置范围0.01~1000");
                        return;
                    }else{
                        // Catches positive values below one cent, such as 0.005, should one pass
                        // checkAmount.
                        if(iMoney<0.01){
                            ToastUtils.showShortToast("设置充电金额设置过小");
                            return;
                        }
                        orderType = 2;
                        orderPrice =  iMoney+"";
                    }
                }else{
                    ToastUtils.showShortToast("金额最多输入两位小数");
                    return;
                }
            }else{
                // Reached when the selected paid mode has no text; the toast names the field of
                // the selected tab.
                ToastUtils.showShortToast(tvSetTimeCharge.isSelected() ? "请输入正确的分钟数" : "请输入正确的金额");
                return;
            }
        }
        // serverGunId is the id from the detail reply, not the code or id the screen was opened
        // with. The type is sent as a string, for example "2".
        GenServerOrderParam genServerOrderParam = new GenServerOrderParam();
        genServerOrderParam.setGunId(serverGunId);//站端枪id
        genServerOrderParam.setNum(orderPrice);//站端充电金额、充电时间
        genServerOrderParam.setType(orderType + "");//充电方式
        genServerOrder(genServerOrderParam.getJsonParam());
    }
    /**
     * 生成充电订单
     * @param jsonObject
     */
    private void genServerOrder(JSONObject jsonObject) {
        //加密
        Map<String, String> data = encrytData(jsonObject, "begin_charge");
        // Tagged "begin_charge". Only a non-empty order number counts as started and opens the
        // monitor; an empty one asks the user to refresh, and a null body does nothing.
        addSubscription(HttpClient.Builder.getAppService().genServerOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<ServerOrderNum>() {
                    @Override
                    public void _onError(String message,int code) {//请求失败
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(ServerOrderNum serverOrderNum) {
                        if (serverOrderNum != null) {
                            if(!TextUtils.isEmpty(serverOrderNum.getOrderNum())){
                                goChargeMonitor();
                            }else{
                                ToastUtils.showShortToast("请刷新后再次操作");
                            }

                        }
                    }
                }));
    }
    /**
     * Passes the server-side gun id under the "gunId" key and keeps this screen on the stack, so
     * returning triggers onResume and a fresh fetch.
     */
    private void goChargeMonitor(){
        Intent intent = new Intent(ChargeGunDetailActivity.this, ChargingMessageActivity.class);
        intent.putExtra("gunId", serverGunId);
        startActivity(intent);
    }

    /**
     * Encrypts a string with AES through IcbcEncrypt using UTF-8. If encryption throws
     * IcbcApiException, the stack trace is printed and the initial value is returned unchanged.
     * The result is logged under the "ICBC" tag.
     */
    public String encrytData(String content){
        String iscbc_encrypt_content = "";

        try {
            iscbc_encrypt_content = IcbcEncrypt.encryptContent(content, "AES", "YOUR_ICBC_AES_KEY", "utf-8");
        } catch (IcbcApiException e) {
            e.printStackTrace();
        }
        Log.d("ICBC","aes encryt data===="+iscbc_encrypt_content);
        return iscbc_encrypt_content;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // gunData is empty when initData found no usable key, and the screen then closes instead
        // of fetching. Otherwise every resume, including the first after onCreate, reloads the
        // details.
        if(!TextUtils.isEmpty(gunData)){
            loadData();
        }else{
            ToastUtils.showShortToast("枪编码为空");
            finish();
        }
    }
    /**
     * Copies the signature, return message, return code and transaction data from the pre-order
     * reply into the SDK's DataBean and sets the version field. It then serialises the whole bean
     * with the SDK's bundled fastjson and hands the text to PayUtil.
     */
    private void startPayActivity(JftWalletApiVaorderfinprcResponseV1 jftWalletApiVaorderfinprcResponseV1){
        DataBean dataBean = new DataBean();
        dataBean.signData = jftWalletApiVaorderfinprcResponseV1.getSignData();
        dataBean.return_msg = jftWalletApiVaorderfinprcResponseV1.getReturnMsg();
        dataBean.return_code = String.valueOf(jftWalletApiVaorderfinprcResponseV1.getReturnCode());
        dataBean.tranData = jftWalletApiVaorderfinprcResponseV1.getTranData();
        dataBean.version = "1.0.0";
        // The toString-then-parse step converts whatever object type displayData holds into
        // DisplayBean.
        dataBean.displayData = JSON.parseObject(jftWalletApiVaorderfinprcResponseV1.getDisplayData().toString(), DisplayBean.class);
        PayUtil.startPayActivity(ChargeGunDetailActivity.this, com.icbc.api.internal.util.internal.util.fastjson.JSONObject.toJSONString(dataBean));
    }
}
