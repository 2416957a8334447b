/*
 * Shows a running charging session for one gun, driven by a one-second timer whose ticks are
 * posted to a main-thread handler. Until the server reports the session as charging, every fourth
 * tick polls the charge status, and after more than fifty such polls the screen gives up with a
 * failure dialog; once charging, every fifth tick fetches live data for the voltage, current,
 * energy, money, time and battery-arc views. When the data reports the order closed, the order
 * number taken from the status reply is used to query the payment state. That query either ends
 * with a notice or starts a chain of dialogs and requests: fetch the unpaid order, confirm the
 * amount, create a pre-order, then open the payment screen. Each request builds a parameter
 * object, passes it through encrytData with an action name, runs on the io scheduler and is
 * delivered on the main thread.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.zmbp.mzsenyuan.R;
import com.example.zmbp.mzsenyuan.icbcPay.pay.PayUtil;
import com.example.zmbp.mzsenyuan.icbcPay.pay.response.JftWalletApiVaorderfinprcResponseV1;
import com.icbc.api.internal.util.internal.util.fastjson.JSONObject;
import com.icbc.ndf.jft.item.DataBean;
import com.icbc.ndf.jft.item.DisplayBean;
import com.dordadex.xiaosenchongdian.bean.param.ChargingDataParam;
import com.dordadex.xiaosenchongdian.bean.param.EndChargeParam;
import com.dordadex.xiaosenchongdian.bean.param.GetChargeStatusParam;
import com.dordadex.xiaosenchongdian.bean.param.GetOrderStausParam;
import com.dordadex.xiaosenchongdian.bean.param.IcbcPreOrderParam;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargeStatusBean;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargingDataBean;
import com.dordadex.xiaosenchongdian.bean.upbean.OrderStateBean;
import com.dordadex.xiaosenchongdian.bean.upbean.UnpaidOrderBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.ui.widget.ArcProgressBar;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充电进行页面
 *
 */
