/*
 * Wraps each subclass's layout in a shared frame that holds a loading animation and an error view
 * with a retry button, and switches between these three with showLoading and showContent.
 * setContentView must run before those two methods and before onRetry can fire, because it is the
 * only place the frame's views are looked up. The class also builds signed request maps from the
 * stored user id and token, collects Rx subscriptions so onDestroy can cancel them together, and
 * listens on the default EventBus. A device-change message there clears stored preferences and
 * sends the user to the login screen.
 */
package com.dordadex.xiaosenchongdian.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.ui.activity.LoginActivity;
import com.dordadex.xiaosenchongdian.utils.PerfectClickListener;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.SignUtil;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {

    /**
     * The subclass's own inflated layout, placed inside the frame's container; it stays hidden
     * until showContent runs.
     */
    public View baseContenView;
    private View baseView;
    private LinearLayout llProgressBar;
    private View refresh;
    private AnimationDrawable mAnimationDrawable;
    private Unbinder unbinder;
    private CompositeSubscription mCompositeSubscription;
    private ProgressDialog progressDialog;

    /**
     * The composite is created on first use. onDestroy and removeSubscription unsubscribe it and
     * set it to null, so the next add starts a new one. An unsubscribed RxJava composite would
     * cancel anything added to it at once.
     */
    public void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    protected <T extends View> T findView(int viewId) {
        return findViewById(viewId);
    }

    /**
     * The fields read here are set in setContentView, so calling this first throws a
     * NullPointerException. Each check skips a setter or stop call that would change nothing.
     */
    protected void showContent() {
        if (llProgressBar.getVisibility() != View.GONE)
            llProgressBar.setVisibility(View.GONE);
        if (mAnimationDrawable.isRunning())
            mAnimationDrawable.stop();
        if (refresh.getVisibility() != View.GONE)
            refresh.setVisibility(View.GONE);
        if (baseContenView.getVisibility() != View.VISIBLE)
            baseContenView.setVisibility(View.VISIBLE);
    }

    protected void showLoading() {
        if (llProgressBar.getVisibility() != View.VISIBLE)
            llProgressBar.setVisibility(View.VISIBLE);
        if (!mAnimationDrawable.isRunning())
            mAnimationDrawable.start();
        if (baseContenView.getVisibility() != View.GONE)
            baseContenView.setVisibility(View.GONE);
        if (refresh.getVisibility() != View.GONE)
            refresh.setVisibility(View.GONE);
    }


    /**
     * Runs after the error view is clicked, once showLoading has already switched the frame; a
     * subclass reloads here and calls showContent when it is done.
     */
    protected void onRetry() {

    }

    /**
     * Returns null after showing a toast when the stored uid or token is missing, or when signing
     * throws, so callers must check for null. The sign is computed over data (left out when object
     * is null), code and emp_guid, with the token as key, and only then added to the map.
     */
    public Map<String, String> encrytData(JSONObject object, String service_code) {
        Map<String, String> map = new HashMap<>();
        String emp_guid = SPUtils.getString("spkey_uid", "");
        String token = SPUtils.getString("spkey_token", "");
        if (TextUtils.isEmpty(emp_guid) || TextUtils.isEmpty(token)) {
            ToastUtils.showShortToast(AppConstant.ERROR_PARAM);
            return null;
        }
        if (object != null) {
            map.put("data", object.toJSONString());
        }
        map.put("code", service_code);
        map.put("emp_guid", emp_guid);
        try {
            map.put("sign", SignUtil.generateSignature(map, token));
        } catch (Exception e) {
            e.printStackTrace();
            map = null;
            ToastUtils.showShortToast(AppConstant.ERROR_PARAM);
        }
        return map;
    }

    /**
     * Parses the text into a JSONObject and signs it the same way.
     */
    public Map<String, String> encrytData(String data, String service_code) {
        return encrytData(JSONObject.parseObject(data), service_code);
    }

    /**
     * Same shape as encrytData but without emp_guid or the stored token, so it can be used before
     * login; a signing failure likewise gives null and a toast.
     */
    public Map<String, String> encrytLoginData(JSONObject object, String service_code) {
        Map<String, String> map = new HashMap<>();
        if (object != null) {
            map.put("data", object.toJSONString());
        }
        map.put("code", service_code);
        try {
            map.put("sign", SignUtil.generateSignature(map, ""));
        } catch (Exception e) {
            e.printStackTrace();
            map = null;
            ToastUtils.showShortToast(AppConstant.ERROR_PARAM);
        }
        return map;
    }

    /**
     * Does nothing if the dialog was never created or is already closed.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy. EventBus accepts the registration because this
        // class declares a @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressDialog();

        EventBus.getDefault().unregister(this);

        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }

        // Null when setContentView was never called, since binding happens there.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Every String posted on the default bus reaches each live subclass on the main thread. Only
     * MSG_DEVICE_CHANGE is acted on; any other value is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String value) {
        Log.d("onEventMainThread", "BaseActivity---" + value);
        switch (value) {
            case AppConstant.MSG_DEVICE_CHANGE:
                toLoginActivity();
                break;
        }
    }

    public void removeSubscription() {
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        this.baseView = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        // Inflated without a parent, so the match-parent layout params are set explicitly before
        // it is added to the container.
        this.baseContenView = LayoutInflater.from(this).inflate(layoutResID, null, false);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.baseContenView.setLayoutParams(relParams);
        ((RelativeLayout) this.baseView.findViewById(R.id.container)).addView(this.baseContenView);
        // Installs the frame on the window directly; after this, findView can see the frame's ids.
        getWindow().setContentView(this.baseView);

        this.llProgressBar = (LinearLayout) findView(R.id.ll_progress_bar);
        this.refresh = findView(R.id.ll_error_refresh);

        ImageView img = (ImageView) findView(R.id.img_progress);
        // Assumes the img_progress drawable is an AnimationDrawable. Starting it here, with the
        // content hidden at the end of this method, opens the screen in its loading state.
        this.mAnimationDrawable = ((AnimationDrawable) img.getDrawable());
        if (!mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
        refresh.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showLoading();
                onRetry();
            }
        });
        this.baseContenView.setVisibility(View.GONE);

        // Binds after the frame is installed, so ButterKnife finds the subclass's views in the
        // window.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * The dialog is built once with the first context passed and reused after that; it cannot be
     * cancelled, so only hideProgressDialog closes it.
     */
    public void showProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在加载中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * Clearing preferences removes the uid and token, so encrytData returns null until the user
     * logs in again. The flags make login the root of a new task and drop the current back stack.
     */
    public void toLoginActivity() {
        SPUtils.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("key_login_type", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
