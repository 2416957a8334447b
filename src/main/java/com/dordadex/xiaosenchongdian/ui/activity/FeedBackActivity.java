/*
 * Lets the user send a feedback message with a contact number. A submit click checks the two
 * inputs in order and stops at the first failure with a toast. When both pass, it builds a
 * FeedBackParam and converts it to JSON. The JSON goes through encrytData with the action
 * "insert_suggestion" and is sent by the app's HTTP service. The request runs on the io scheduler
 * and the result is handled on the main thread. Success shows a toast and closes the screen; an
 * error only hides the progress dialog.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.FeedBackParam;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends BaseActivity {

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
    @BindView(R.id.suggestion_ET)
    EditText suggestionET;
    @BindView(R.id.suggestion_ContactNum)
    EditText suggestionContactNum;
    @BindView(R.id.suggestion_submitBtn)
    Button suggestionSubmitBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Must follow setContentView. Before binding, all @BindView fields are null.
        ButterKnife.bind(this);
        showContent();
        initView();
    }

    private void initView() {
        initToolBar();

    }

    private void initToolBar() {
        tvAppBarTitle.setText(R.string.feed_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }

    @OnClick(R.id.suggestion_submitBtn)
    public void suggestionSubmitClick() {
        // The content is trimmed but the phone is not. Blank content counts as empty, while a
        // phone made only of spaces passes the check.
        String content = suggestionET.getText().toString().trim();
        String phone = suggestionContactNum.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入您的反馈意见");
        } else if (content.length() > 500) {
            ToastUtils.showShortToast("您输入的反馈意见过长");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入您的联系方式");
        } else {
            FeedBackParam param = new FeedBackParam();
            param.setPhone(phone);
            param.setContent(content);
            // Reached only when every check above passes. Each failing case shows one toast and
            // sends nothing.
            serverSubmitFeedBack(param.getJsonParam());
        }
    }

    private void serverSubmitFeedBack(JSONObject jsonParam) {
        // Builds the request map from the JSON and the action name "insert_suggestion". The dialog
        // is shown before subscribing and hidden in both callbacks.
        Map<String, String> map = encrytData(jsonParam, "insert_suggestion");
        showProgressDialog(this);
        // The subscription is handed to addSubscription rather than kept in a field here.
        addSubscription(HttpClient.Builder.getAppService().submitFeedBack(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void _onError(String error, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        hideProgressDialog();
                        ToastUtils.showShortToast("提交成功");
                        // Closes the screen only after the server reports success.
                        finish();
                    }
                }));
    }

}
