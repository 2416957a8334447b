/*
 * Settings screen: it sets up the toolbar, and its rows open other activities or show a
 * clear-cache dialog. Logout asks for confirmation, then clears SPUtils and restarts at
 * LoginActivity in a cleared task. The version row sends the app's version code to
 * "version_check". When the reply status is "1", updateApp starts UpdateAppUtils, but only if the
 * server code is higher and a download link is present.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.UpdateVersionParam;
import com.dordadex.xiaosenchongdian.bean.upbean.UpdateVersionBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.utils.ClearCacheUtil;
import com.dordadex.xiaosenchongdian.utils.CommonUtils;
import com.dordadex.xiaosenchongdian.utils.DialogUtil;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.UpdateAppUtils;

/**
 * 描述: 设置页面
 */
public class SettingsActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_tv_app_bar)
    FrameLayout flTvAppBar;
    @BindView(R.id.fl_title_back)
    FrameLayout flTitleBack;
    @BindView(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_helper)
    RelativeLayout rlHelper;
    @BindView(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.rl_update_version)
    RelativeLayout rlUpdateVersion;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.tv_app_bar)
    TextView tvAppBar;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    /**
     * Read inside its own click listener, which runs after showClearCacheDialog has stored the
     * returned dialog here, so the buttons can dismiss it.
     */
    private Dialog dialog;
    /**
     * Both dialog fields are reassigned on every logout click.
     */
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        showContent();
        initview();
    }

    private void checkVersionUpdate() {

        // The local version code is sent as natureNo, and updateApp compares it again with the
        // server's code.
        Integer appVersionCode = CommonUtils.getAppVersionCode();

        UpdateVersionParam updateVersionParam = new UpdateVersionParam();
        updateVersionParam.setNatureNo(appVersionCode);

        JSONObject jsonParam = updateVersionParam.getJsonParam();
        Map<String, String> params = encrytData(jsonParam,"version_check");
        serverCheckVersion(params);

    }

    private void exitLogin() {

        // After the stored preferences are cleared, NEW_TASK together with CLEAR_TASK removes the
        // existing activities, so Back cannot return to this screen from LoginActivity.
        SPUtils.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    private void initToolBar() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        tvAppBarTitle.setText(R.string.settings);
    }


    private void initview() {
        initToolBar();

    }


    /**
     * Status "1" leads to updateApp and status "0" shows "already the latest version". A null
     * reply or any other status does nothing, and an error only hides the progress dialog.
     */
    private void serverCheckVersion(Map<String, String> params) {

        addSubscription(HttpClient.Builder.getAppService().serverCheckVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<UpdateVersionBean>() {


                    @Override
                    public void _onError(String error, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(UpdateVersionBean updateVersionBean) {


                        if (updateVersionBean != null) {
                            if ("1".equals(updateVersionBean.getStatus())) {
                                updateApp(updateVersionBean);
                            }
                        }
                        if (updateVersionBean != null && "0".equals(updateVersionBean.getStatus())) {
                            ToastUtils.showShortToast("已经是最新版本");
                        }


                    }
                })

        );

    }

    private void showClearCacheDialog() {

        dialog = DialogUtil.showClearCacheDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm clears all cache and then dismisses the dialog; Cancel only dismisses
                // it.
                if (view.getId() == R.id.btn_confirm) {
                    ClearCacheUtil.clearAllCache(SettingsActivity.this);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                if (view.getId() == R.id.btn_cancel) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Fills in the cache-size label. If computing the size throws, the trace is printed and
        // the label keeps its layout text.
        if (dialog != null) {
            TextView tv = (TextView) dialog.findViewById(R.id.tv_cache_size);
            try {
                tv.setText("应用缓存" + ClearCacheUtil.getTotalCacheSize(SettingsActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void updateApp(UpdateVersionBean updateVersionBean) {

        Integer appVersionCode = CommonUtils.getAppVersionCode();
        int isForce = updateVersionBean.getIsForce();
        int serverVersionCode = updateVersionBean.getNatureNo();
        String serverVersionName = updateVersionBean.getVersionNo();
        String downloadUrl = updateVersionBean.getLinkUrl();
        String content = updateVersionBean.getContent();

        // Only isForce equal to 1 makes the update forced; any other value leaves it optional.
        Boolean isForceUpdate = false;
        if (isForce == 1) {
            isForceUpdate = true;
        }
        // For example, a local code of 5 with a server code of 6 and a non-empty link starts the
        // update, while a server code of 5 or an empty link does nothing.
        if (serverVersionCode > appVersionCode) {
            if (!TextUtils.isEmpty(downloadUrl)) {
                UpdateAppUtils
                        .from(this)
                        .serverVersionCode(serverVersionCode)//服务器上新版本的 versionCode
                        .serverVersionName(serverVersionName)//服务器上新版本的 versionName
                        .downloadBy(1004)  //文件下载方式
                        .apkPath(downloadUrl)//下载app的地址
                        .isForce(isForceUpdate)//是否强制更新
                        .updateInfo(content)  //版本信息
                        .showNotification(true)
                        .needFitAndroidN(true)
                        .checkBy(1002)
                        .update();
            }
        }
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }

    @OnClick(R.id.btn_logout)
    public void btnLogout() {
        //退出登录
        builder = new AlertDialog.Builder(SettingsActivity.this);

        // The negative button's handler is empty, so it just closes the dialog; the positive
        // button logs out through exitLogin.
        alert = builder.setTitle("是否确定退出登录!!!")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitLogin();

                    }
                }).create();
        alert.show();
    }

    @OnClick(R.id.rl_about_us)
    public void rlAboutUs() {
        startActivity(new Intent(SettingsActivity.this, AboutUsActivity.class));
    }

    //清除缓存
    @OnClick(R.id.rl_clear_cache)
    public void rlClearCache() {
        showClearCacheDialog();
    }

    //反馈中心
    @OnClick(R.id.rl_feed_back)
    public void rlFeedBack() {
        startActivity(new Intent(SettingsActivity.this, FeedBackActivity.class));
    }

    //使用帮助
    @OnClick(R.id.rl_helper)
    public void rlHelper() {
        startActivity(new Intent(SettingsActivity.this, UsingHelpActivity.class));
    }

    //修改密码
    @OnClick(R.id.rl_modify_password)
    public void rlModifyPassword() {
        startActivity(new Intent(SettingsActivity.this, ModifyPasswordActivity.class));
    }

    //版本更新
    @OnClick(R.id.rl_update_version)
    public void rlUpdateVersion() {
        // Triggered by the update-version row, this runs the version check described in
        // checkVersionUpdate.
        checkVersionUpdate();
    }
}
