/*
 * Runs the sign-in screen; only the login button sends a request, and the register and
 * forgot-password taps just start those screens. login() trims and checks the two fields and maps
 * the radio choice to a numeric type. It then builds a JSON body, passes it through BaseActivity's
 * encrytLoginData, and sends the resulting map to serverLogin on an IO thread. The reply is
 * handled on the main thread. On success the session values are written to SPUtils before the next
 * screen starts.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.OperationPlatformMainActivity;
import com.dordadex.xiaosenchongdian.operationPlatform.util.digest.DigestUtils;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login of a driver (type 1) or an operator (type 2). On success it stores the login and opens
 * the main screen of that type.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhoneNum;
    private EditText etPwd;
    private RadioGroup rgLoginType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        showContent();
        findViewById(R.id.fl_title_back).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_app_bar_title)).setText(R.string.login);
        etPhoneNum = findViewById(R.id.et_phone_num);
        etPwd = findViewById(R.id.et_pwd);
        rgLoginType = findViewById(R.id.rg_login_type);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    /**
     * Both fields are trimmed before the empty check, so input made only of spaces counts as empty
     * and shows the prompt without sending any request.
     */
    private void login() {
        final String phone = etPhoneNum.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast("请输入手机号和密码");
            return;
        }
        // Only the operator button gives 2; the driver button and the case with no button checked
        // (id -1) both give 1.
        final int type = rgLoginType.getCheckedRadioButtonId() == R.id.rb_login_operator ? 2 : 1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            // The pwd value is DigestUtils.shaHex of the password with the phone appended, e.g.
            // password abc and phone 123 give shaHex("abc123").
            jsonObject.put("pwd", DigestUtils.shaHex(pwd + phone));
            jsonObject.put("type", type);
            // The timestamp is sent as a decimal string of the current epoch milliseconds.
            jsonObject.put("tempstamp", System.currentTimeMillis() + "");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("校验参数失败");
            return;
        }
        // A null map ends the login here, before the progress dialog is shown, so nothing has to
        // be hidden.
        Map<String, String> map = encrytLoginData(jsonObject, "login");
        if (map == null) {
            return;
        }
        // The dialog is hidden in both onSuccess and _onError, so every finished request clears
        // it.
        showProgressDialog(this);
        Subscription subscription = HttpClient.Builder.getAppService().serverLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        hideProgressDialog();
                        SPUtils.putString("spkey_uid", result.getString("id"));
                        SPUtils.putString("spkey_token", result.getString("token"));
                        SPUtils.putString("spkey_user_name", result.getString("phone"));
                        // The type stored here is the one captured before the request, and the
                        // same value picks the operator or driver main screen below.
                        SPUtils.putInt("spkey_login_type", type);
                        SPUtils.putBoolean("spkey_is_login", true);
                        // finish() after starting the main screen takes the login screen off the
                        // back stack, so Back from the main screen does not return here.
                        startActivity(new Intent(LoginActivity.this,
                                type == 2 ? OperationPlatformMainActivity.class : MainActivity.class));
                        finish();
                    }

                    @Override
                    public void _onError(String msg, int code) {
                        hideProgressDialog();
                    }
                });
        addSubscription(subscription);
    }
}
