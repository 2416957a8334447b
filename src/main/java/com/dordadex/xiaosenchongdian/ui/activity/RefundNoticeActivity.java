/*
 * Shows a refund notice whose refund button stays hidden until the server reports the user's
 * refund status. onCreate sets the layout, then initview hides the button and initData sends an
 * encrypted status query. The reply arrives on the main thread, and updateViewState shows the
 * button enabled or disabled. Tapping the enabled button opens SubmmitRefundInforActivity and
 * closes this screen.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.RefundStatus;
import com.dordadex.xiaosenchongdian.bean.upbean.UserRefundStatus;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RefundNoticeActivity extends BaseActivity {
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
    @BindView(R.id.btn_refund)
    Button btnRefund;

    @OnClick(R.id.fl_title_back)
    public void setFlTitleBack() {
        finish();
    }

    @OnClick(R.id.btn_refund)
    public void btnRefundClick() {
        // Finishing right after starting the submit screen takes this notice off the back stack,
        // so pressing back there skips it.
        Intent intent = new Intent(RefundNoticeActivity.this, SubmmitRefundInforActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_notice);
        showContent();
        initview();
        initData();
    }

    private void initData() {
        String jsonParam = new RefundStatus().getJsonParam();
        // Wraps the JSON together with the method name get_user_refund_status into the parameter
        // map that the service call takes.
        Map<String, String> params = encrytData(jsonParam, "get_user_refund_status");
        getUserRefundStatus(params);
    }

    private void getUserRefundStatus(Map<String, String> params) {
        // The dialog is hidden in both callbacks, so a failed request does not leave it showing;
        // on error the button simply stays hidden.
        showProgressDialog(this);
        // The request runs on the IO scheduler and its callbacks on the main thread, which the
        // button updates in onSuccess require.
        Subscription subscription = HttpClient.Builder.getAppService().getUserRefundStatus(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new HttpResultSubscriber<UserRefundStatus>() {
                            @Override
                            public void _onError(String message, int code) {
                                hideProgressDialog();
                            }

                            @Override
                            public void onSuccess(UserRefundStatus status) {
                                hideProgressDialog();
                                if (status!=null) {
                                    updateViewState(status);
                                }
                            }
                        });
        addSubscription(subscription);
    }

    private void updateViewState(UserRefundStatus status) {
        String refundStatus=status.getStatus();
        // Only "0" and "1" change and show the button. A null status or any other value leaves it
        // unchanged and hidden, and equals() on the literal keeps null safe.
        if ("0".equals(refundStatus)){
            //退款状态为０　标识为不能退款
            btnRefund.setEnabled(false);
            btnRefund.setSelected(false);
            btnRefund.setText("此账号暂不能退款");
            btnRefund.setVisibility(View.VISIBLE);
        }
        if ("1".equals(refundStatus)){
            // Only this branch enables the button, so btnRefundClick can be reached only after the
            // status is 1.
            btnRefund.setEnabled(true);
            btnRefund.setSelected(true);
            btnRefund.setText("申请退款");
            btnRefund.setVisibility(View.VISIBLE);
        }
    }

    private void initview() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        tvAppBarTitle.setText("退款公告");
        // Hidden at start so the button can't be tapped before the status reply sets its state.
        btnRefund.setVisibility(View.GONE);
    }
}
