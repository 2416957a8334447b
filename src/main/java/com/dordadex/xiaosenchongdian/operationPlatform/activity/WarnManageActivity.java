/*
 * Shows fault-warning statistics: onCreate wires up the views and a WebView that loads a bundled
 * HTML page, then sends a signed request for the statistics. A successful response goes two ways:
 * to the page through a delayed JavaScript call, and to a text view that shows the unhandled
 * count. Pull-to-refresh repeats the same request, and each outcome of the request stops the
 * refresh spinner. View setup has to finish before the request, because the request and its
 * callbacks use the swipe layout and text views.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.operationPlatform.model.bean.ResultBean;
import com.dordadex.xiaosenchongdian.operationPlatform.model.warn.WarnStatistic;
import com.dordadex.xiaosenchongdian.operationPlatform.util.SharedPreUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.StrKit;
import com.dordadex.xiaosenchongdian.operationPlatform.util.UtilsMZ;
import com.dordadex.xiaosenchongdian.operationPlatform.webview.IWebPageView;
import com.dordadex.xiaosenchongdian.operationPlatform.webview.Js2Java;
import com.dordadex.xiaosenchongdian.operationPlatform.webview.MyWebChromeClient;
import com.dordadex.xiaosenchongdian.operationPlatform.webview.MyWebViewClient;
import com.dordadex.xiaosenchongdian.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WarnManageActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,IWebPageView {
    private SwipeRefreshLayout swipWarnManage;
    private FrameLayout frameLayout;
    private WebView wvWarnManage;
    private MyWebChromeClient mWebChromeClient;
    private TextView tvWarnCount;
    private TextView tvWarnDetail;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_manage);
        // initview must run first, because requestWarnData and its callbacks use swipWarnManage
        // and tvWarnCount, and those are assigned only there.
        initview();
        initData();
    }

    private void initData() {
        requestWarnData();
    }

    /**
     * Sets up the WebView for the local asset page, registers a Js2Java bridge under the name
     * "js2java", then loads index.html. Scripts sent later by evaluateJavascript call
     * getWarnStatisticData on that page.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        WebSettings webSettings = wvWarnManage.getSettings();
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setUseWideViewPort(true);
        wvWarnManage.setInitialScale(1);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportMultipleWindows(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //解决https和http混合请求安全报错的问题
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Text zoom is pinned at 100 percent, so page text does not follow the system font-size
        // setting.
        webSettings.setTextZoom(100);
        mWebChromeClient = new MyWebChromeClient(this);
        wvWarnManage.setWebChromeClient(mWebChromeClient);
        wvWarnManage.addJavascriptInterface(new Js2Java(this), "js2java");
        wvWarnManage.setWebViewClient(new MyWebViewClient(this));

        wvWarnManage.loadUrl("file:///android_asset/index.html");
    }

    //JS代码在webView中执行
    private void evaluateJavascript(final String warnData) {
        // The script runs 500 ms later on the WebView's message queue. Nothing here checks that
        // index.html has finished loading, so the page has to define getWarnStatisticData within
        // that delay.
        wvWarnManage.postDelayed(new Runnable() {
            @Override
            public void run() {
                // warnData is spliced in as a JavaScript expression, so it has to be a valid
                // object literal. For example, {"code":0} becomes
                // getWarnStatisticData({"code":0}).
                String script = "getWarnStatisticData(" + warnData + ")";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    wvWarnManage.evaluateJavascript(script, null);
                } else {
                    // Before KitKat the script goes through a javascript: URL, which is
                    // URL-decoded, so each % is escaped as %25 to reach the page unchanged. For
                    // example, "50%" is sent as "50%25".
                    wvWarnManage.loadUrl("javascript:" + script.replace("%", "%25"));
                }
            }
        },500);
    }

    private void initview() {
        swipWarnManage = (SwipeRefreshLayout) findViewById(R.id.swip_warn_manage);
        swipWarnManage.setOnRefreshListener(this);
        frameLayout = (FrameLayout) findViewById(R.id.app_bar_warn_manage);
        tvWarnCount = (TextView) findViewById(R.id.tv_warn_count);
        tvWarnDetail = (TextView) findViewById(R.id.tv_warn_detail);
        tvWarnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the warning list screen from the application context, with no extras.
                Intent intent = new Intent(getApplicationContext(), WarnListActivity.class);
                startActivity(intent);
            }
        });
        ((TextView) frameLayout.findViewById(R.id.tv_app_bar_title)).setText("告警管理");
        ((FrameLayout) frameLayout.findViewById(R.id.fl_title_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wvWarnManage = (WebView) findViewById(R.id.wv_warn_manage);
        initWebview();
    }

    /**
     * Reads the signed-in uid and token, builds a data JSON that holds only the current time,
     * signs code, data and emp_guid with the token, and posts the form to mobile/normal.mobi.
     */
    private void requestWarnData() {
        Map<String, String> params = new HashMap<>();
        SharedPreUtil sharedPreUtil = SharedPreUtil.getInstance(this);
        final String uid = sharedPreUtil.getUid();
        final String token = sharedPreUtil.getToken();
        // Without a uid or a token nothing is signed or sent; the spinner stops and the user is
        // told to log in again.
        if(StrKit.isBlank(uid) || StrKit.isBlank(token)){
            swipWarnManage.setRefreshing(false);
            UtilsMZ.showToast(this,"请退出后重新登录");
            return;
        }
        String data = "";
        String sign = "";
        try {
            //数据参数
            JSONObject jsonObj = new JSONObject();
            // The value is the current epoch milliseconds as a string, so the data, and with it
            // the signature, differ on each request.
            jsonObj.put("tempstamp", "" + System.currentTimeMillis());
            data = jsonObj.toJSONString();
            //签名参数
            params.put("data", data);
            params.put("code", "get_fault_warning_statistics");
            params.put("emp_guid", uid);
            sign = SignUtil.generateSignature(params, token);
        } catch (Exception e) {
            e.printStackTrace();
            swipWarnManage.setRefreshing(false);
            UtilsMZ.showToast(this,"校验参数失败");
            return;
        }
        OkHttpUtils.post().url(AppConstant.serverUrl() + "mobile/normal.mobi")
                .addParams("code", "get_fault_warning_statistics")
                .addParams("data", data)
                .addParams("emp_guid", uid)
                .addParams("sign", sign)
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                swipWarnManage.setRefreshing(false);
                UtilsMZ.showToast(WarnManageActivity.this,"请求失败，请检查网络");
            }
            @Override
            public void onResponse(String response, int id) {
                // The spinner is stopped before parsing, so it ends on success, on an error code
                // and on a parse failure alike.
                swipWarnManage.setRefreshing(false);
                try {
                    final ResultBean resultBean = JSONObject.parseObject(response, ResultBean.class);
                    if (resultBean.getCode() == 0) {
                        // The page receives the whole response re-serialized, not just the message
                        // part.
                        evaluateJavascript(JSONObject.parseObject(response).toJSONString());
                        // The message is turned into a string with toString and parsed again as
                        // WarnStatistic. Any exception here, including one from a missing message,
                        // is reported by the catch below.
                        WarnStatistic warnStatistic = JSONObject.parseObject(resultBean.getMessage().toString(), WarnStatistic.class);

                        if (warnStatistic != null) {
                            setData(warnStatistic);
                        }else{
                            UtilsMZ.showToast(WarnManageActivity.this,"无更多数据");
                        }
                    } else {
                        UtilsMZ.showToast(WarnManageActivity.this,"查询结果出错");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilsMZ.showToast(WarnManageActivity.this,"请求数据异常");
                }
            }
        });
    }

    /**
     * Only num is shown. For example, num "5" gives 告警未处理5条.
     */
    private void setData(WarnStatistic warnStatistic) {
        String num = warnStatistic.getNum();
        tvWarnCount.setText("告警未处理"+num+"条");
    }

    /**
     * Pull-to-refresh re-runs the same request; the WebView is not reloaded and only receives the
     * new data through evaluateJavascript.
     */
    @Override
    public void onRefresh() {
        requestWarnData();
        if(wvWarnManage!=null){
        }
    }

    /**
     * The IWebPageView callbacks are empty, so the page's progress and visibility events have no
     * effect on this screen.
     */
    @Override
    public void startProgress() {

    }

    @Override
    public void progressChanged(int newProgress) {

    }

    @Override
    public void hindWebView() {

    }

    @Override
    public void showWebView() {

    }

    @Override
    public void addImageClickListener() {

    }
}
