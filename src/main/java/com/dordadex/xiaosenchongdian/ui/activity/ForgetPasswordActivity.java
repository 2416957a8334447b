/*
 * Resets a forgotten password in two user steps. The "get code" button passes the typed phone
 * number to AuthCodeUtil to request a verification code. The "modify" button first checks the
 * phone, new password and code locally. It then builds a ResetPwdParam and converts it to JSON. It
 * encrypts that JSON under the "reset_password" tag and posts it through the app service. A
 * progress dialog stays up from the moment the request is sent until either callback fires.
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
import com.dordadex.xiaosenchongdian.bean.param.ResetPwdParam;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.utils.AuthCodeUtil;
import com.dordadex.xiaosenchongdian.utils.PatternMatcher;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPasswordActivity extends BaseActivity {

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
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.btn_get_auth_code)
    Button btnGetAuthCode;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;

    private Unbinder bind;

    @OnClick(R.id.btn_get_auth_code)
    public void btnGetAuthCodeClick() {
        // The phone is only trimmed here and is not format-checked, unlike the reset path; it goes
        // to AuthCodeUtil together with the fixed "2" argument.
        String phoneNum = etPhoneNum.getText().toString().trim();
        AuthCodeUtil acu = new AuthCodeUtil();
        acu.getServerAuthCode(ForgetPasswordActivity.this, phoneNum, "2");
    }

    @OnClick(R.id.btn_modify_pwd)
    public void btnModifyPwdClick() {
        String phoneNum = etPhoneNum.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        // Unlike the phone and password, the code is not trimmed, so any spaces count toward the
        // length check and are sent as typed.
        String authCode = etAuthCode.getText().toString();
        if (verifyResetPwdParam(phoneNum, newPwd, authCode)) {
            ResetPwdParam param = new ResetPwdParam();
            param.setPhone(phoneNum);
            param.setPwd(newPwd);
            param.setVerificationCode(authCode);
            // Stays null when getJsonParam throws either checked exception; the toast then shows
            // the exception message and the null check below skips the request.
            JSONObject requestParam = null;
            try {
                requestParam = param.getJsonParam();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                ToastUtils.showShortToast(e.getMessage());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                ToastUtils.showShortToast(e.getMessage());
            }
            if (requestParam != null)
                serverResetPwd(requestParam);
        }
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }

    /**
     * Must run after ButterKnife.bind, because toolbar and tvAppBarTitle are null until binding.
     */
    private void initview() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        tvAppBarTitle.setText(R.string.reset_pwd);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding has to follow setContentView, since the views are looked up in that content; the
        // Unbinder is kept for onDestroy.
        bind = ButterKnife.bind(this);
        showContent();

        initview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that runs without bind ever having been assigned.
        if (bind != null)
            bind.unbind();
    }

    private void serverResetPwd(JSONObject requestParam) {
        showProgressDialog(ForgetPasswordActivity.this);
        Map<String, String> ecrtRequestParam = encrytLoginData(requestParam, "reset_password");
        // The request runs on an io thread, while both callbacks run on the main thread so they
        // can touch the dialog and show toasts.
        addSubscription(HttpClient.Builder.getAppService().serverResetPwd(ecrtRequestParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    // On error this method only hides the dialog and shows nothing further.
                    @Override
                    public void _onError(String message, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        hideProgressDialog();
                        ToastUtils.showShortToast("重置成功，请返回登录");
                    }
                }));
    }

    /**
     * Checks run in order and only the first failure shows a toast. Example: with a valid phone
     * and the password "abc12" (5 chars), the code shows the password toast and returns false
     * without looking at the code. A 6-char password with a 4-char code returns true.
     */
    private boolean verifyResetPwdParam(String phoneNum, String newPwd, String authCode) {
        boolean valid = false;
        if (!PatternMatcher.checkPhoneNum(phoneNum)) {
            ToastUtils.showShortToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6) {
            ToastUtils.showShortToast("密码不得少于6位");
        } else if (TextUtils.isEmpty(authCode) || authCode.length() < 4) {
            ToastUtils.showShortToast("请输入正确的验证码");
        } else {
            valid = true;
        }
        return valid;
    }
}
