/*
 * Lets a signed-in user change their password. Creation binds the views and fills in the toolbar
 * and the phone number read from SPUtils. The submit button checks the three password fields and
 * then sends the old and new password to the server. A successful reply clears stored preferences
 * and restarts the task at LoginActivity, so the user must sign in again with the new password. A
 * failed check is reported by a toast and stops the flow before any request is made.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.ModifyPwdParam;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPasswordActivity extends BaseActivity {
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
    TextView etPhoneNum;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_again_pwd)
    EditText etAgainPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // initView writes into bound fields, so binding has to happen before it runs or those
        // fields are still null.
        ButterKnife.bind(this);
        showContent();
        initView();
    }

    /**
     * 退出登录，到登陆页面，清除栈
     */
    private void exitLogin() {
        SPUtils.clear();
        Intent intent = new Intent(ModifyPasswordActivity.this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the current task, so pressing back on
        // the login screen cannot return to a signed-in page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * toolbar的展示
     */
    private void initToolbar() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        tvAppBarTitle.setText(R.string.modify_password);
    }

    private void initView() {
        // The number shown is the one saved under spkey_user_name; the empty default leaves the
        // field blank when nothing is stored.
        String phone = SPUtils.getString("spkey_user_name", "");
        etPhoneNum.setText(phone);

        initToolbar();
    }

    /**
     * 向服务器提交新密码
     */
    private void submitNewPwd(JSONObject jsonParam) {
        // The JSON body and the key modify_password go through encrytData, and the map it returns
        // is what the service call sends.
        Map<String, String> params = encrytData(jsonParam, "modify_password");
        // Registered through addSubscription; the request runs on the io scheduler and the
        // callbacks on the main thread, so they may show toasts and start activities.
        addSubscription(HttpClient.Builder.getAppService().submitNewPwd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void _onError(String message, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.showShortToast("修改成功");
                        // Ends the session after a successful change, so the new password is first
                        // used at the next login.
                        exitLogin();
                    }
                }));
    }

    /**
     * 重置密码参数校验
     */
    private boolean verifyResetPwdParam(String phoneNum, String oldPwd, String newPwd, String againPwd) {
        // Checks run in order and stop at the first failure, so only one toast appears; e.g. an
        // old password of "12345" is reported here even if the new ones also differ.
        if (TextUtils.isEmpty(oldPwd) || oldPwd.length() < 6) {
            ToastUtils.showShortToast("旧密码不得少于6位");
            return false;
        }
        if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6) {
            ToastUtils.showShortToast("密码不得少于6位");
            return false;
        }
        if (TextUtils.isEmpty(againPwd) || againPwd.length() < 6) {
            ToastUtils.showShortToast("再次输入的密码不得少于6位");
            return false;
        }
        // Equality is checked only after both lengths pass, so "abcdef" and "abcdeg" reach this
        // line and are rejected as different.
        if (!newPwd.equals(againPwd)) {
            ToastUtils.showShortToast("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_submit)
    public void btnSubmitClick() {
        // Every field is trimmed before validation, so leading or trailing spaces neither count
        // toward the six-character minimum nor get sent.
        String phone = etPhoneNum.getText().toString().trim();
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etPwd.getText().toString().trim();
        String againPwd = etAgainPwd.getText().toString().trim();
        if (verifyResetPwdParam(phone, oldPwd, newPwd, againPwd)) {
            ModifyPwdParam param = new ModifyPwdParam();
            param.setOldPwd(oldPwd);
            param.setNewPwd(newPwd);
            JSONObject jsonParam = null;
            try {
                jsonParam = param.getJsonParam();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("参数有误");
            }
            submitNewPwd(jsonParam);
        }
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }

}