public class ChargingMessageActivity extends BaseActivity {
    @BindView(R.id.fl_title_back)
    FrameLayout flTitleBack;
    @BindView(R.id.tv_app_bar)
    TextView tvAppBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.btn_endCharge)
    Button btnEndCharge;
    @BindView(R.id.tv_chargemoney)
    TextView tvChargemoney;
    @BindView(R.id.tv_chargelectricity)
    TextView tvChargelectricity;
    @BindView(R.id.tv_chargtime)
    TextView tvChargtime;
    @BindView(R.id.pb_charging)
    ArcProgressBar pbCharging;
    @BindView(R.id.tv_chargVoltage)
    TextView tvChargVoltage;
    @BindView(R.id.tv_charge_current)
    TextView tvChargeCurrent;
    @BindView(R.id.tv_chargeType)
    TextView tvChargeType;
    @BindView(R.id.tv_chargeStatus)
    TextView tvChargeStatus;
    @BindView(R.id.tv_restTime)
    TextView tvRestTime;

    /**
     * Read from the launching intent's "gunId" extra; sent with the data and end-charge requests.
     */
    private String gunId;

    /**
     * Last state-of-charge percentage pushed to the arc progress bar.
     */
    private int nowSoc;  //soc

    private int lastSoc;  //soc

    private boolean isStop = false;  //计时器是否停止
    private boolean isGoing = false; //计时器是否在运行

    /**
     * Elapsed seconds shown on the arc; grows by one per tick and is overwritten once by the
     * server's elapsed minutes times 60.
     */
    private int timeNum = 0;  //总计用时

    /**
     * Tick counter used only for the modulo checks that space out requests.
     */
    private int countNum = 0;  //定时器计数

    /**
     * Status polls sent while not yet charging; compared against timeoutNum and reset to 0 on
     * timeout.
     */
    private int requestNum = 0;  //请求发送的数量

    /**
     * With a poll every fourth tick, the 51st poll falls on tick 204, so start-up gives up after
     * roughly 204 seconds.
     */
    private int timeoutNum = 50;  //发送超时

    /**
     * Chooses which request a tick sends: live data when true, charge status when false.
     */
    private boolean isBeginCharge = false;  //正在充电

    /**
     * Filled by each charge-status reply; an empty value stops the order-status query when the
     * session closes.
     */
    private String orderNum = "";  //订单号

    /**
     * Read from inside the dialog's click listener, so the button dismisses whichever dialog this
     * field holds at click time.
     */
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;

    //是否停止充电
    private boolean isStopCharge = false;

    //是否是第一次请求充电数据
    private boolean isFirstReq = true;

    /**
     * Created lazily in startTimer and nulled in clearTimer; a cancelled Timer cannot be reused,
     * hence the fresh instance.
     */
    private Timer timer;
    private TimerTask mTimerTask;


    /**
     * Order matters: views must be bound before initView writes the first time text, and the
     * progress dialog shown here is hidden only by a later response, error or timeout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_message);
        ButterKnife.bind(this);
        showContent();
        initView();
        initData();

        //开启定时器
        startTimer();

        //显示加载框
        showProgressDialog(this);

        // Delivers one tick straight away through the handler, in addition to the ticks the timer
        // posts.
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);

    }


    /**
     * 处理定时发送的任务
     */
    private Handler mHandler = new Handler() {
        // Runs on the main thread because the handler was created there, so the timer thread's
        // messages can safely touch views here.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:  //充电状态每5次计数请求充电数据，非充电状态每4次计数查询充电状态
                {

                    //计时加一
                    timeNum++;

                    // Shows the elapsed seconds as HH:MM:SS on the arc, e.g. 75 becomes 00:01:15.
                    pbCharging.setUnitText(changeTimeText(timeNum));

                    countNum++;

                    //定时请求充电信息
                    if (isBeginCharge) {
                        // Ticks 5, 10, 15… fetch live data; the progress dialog is hidden first so
                        // a slow reply does not keep it up.
                        if (countNum % 5 == 0) {

                            hideProgressDialog();
                            loadChargingData();
                        }
                    } else {
                        // Ticks 4, 8, 12… poll the charge status while waiting for the session to
                        // start.
                        if (countNum % 4 == 0) {
                            requestNum++;
                            // requestNum must exceed 50, so the timeout fires on the 51st poll
                            // rather than the 50th.
                            if (requestNum > timeoutNum) {    //启动超时，未启动成功
                                isBeginCharge = false;
                                requestNum = 0;
                                // Stopping the timer here is what ends further ticks; the return
                                // skips the status request for this tick.
                                clearTimer();

                                hideProgressDialog();
                                showFinishDialog("启动失败，等待时间超时");
                                return;
                            }
                            loadChargeState();
                        }
                    }
                }
                break;

            }
        }
    };


    /**
     * 开启定时器
     */
    public void startTimer() {

        //已在运行则只清除停止标记
        if (isGoing == true) {
            isStop = false;
            return;
        }

        //如果为空就创建定时器
        if (timer == null) {
            timer = new Timer();
        }
        if (mTimerTask == null) {
            // run executes on the Timer's own thread, so it only posts a message and leaves all
            // view work to the handler.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            };
        }

        //如果不为空就开始调度
        if (timer != null && mTimerTask != null)
            timer.schedule(mTimerTask, 0, 1000);
        // isGoing is never reset, not even by clearTimer, so any later startTimer call returns
        // early after clearing isStop and schedules nothing.
        isGoing = true;
    }


    /**
     * 停止计时器
     */
    private void clearTimer() {
        //停止定时器，安全控制
        if (mTimerTask != null) {
            // Cancels the task, then the timer, and nulls both; a repeated call finds both null
            // and does nothing.
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the ticks so the handler no longer posts requests or view updates for a destroyed
        // screen.
        clearTimer();
    }

    private void initData() {
        //获取传递的其他信息
        gunId = getIntent().getStringExtra("gunId");
        // finish only schedules closing, so onCreate still goes on to start the timer; onDestroy
        // later clears it.
        if (TextUtils.isEmpty(gunId)) {
            ToastUtils.showShortToast("枪编号不存在");
            finish();
        }

    }

    private void initView() {
        initToolbar();

        //显示初始计时
        pbCharging.setUnitText(changeTimeText(timeNum));
    }

    private void initToolbar() {
        tvAppBarTitle.setText(R.string.charge_detail);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
    }


    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }


    /**
     * 从服务器请求充电信息
     */
    public void loadChargingData() {
        //调接口查询数据更新ui
        ChargingDataParam p = new ChargingDataParam();
        p.setGunId(gunId);
        // The action name passed to encrytData selects the server operation; the reply arrives on
        // the main thread through HttpResultSubscriber.
        Map<String, String> params = encrytData(p.getJsonParam(), "get_charge_data");
        addSubscription(HttpClient.Builder.getAppService().getServerCharginData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<ChargingDataBean>() {
                    @Override
                    public void _onError(String error, int errorcode) {
                        // Errors only hide the dialog; the next fifth tick simply tries again.
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(ChargingDataBean chargingDataBean) {
                        if (chargingDataBean != null) {
                            updateView(chargingDataBean);
                        }
                    }
                }));
    }

    /**
     * 获取充电状态
     */
    private void loadChargeState() {
        // Unlike the data request, no gun id is set on this parameter object.
        GetChargeStatusParam p = new GetChargeStatusParam();

        Map<String, String> params = encrytData(p.getJsonParam(), "get_charge_status");
        addSubscription(HttpClient.Builder.getAppService().getServerChargeStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<ChargeStatusBean>() {
                    @Override
                    public void _onError(String error, int errorcode) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(ChargeStatusBean chargeStatusBean) {
                        if (chargeStatusBean != null) {
                            updateChargeStatus(chargeStatusBean);
                        }
                    }
                }));
    }

    /**
     * 充电状态
     *
     * @param chargeStatusBean
     */
    private void updateChargeStatus(ChargeStatusBean chargeStatusBean) {
        // Stored on every status reply so updateView can later look up the order's payment state.
        orderNum = chargeStatusBean.getOrderNum();
        int chargeStatus = chargeStatusBean.getStatus();

        // Status 0 (ended) and 3 (start failed) both stop the timer and close the screen through a
        // finish dialog.
        if (chargeStatus == 0) {    //充电已结束
            clearTimer();

            hideProgressDialog();


            showFinishDialog("充电已结束");
        } else if (chargeStatus == 3) {  //充电启动失败
            clearTimer();

            hideProgressDialog();


            showFinishDialog("充电启动失败");
        } else if (chargeStatus == 1) {
            // Status 1 keeps waiting: the status poll continues and the progress dialog stays up.
            isBeginCharge = false;
        } else if (chargeStatus == 2) {     //正在充电
            // Status 2 switches later ticks to data polling and fetches data at once instead of
            // waiting for the next fifth tick.
            hideProgressDialog();

            isBeginCharge = true;

            //调接口查询数据更新ui
            ToastUtils.showShortToast("正在充电");
            loadChargingData();
        } else {
            // Any status besides 0–3 closes the screen.
            ToastUtils.showShortToast("返回数据异常");
            finish();
        }

    }



    //将查询到的数据填充到控件上
    private void updateView(ChargingDataBean chargingDataBean) {

        //设置数字格式
        DecimalFormat df = new DecimalFormat("0.0");
        DecimalFormat df2 = new DecimalFormat("0.00");


        //设置数据
        if (isFirstReq == true) {
            // Runs only until a reply carries a time amount, so the local seconds counter is
            // resynced once, e.g. "12" minutes becomes 720 and shows 00:12:00.
            if (!TextUtils.isEmpty(chargingDataBean.getTimeAmount())){
                timeNum = Integer.valueOf(chargingDataBean.getTimeAmount());
                timeNum = timeNum * 60;
                pbCharging.setUnitText(changeTimeText(timeNum));
                isFirstReq = false;
            }

        }

        String chargVoltage = chargingDataBean.getOutputVoltage();
        if (!TextUtils.isEmpty(chargVoltage)) {
            // Voltage arrives in tenths: "2205" becomes 220.5 and shows "220.5 V"; current below
            // uses the same scaling. A non-numeric string would make Float.valueOf throw.
            Float fl = Float.valueOf(chargVoltage);
            fl = fl / 10;
            String cv = df.format(fl);
            tvChargVoltage.setText(cv + " V");
        }
        //充电电流
        String chargeCurrent = chargingDataBean.getOutputElec();
        if (!TextUtils.isEmpty(chargeCurrent)) {
            Float fl = Float.valueOf(chargeCurrent);
            fl = fl / 10;
            String cc = df.format(fl);
            tvChargeCurrent.setText(cc + " A");
        }

        //已充电量
        String electricity = chargingDataBean.getChargeAmount();
        if (!TextUtils.isEmpty(electricity)) {
            // Energy arrives in hundredths: "1234" becomes 12.34 and shows "12.34 kW·h".
            Float fl = Float.valueOf(electricity);
            fl = fl / 100;
            String ec = df2.format(fl);
            tvChargelectricity.setText(ec + " kW·h");
        }

        //已充时间
        String time = chargingDataBean.getTimeAmount();
        if (!TextUtils.isEmpty(time)) {
            // Elapsed and remaining times arrive in minutes and go through changeMinToOur, e.g.
            // "125" shows "02 小时 05 分钟".
            Integer intTime = Integer.valueOf(time);
            String formatTime = changeMinToOur(intTime);
            tvChargtime.setText(formatTime);
        }

        //剩余时间
        String rt = chargingDataBean.getTimeRemain();
        if (!TextUtils.isEmpty(rt)) {
            Integer intTime = Integer.valueOf(rt);
            String formatTime = changeMinToOur(intTime);
            tvRestTime.setText(formatTime);
        }

        //已充金额
        String money = chargingDataBean.getMoneyAmount();
        if (!TextUtils.isEmpty(money)) {
            // Money arrives in hundredths: "850" shows "8.50 元".
            Float fl = Float.valueOf(money);
            fl = fl / 100;
            String mo = df2.format(fl);
            tvChargemoney.setText(mo + " 元");
        }

        // Gun type 2 always draws an empty arc; any other type, or a missing type, draws the
        // reported SOC when present.
        String gunType = chargingDataBean.getGunType();
        if (!TextUtils.isEmpty(gunType)) {
            if (Integer.valueOf(gunType) == 2) {  //枪类型为2时进度显示为0
                updateArcProgressBar(0);
            } else {
                if (!TextUtils.isEmpty(chargingDataBean.getCurrentSOC())) {
                    updateArcProgressBar(Integer.valueOf(chargingDataBean.getCurrentSOC()));
                }
            }

        } else {
            if (!TextUtils.isEmpty(chargingDataBean.getCurrentSOC())) {
                updateArcProgressBar(Integer.valueOf(chargingDataBean.getCurrentSOC()));
            }
        }


        //充电状态
        String chargerStatus = chargingDataBean.getGunStatus();
        if (!TextUtils.isEmpty(chargerStatus)) {
            // Only codes 0, 1 and 3 change the text; any other code leaves the previous status
            // text shown.
            Integer status = Integer.valueOf(chargerStatus);
            if (status == 0) {    //离网
                tvChargeStatus.setText("离网");
            } else if (status == 1) { //未充电
                tvChargeStatus.setText("未充电");
            } else if (status == 3) {//充电中
                tvChargeStatus.setText("充电中");
            }
        }

        //充电订单是否完成
        String chargeStop = chargingDataBean.getIsClosed();
        if (!TextUtils.isEmpty(chargeStop)) {
            // A closed order stops polling; the payment state is then queried only when a status
            // reply has supplied an order number, otherwise the screen stays as it is.
            if (Integer.valueOf(chargeStop) == 1) {//已完成
                clearTimer();
                if (!TextUtils.isEmpty(orderNum)) {
                    getOrderStatus(orderNum);
                }
            }
        }

        //充电类型
        String type = chargingDataBean.getChargeType();
        Log.d("test1", "chargeType:" + type);
        // Type 0：自由充 1：按电量  2：按金额  3：按时间
        if (!TextUtils.isEmpty(type)) {
            // Codes "0"–"3" map to the four charge types; anything else, including an empty value,
            // shows "其他方式".
            if (type.equals("0")) {
                tvChargeType.setText("自由充");
            } else if (type.equals("1")) {
                tvChargeType.setText("按电量");
            } else if (type.equals("2")) {
                tvChargeType.setText("按金额");
            } else if (type.equals("3")) {
                tvChargeType.setText("按时间");
            } else {
                tvChargeType.setText("其他方式");
            }
        } else {
            tvChargeType.setText("其他方式");
        }
    }


    /**
     * 结束充电
     */
    @OnClick(R.id.btn_endCharge)
    public void tbnEndChargeClick() {

        //向服务器发送请求
        EndChargeParam p = new EndChargeParam();
        p.setGunId(gunId);
        Map<String, String> params = encrytData(p.getJsonParam(), "end_charge");
        // The dialog is shown after the parameters are encrypted and hidden by either callback.
        showProgressDialog(this);
        addSubscription(HttpClient.Builder.getAppService().serverEndCharge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void _onError(String error, int errorcode) {
                        hideProgressDialog();
                        ToastUtils.showShortToast("下发停止指令失败");

                    }

                    @Override
                    public void onSuccess(Object object) {
                        hideProgressDialog();
                        // Success only means the stop command was sent; the screen still waits for
                        // a later data reply marking the order closed.
                        isStopCharge = true;
                        ToastUtils.showShortToast("已下发停止指令");
                    }
                }));
    }



    private void serverIcbcPreOrder(UnpaidOrderBean icbcOrder) {
        showProgressDialog(this);
        IcbcPreOrderParam p = new IcbcPreOrderParam();
        // The pre-order is keyed by the unpaid order's id; if encrytData returns null no request
        // is sent and the progress dialog stays shown.
        p.setApp_order_id(icbcOrder.getId());
        Map<String, String> params = encrytData(p.getJsonParam(), "icbc_pre_order");
        if (params != null) {
            addSubscription(HttpClient.Builder.getAppService().serverIcbcPreOrder(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<Object>() {
                        @Override
                        public void _onError(String error, int errorcode) {
                            ChargingMessageActivity.this.hideProgressDialog();
                            finish();
                        }

                        @Override
                        public void onSuccess(Object object) {
                            ChargingMessageActivity.this.hideProgressDialog();
                            // The reply body is re-parsed from its string form into the payment
                            // response type before the payment screen is opened; the screen closes
                            // either way.
                            JftWalletApiVaorderfinprcResponseV1 response = com.alibaba.fastjson.JSON.parseObject(object.toString(), JftWalletApiVaorderfinprcResponseV1.class);
                            startPayActivity(response);
                            finish();
                        }
                    }));
        }
    }

    private void startPayActivity(JftWalletApiVaorderfinprcResponseV1 result) {
        // Copies the signed payment fields into the bean PayUtil expects, with the version fixed
        // at "1.0.0" and the display data re-parsed into DisplayBean before serializing to JSON.
        DataBean dataBean = new DataBean();
        dataBean.signData = result.getSignData();
        dataBean.return_msg = result.getReturnMsg();
        dataBean.return_code = String.valueOf(result.getReturnCode());
        dataBean.tranData = result.getTranData();
        dataBean.version = "1.0.0";
        dataBean.displayData = com.alibaba.fastjson.JSON.parseObject(result.getDisplayData().toString(), DisplayBean.class);
        PayUtil.startPayActivity(ChargingMessageActivity.this, JSONObject.toJSONString(dataBean));
    }

    private void toGenPreOrder() {
        showProgressDialog(this);

        // Sends an empty JSON object as parameters; the action name alone selects the unpaid-order
        // lookup.
        Map<String, String> params = encrytData(new com.alibaba.fastjson.JSONObject(), "get_unpaid_charge");
        addSubscription(HttpClient.Builder.getAppService().getUnPaiedOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<UnpaidOrderBean>() {
                    @Override
                    public void _onError(String error, int errorcode) {
                        hideProgressDialog();
                        finish();
                    }

                    @Override
                    public void onSuccess(UnpaidOrderBean chargeOrder) {
                        // A null order leaves the progress dialog showing and no confirmation
                        // appears.
                        if (chargeOrder != null) {
                            hideProgressDialog();
                            showConfirmPayOrder(chargeOrder);
                        }
                    }
                }));

    }

    private void toPayType(UnpaidOrderBean chargeOrder) {
    }

    private void showConfirmPayOrder(UnpaidOrderBean icbcOrder) {
        String money = icbcOrder.getPay_amount();
        // Shows the amount to be deducted from the balance; cancel closes the screen and pay
        // continues to the pre-order request.
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("将有" + money + "元从您的余额中扣除！")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        serverIcbcPreOrder(icbcOrder);
                    }
                })
                .create();
        // Not cancelable, so the user must pick one of the two buttons to continue.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void showIcbcPayDialog() {
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("您还有未完成的订单，请去支付")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the payment chain: unpaid order, amount confirmation, pre-order,
                        // payment screen.
                        toGenPreOrder();
                    }
                })
                .create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    private void updateArcProgressBar(Integer soc) {
        nowSoc = soc;
        pbCharging.setMaxValue(100);
        pbCharging.setProgress(nowSoc);
        // Colour bands: 0–15 red, 16–30 yellow, above 30 green; e.g. 20 falls in the yellow band.
        if (nowSoc <= 15) {   //小于等于15%显示红色
            pbCharging.setmProgressBarColor(Color.parseColor("#FF0000"));
            pbCharging.setNumColor(Color.parseColor("#FF0000"));
        } else if (15 < nowSoc && nowSoc <= 30) {   //16-30 显示黄色
            pbCharging.setmProgressBarColor(Color.parseColor("#FFD700"));
            pbCharging.setNumColor(Color.parseColor("#FFD700"));
        } else {   //31-100 绿色
            pbCharging.setmProgressBarColor(Color.parseColor("#00FF7F"));
            pbCharging.setNumColor(Color.parseColor("#00FF7F"));
        }
        lastSoc = nowSoc;

    }

    private String changeTimeText(Integer time) {
        Integer hour = 0;  //时
        Integer minute = 0;  //分
        Integer second = 0; //秒
        // Splits seconds into hours, minutes and seconds, e.g. 3725 gives 01:02:05; hours are not
        // capped, so 360000 gives 100:00:00.
        second = time % 60;  //得到秒
        minute = (time / 60) % 60;  //得到分钟
        hour = (time / 60) / 60;

        return String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
    }

    private String changeMinToOur(Integer time) {
        Integer hou = 0;
        Integer min = 0;


        // Splits minutes into hours and minutes; under one hour only minutes are shown, e.g. 5
        // gives "05 分钟" and 125 gives "02 小时 05 分钟".
        min = time % 60;  //得到分钟
        hou = time / 60;  //得到小时

        String s = "";

        if (hou <= 0) {
            s = String.format("%02d", min) + " 分钟";
        } else {
            s = String.format("%02d", hou) + " 小时 " + String.format("%02d", min) + " 分钟";
        }
        return s;
    }


    private void getOrderStatus(String orderNum) {
        //向服务器发送请求
        GetOrderStausParam p = new GetOrderStausParam();
        p.setOrderNum(orderNum);
        Map<String, String> params = encrytData(p.getJsonParam(), "get_order_status");
        addSubscription(HttpClient.Builder.getAppService().getServerOrderStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<OrderStateBean>() {
                    @Override
                    public void _onError(String error, int errorcode) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(OrderStateBean orderState) {
                        if (orderState != null) {   //服务器返回数据的信息
                            // Pay states 0 and 2 ask the user to pay; 1 and 3 report the order
                            // settled; any other state shows nothing.
                            if (orderState.getIcbc_pay_state() == 0 || orderState.getIcbc_pay_state() == 2) {
                                showIcbcPayDialog();
                            }

                            if (orderState.getIcbc_pay_state() == 1 || orderState.getIcbc_pay_state() == 3) {
                                hideProgressDialog();
                                showFinishDialog("充电已结束,订单已结算");
                            }
                        }
                    }
                }));
    }


    private void serverIcbcPaySmall(UnpaidOrderBean icbcOrder) {
    }


    /**
     * 显示完成或失败提示对话框
     *
     * @param message
     */
    private void showFinishDialog(String message) {
        // Replaces any earlier dialog reference so the OK button dismisses this dialog and closes
        // the screen; it cannot be cancelled by back or touch.
        alert = null;
        builder = new AlertDialog.Builder(this);
        alert = builder.setTitle(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {  //确定
                        alert.dismiss();
                        finish();
                    }
                })
                .setCancelable(false).create();
        alert.show();
    }

}
