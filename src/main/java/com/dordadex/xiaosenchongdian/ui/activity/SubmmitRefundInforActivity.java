/*
 * Collects the user's refund contact and bank account details, checks that none is blank, and
 * submits them to the server. A tap on the submit button runs btnSubmmitClick. It trims the four
 * inputs and stops at the first empty one with a toast. Otherwise it packs them into a
 * RefundinforParam and passes its JSON, with the action key "add_user_refund", through the
 * inherited encrytData. The returned map goes to submittRefundInfor, which shows a progress
 * dialog, runs the request on the IO scheduler and delivers the result on the main thread.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.RefundinforParam;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmmitRefundInforActivity extends BaseActivity {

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
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_deposit_bank)
    EditText etDepositBank;
    @BindView(R.id.et_deposit_infor)
    EditText etDepositeInfor;
    @BindView(R.id.et_name)
    EditText etName;

    private void initView() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        tvAppBarTitle.setText("退款信息");
    }

    /**
     * The subscription is handed to the inherited addSubscription, and the progress dialog shown
     * first is dismissed on both the error and the success path below.
     */
    private void submittRefundInfor(Map<String,String> map){
        showProgressDialog(this);
        addSubscription(HttpClient.Builder.getAppService().submmitRefundInfor(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void _onError(String message, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.showShortToast("提交成功");
                        finish();
                        hideProgressDialog();
                    }
                }));
    }

    @OnClick(R.id.btn_submit)
    public void btnSubmmitClick(){
        // Trimming means a field holding only spaces counts as empty; for example a name of "  "
        // becomes "" and triggers the name prompt.
        String phone = etPhone.getText().toString().trim();
        String deposit_bank = etDepositBank.getText().toString().trim();
        String deposit_infor = etDepositeInfor.getText().toString().trim();
        String name = etName.getText().toString().trim();

        // Checks run in a fixed order (phone, name, bank, account) and only the first blank field
        // is reported; no request is sent until all four are non-empty.
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showShortToast("请填写联系方式(手机号)");
        }else if (TextUtils.isEmpty(name)){
            ToastUtils.showShortToast("请填写退款账户人姓名");
        }else if (TextUtils.isEmpty(deposit_bank)){
            ToastUtils.showShortToast("请填写开户行信息");
        }else if (TextUtils.isEmpty(deposit_infor)){
            ToastUtils.showShortToast("请填写银行账号信息");
        }else {
            RefundinforParam param = new RefundinforParam();
            param.setPhone(phone);
            param.setName(name);
            param.setBankName(deposit_bank);
            param.setAccount(deposit_infor);
            submittRefundInfor(encrytData(param.getJsonParam(),"add_user_refund"));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submmit_refund_infor);
        showContent();
        initView();
    }

    @OnClick(R.id.fl_title_back)
    public void setFlTitleBack() {
        finish();
    }
}
