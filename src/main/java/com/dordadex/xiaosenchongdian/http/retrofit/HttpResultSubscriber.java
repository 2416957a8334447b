/*
 * Adapts an RxJava Subscriber for responses wrapped in BaseDataObject, turning every outcome into
 * one of two abstract callbacks: onSuccess, or _onError with a numeric code. A success code passes
 * the wrapper's message payload on to onSuccess. Server failure codes and thrown errors both end
 * in _onError: -9999 for connection, timeout and null-pointer failures, and -9998 for anything
 * unrecognised. In both onNext and the ApiException path, a message equal to
 * AppConstant.MSG_DEVICE_CHANGE is also posted on the default EventBus.
 */
package com.dordadex.xiaosenchongdian.http.retrofit;

import android.util.Log;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.bean.upbean.BaseDataObject;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public abstract class HttpResultSubscriber<T> extends Subscriber<BaseDataObject<T>> {

    @Override
    public void onCompleted() {
        Log.d("HttpResultSubscriber","HttpResultSubscriber   onCompleted");

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Connection and timeout failures, and any NullPointerException, are reported alike:
        // callback code -9999 plus a long toast from the net_erro string resource.
        if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof TimeoutException || e instanceof NullPointerException) {// 网络错误
            _onError(e.getMessage(), -9999);// 自定义的错误回调方法
            ToastUtils.showLongToast(R.string.net_erro);
        } else if (e instanceof ApiException) {// 服务器返回的错误
            _onError(e.getMessage(), ((ApiException) e).getmErrorCode());//自定义的错误回调方法
            // The callback runs for every ApiException, but the toast and the device-change
            // broadcast are skipped when its code equals CODE_SUCCESS.
            if (((ApiException) e).getmErrorCode() != AppConstant.CODE_SUCCESS) {
                ToastUtils.showLongToast(((ApiException) e).getmErrorMessage());
                if (AppConstant.MSG_DEVICE_CHANGE.equals(((ApiException) e).getmErrorMessage())) {
                    EventBus.getDefault().post(AppConstant.MSG_DEVICE_CHANGE);
                }
            }
        } else {  //未知错误
            _onError(e.getMessage(), -9998);  //自定义的错误回调方法
        }
    }

    @Override
    public void onNext(BaseDataObject<T> t) {
        if (t.getCode() == AppConstant.CODE_SUCCESS) {
            onSuccess(t.getMessage());
        } else {
            // A non-success code that arrives in onNext is handled as an error here, without going
            // through onError, so no toast is shown on this path.
            _onError(t.getMessage().toString(), t.getCode());
            if (AppConstant.MSG_DEVICE_CHANGE.equals(t.getMessage())) {
                EventBus.getDefault().post(AppConstant.MSG_DEVICE_CHANGE);
            }
        }
    }

    public abstract void onSuccess(T t);

    public abstract void _onError(String msg, int code);

    @Override
    public void onStart() {
        super.onStart();
    }
}
