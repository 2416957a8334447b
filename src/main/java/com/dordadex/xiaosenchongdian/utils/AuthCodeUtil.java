/*
 * Asks the server to send an SMS verification code to a phone number. The number is checked
 * locally first. The body is then wrapped by the activity's encrytLoginData for the send_auth_code
 * action, sent on an IO thread, and handled on the main thread, where success shows a toast.
 */
package com.dordadex.xiaosenchongdian.utils;

import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 短信验证码：请服务器向手机号发送验证码（send_auth_code），type "1" 注册, "2" 重置密码
 */
public class AuthCodeUtil {

    public void getServerAuthCode(BaseActivity activity, String phone, String type) {
        // An invalid number shows a toast and returns without any request.
        if (!PatternMatcher.checkPhoneNum(phone)) {
            ToastUtils.showShortToast("请输入正确的手机号");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("type", type);
        // 登录前的请求，不带 emp_guid
        Map<String, String> map = activity.encrytLoginData(jsonObject, "send_auth_code");
        // A null map ends the call quietly, with no request sent.
        if (map == null) {
            return;
        }
        // The subscription is handed to the activity through addSubscription; the network call
        // runs on Schedulers.io and the callbacks run on the main thread.
        activity.addSubscription(HttpClient.Builder.getAppService().serverGetAuthCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShortToast("验证码已发送");
                    }

                    @Override
                    public void _onError(String msg, int code) {
                    }
                }));
    }
}
