/*
 * Collects a phone number, the password twice and a verification code, checks them locally, then
 * sends an encrypted register request. The code itself is fetched separately through AuthCodeUtil.
 * btnRegistClick reads and validates the fields, builds a RegistCodeParam and turns it into JSON,
 * and serverRegistUser posts it. On success the screen shows a toast and closes. onCreate binds
 * the views with ButterKnife and keeps the Unbinder that onDestroy releases.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.RegistCodeParam;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.utils.AuthCodeUtil;
import com.dordadex.xiaosenchongdian.utils.PatternMatcher;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {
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
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_again_pwd)
    EditText etAgainPwd;
    @BindView(R.id.btn_get_auth_code)
    Button btnGetAuthCode;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    /**
     * Returned by ButterKnife.bind in onCreate and null until then, hence the null check in
     * onDestroy.
     */
    private Unbinder bind;

    @OnClick(R.id.fl_title_back)
    public void setFlTitleBack() {
        finish();
    }

    @OnClick(R.id.btn_regist)
    public void btnRegistClick() {
        // The phone and both passwords are trimmed, so leading or trailing spaces don't count
        // toward the six-character minimum; the auth code is used as typed.
        String phoneNumParam = etPhoneNum.getText().toString().trim();
        String pwdParam = etPwd.getText().toString().trim();
        String againPwd = etAgainPwd.getText().toString().trim();
        String authCode = etAuthCode.getText().toString();
        if (!verifyRegistParam(phoneNumParam, pwdParam, againPwd, authCode)) {
            return;
        }

        RegistCodeParam registParam = new RegistCodeParam();
        registParam.setPhone(phoneNumParam);
        registParam.setPwd(pwdParam);
        registParam.setVerificationCode(authCode);
        // Stays null if getJsonParam throws either checked exception; in that case the toast shows
        // the message and no request is sent.
        JSONObject jsonParam = null;
        try {
            jsonParam = registParam.getJsonParam();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(e.getMessage());
        }
        if (jsonParam!=null){
            serverRegistUser(jsonParam);
        }
    }

    private void serverRegistUser(JSONObject jsonParam) {
        showProgressDialog(this);
        // encrytLoginData wraps the JSON with the method name register into the map the service
        // call takes.
        Map<String, String> encrytLoginData = encrytLoginData(jsonParam, "register");
        Subscription subscription = HttpClient.Builder.getAppService().serverRegist(encrytLoginData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    // An error only hides the dialog; the user stays on the form and the typed
                    // input is kept.
                    @Override
                    public void _onError(String message, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgressDialog();
                        ToastUtils.showShortToast("注册成功，请返回登录");
                        finish();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast shows. For example,
     * passwords abc123 and abc124 pass both length checks and fail at the equality check.
     */
    private boolean verifyRegistParam(String phoneNumParam, String pwdParam, String againPwd, String authCode) {
        if (!PatternMatcher.checkPhoneNum(phoneNumParam)) {
            ToastUtils.showShortToast("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(pwdParam) || pwdParam.length() < 6) {
            ToastUtils.showShortToast("密码不得少于6位");
            return false;
        }
        if (TextUtils.isEmpty(againPwd) || againPwd.length() < 6) {
            ToastUtils.showShortToast("再次输入的密码不得少于6位");
            return false;
        }
        if (!pwdParam.equals(againPwd)) {
            ToastUtils.showShortToast("两次输入的密码不相同");
            return false;
        }
        // A code shorter than four characters is rejected; longer ones pass, for example 12345.
        if (TextUtils.isEmpty(authCode) || authCode.length() < 4) {
            ToastUtils.showShortToast("请输入正确的验证码");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_get_auth_code)
    public void getAuthCode() {
        // The number goes to the code request without the checkPhoneNum test that registration
        // applies.
        String phoneNum = etPhoneNum.getText().toString().trim();
        AuthCodeUtil codeUtil = new AuthCodeUtil();
        String registType="1";
        codeUtil.getServerAuthCode(this, phoneNum, registType);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        bind = ButterKnife.bind(this);
        showContent();
        initview();
    }

    private void initview() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        tvAppBarTitle.setText(R.string.register);
    }

    @Override
    public void onDestroy() {
        // Unbinding clears the view fields and click listeners so the destroyed views can be
        // collected.
        super.onDestroy();
        if (bind!=null){
            bind.unbind();
        }
    }
}
