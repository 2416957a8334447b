/*
 * Shows a screen with two pay-option rows, each holding a check box, and uses its click handlers
 * to keep the two boxes from both being checked. onCreate inflates the layout, binds the views and
 * keeps the returned Unbinder, then sets the blue toolbar and its title. onDestroy releases the
 * bindings. The pay text view is bound, but no handler here uses it.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;

public class AccountWithdrawActivity extends BaseActivity {

    @BindView(R.id.iv_app_bar_back)
    ImageView ivAppBarBack;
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
    @BindView(R.id.cb_zhifubao_pay)
    CheckBox cbZhifubaoPay;
    @BindView(R.id.rl_zhifubao_pay)
    RelativeLayout rlZhifubaoPay;
    @BindView(R.id.cb_wechat_pay)
    CheckBox cbWechatPay;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @BindView(R.id.tvPay)
    TextView tvPay;
    /**
     * Held so onDestroy can clear the bindings; it stays null if onCreate never reached bind.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_withdraw);
        unbinder = ButterKnife.bind(this);
        showContent();
        initview();

    }

    private void initview() {
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        tvAppBarTitle.setText(R.string.account_withdraw);
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * A row tap unchecks the other box first and then checks its own, so exactly one option ends
     * up selected.
     */
    @OnClick(R.id.rl_zhifubao_pay)
    public void rlZhifubaoPay() {
        cbWechatPay.setChecked(false);
        cbZhifubaoPay.setChecked(true);
    }

    @OnClick(R.id.rl_wechat_pay)
    public void rlWechatPay() {
        cbZhifubaoPay.setChecked(false);
        cbWechatPay.setChecked(true);

    }

    /**
     * The box has already toggled itself when this runs, so only the other box is cleared. Tapping
     * an already-checked box unchecks it and leaves neither option selected.
     */
    @OnClick(R.id.cb_zhifubao_pay)
    public void cbZhifubaoPay() {
        cbWechatPay.setChecked(false);
    }

    @OnClick(R.id.cb_wechat_pay)
    public void cbWechatPay() {
        cbZhifubaoPay.setChecked(false);
    }

}
