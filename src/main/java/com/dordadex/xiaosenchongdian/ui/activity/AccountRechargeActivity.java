/*
 * Recharge screen: onCreate fills a three-column grid with preset amounts and one open entry, the
 * adapter's item events reach onEventMainThread, and that method keeps the choice in selectItem.
 * tvPayClick reads that amount, checks it, and sends an encrypted pre-order request; on success
 * the reply is parsed and handed to PayUtil to open payment. The two pay rows behave as a pair in
 * which checking one unchecks the other.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.example.zmbp.mzsenyuan.icbcPay.pay.PayUtil;
import com.example.zmbp.mzsenyuan.icbcPay.pay.response.JftWalletApiVaorderfinprcResponseV1;
import com.example.zmbp.mzsenyuan.icbcPay.pay.wallet.IcbcJftWalletProtocolActivity;
import com.dordadex.xiaosenchongdian.app.ConstStr;
import com.dordadex.xiaosenchongdian.bean.model.ItemModel;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.adapter.RechargeAdapter;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.utils.PatternMatcher;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 会员卡充值：选择或输入金额，同意充值协议后向工行预下单并打开支付页面
 */
public class AccountRechargeActivity extends BaseActivity {

    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
    @BindView(R.id.fl_title_back)
    FrameLayout flTitleBack;
    @BindView(R.id.cb_zhifubao_pay)
    CheckBox cbZhifubaoPay;
    @BindView(R.id.rl_zhifubao_pay)
    RelativeLayout rlZhifubaoPay;
    @BindView(R.id.cb_wechat_pay)
    CheckBox cbWechatPay;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.tv_app_bar)
    TextView tvAppBar;
    @BindView(R.id.fl_tv_app_bar)
    FrameLayout flTvAppBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_jft_recharge_protocol)
    TextView tvJftRechargeProtocol;

    /**
     * 选中的金额项，再次点击同一项为取消选择
     */
    private ItemModel selectItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recharge);
        showContent();
        tvAppBarTitle.setText("会员卡充值");
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        ArrayList<ItemModel> items = new ArrayList<>();
        // The first preset gets type 1001 and the other four 1002; the last entry has type 1003
        // and a null amount, and onEventMainThread never toggles it off. Six items in three
        // columns make two rows.
        items.add(new ItemModel(1001, "10元", false));
        for (String money : new String[]{"20元", "50元", "100元", "200元"}) {
            items.add(new ItemModel(1002, money, false));
        }
        items.add(new ItemModel(1003, null, false));
        RechargeAdapter adapter = new RechargeAdapter();
        RecyclerView recyclerView = findView(R.id.recv_recharge);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.replaceAll(items, this);
        tvJftRechargeProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountRechargeActivity.this, IcbcJftWalletProtocolActivity.class);
                // The protocol page gets its content through the intent_key_html_str extra and its
                // title through intent_key_html_title.
                intent.putExtra("intent_key_html_str", ConstStr.ICBC_RECHARGE_PROTOCAL);
                intent.putExtra("intent_key_html_title", "充值协议");
                startActivity(intent);
            }
        });
    }

    /**
     * 金额列表的点击和输入（RechargeAdapter发出），金额为“xx元”
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemModel itemModel) {
        // && binds before ?:, so this reads (type != 1003 && same item) ? null : item. Tapping the
        // selected preset again clears it, while a 1003 item is always kept, even when the same
        // object arrives again.
        selectItem = itemModel.type != 1003 && itemModel == selectItem ? null : itemModel;
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }

    @OnClick(R.id.rl_zhifubao_pay)
    public void rlZhifubaoPay() {
        // Clicking a row checks its own box and unchecks the other, so at most one pay method is
        // checked.
        cbWechatPay.setChecked(false);
        cbZhifubaoPay.setChecked(true);
    }

    @OnClick(R.id.rl_wechat_pay)
    public void rlWechatPay() {
        cbZhifubaoPay.setChecked(false);
        cbWechatPay.setChecked(true);
    }

    @OnClick(R.id.cb_zhifubao_pay)
    public void cbZhifubaoPay() {
        // Tapping a box directly only unchecks the other; the tapped box toggles itself, so both
        // can end up unchecked.
        cbWechatPay.setChecked(false);
    }

    @OnClick(R.id.cb_wechat_pay)
    public void cbWechatPay() {
        cbZhifubaoPay.setChecked(false);
    }

    /**
     * 充值：金额为0.01~1000元且最多两位小数，并已同意充值协议
     */
    public void tvPayClick() {
        // No selection gives "", which fails the empty check; a choice of "50元" becomes "50".
        String amount = selectItem == null ? "" : String.valueOf(selectItem.data).replace("元", "");
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShortToast("请选择充值金额");
            return;
        }
        // Format is checked before parsing, so parseDouble only sees strings that checkAmount
        // accepted.
        if (!PatternMatcher.checkAmount(amount)) {
            ToastUtils.showShortToast("金额最多输入两位小数");
            return;
        }
        double money = Double.parseDouble(amount);
        // Both ends are inclusive: 0.01 and 1000 pass, while 0 and 1000.5 fail.
        if (money < 0.01 || money > 1000) {
            ToastUtils.showShortToast("充值金额范围0.01~1000元");
            return;
        }
        // Checks run in order: amount present, format, range, then agreement, so only the first
        // failing rule's toast shows.
        if (!cbProtocol.isChecked()) {
            ToastUtils.showShortToast("请先同意充值协议");
            return;
        }
        JSONObject json = new JSONObject();
        json.put("amount", amount);
        // The amount goes into a JSON object that encrytData turns into request parameters,
        // together with an action name; a null result returns before the progress dialog appears.
        Map<String, String> map = encrytData(json, "icbc_pre_order");
        if (map == null) {
            return;
        }
        // The dialog is hidden in both the error and the success callback.
        showProgressDialog(this);
        // The request runs on the io scheduler and its callbacks on the main thread, where the
        // dialog and the next activity are touched.
        addSubscription(HttpClient.Builder.getAppService().serverIcbcPreOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void _onError(String msg, int code) {
                        // A failure only closes the dialog; this method shows no message of its
                        // own.
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        hideProgressDialog();
                        // The result's string form is parsed as JSON into the response class
                        // before PayUtil opens payment.
                        PayUtil.startPayActivity(AccountRechargeActivity.this, JSON.parseObject(o.toString(), JftWalletApiVaorderfinprcResponseV1.class));
                    }
                }));
    }
}
