/*
 * Shows the operations-management screen: a WebView loads a bundled HTML page, and three signed
 * POST requests fetch top figures, a list, and per-month electricity statistics for that page.
 * Each request reads uid and token from SharedPreUtil, signs data, code and emp_guid with the
 * token, and on a zero result code re-encodes the whole response body and hands it to a page
 * function through a delayed javascript: URL. The WebView must be set up in initview before
 * initData fires the requests, because every success path posts to wvOperationManage.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.operationPlatform.Constant;
import com.dordadex.xiaosenchongdian.operationPlatform.model.bean.ResultBean;
import com.dordadex.xiaosenchongdian.operationPlatform.util.SharedPreUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.StrKit;
import com.dordadex.xiaosenchongdian.operationPlatform.util.TimeUtil;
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

public class OperationMangeActivity extends AppCompatActivity implements IWebPageView {
    private FrameLayout frameLayout;
    private WebView wvOperationManage;
    private MyWebChromeClient mWebChromeClient;

    private static String toScriptArgument(String response) {
        return JSONObject.parseObject(response).toJSONString()
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * Defers the getOperation call by 500 ms on the WebView's own message queue, so it runs on the
     * UI thread. The script runs in whatever page is loaded at that moment, so getOperation must
     * already be defined then. data is spliced in unquoted and must already be valid script, which
     * toScriptArgument provides.
     */
    private void setWebTopData(final String data) {
        wvOperationManage.postDelayed(new Runnable() {
            @Override
            public void run() {
                wvOperationManage.loadUrl("javascript:getOperation(" + data + ")");
            }
        }, 500);
    }

    /**
     * Same deferred call as setWebTopData, but delivers the list response to the page's
     * getListAll.
     */
    private void setWebDownData(final String data) {
        wvOperationManage.postDelayed(new Runnable() {
            @Override
            public void run() {
                wvOperationManage.loadUrl("javascript:getListAll(" + data + ")");
            }
        }, 500);
    }

    /**
     * Starts three independent asynchronous requests. Their responses can arrive in any order, and
     * each one feeds its own page function, so no ordering between them is needed. The statistics
     * request starts with the value TimeUtil.getYearMonth returns.
     */
    private void initData() {
        requestTopData();
        requestDownData();
        getElcStatistics(TimeUtil.getYearMonth());
    }

    /**
     * Configures the WebView, attaches the clients and the js2java bridge, then loads the bundled
     * page. The clients and the bridge are set before loadUrl so that the first load already uses
     * them.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        WebSettings ws = wvOperationManage.getSettings();

        // 屏蔽file域拒绝访问权限
        ws.setAllowUniversalAccessFromFileURLs(true);
        ws.setLoadWithOverviewMode(false);
        ws.setSaveFormData(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        // With the app cache off and LOAD_NO_CACHE set, each visit fetches resources again instead
        // of using stored copies.
        ws.setAppCacheEnabled(false);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setUseWideViewPort(true);

        wvOperationManage.setInitialScale(1);
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setDomStorageEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportMultipleWindows(true);
        // setMixedContentMode exists only from API 21, hence the version check; older devices keep
        // the WebView's default mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        ws.setTextZoom(100);
        mWebChromeClient = new MyWebChromeClient(this);
        wvOperationManage.setWebChromeClient(mWebChromeClient);


        // Page scripts reach the Js2Java object as window.js2java; the SuppressLint annotation on
        // the method silences the lint check for this call.
        wvOperationManage.addJavascriptInterface(new Js2Java(this), "js2java");
        wvOperationManage.setWebViewClient(new MyWebViewClient(this));

        wvOperationManage.loadUrl("file:///android_asset/operationsManagement.html");

    }

    /**
     * Wires the title bar, with its title text and a back control that finishes the activity, and
     * then the WebView. It assigns wvOperationManage, which every delayed page call depends on.
     */
    private void initview() {
        frameLayout = (FrameLayout) findViewById(R.id.app_bar_warn_manage);
        ((TextView) frameLayout.findViewById(R.id.tv_app_bar_title)).setText("运营管理");
        ((FrameLayout) frameLayout.findViewById(R.id.fl_title_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wvOperationManage = (WebView) findViewById(R.id.wv_operation_manage);
        initWebview();
    }

    /**
     * Fetches the top-of-page figures. A blank uid or token stops before any network call, with a
     * prompt to log in again; a signing failure also stops, with a toast.
     */
    private void requestTopData() {
        Map<String, String> relevantInfo = new HashMap<>();
        SharedPreUtil instance = SharedPreUtil.getInstance(OperationMangeActivity.this);
        String uid = instance.getUid();
        String token = instance.getToken();

        if (StrKit.isBlank(uid) || StrKit.isBlank(token)) {
            UtilsMZ.showToast(this, "请退出后重新登录");
            return;
        }
        String data = "";
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The timestamp, under the key tempstamp, makes each signed payload differ from the
            // previous one.
            jsonObject.put("tempstamp", System.currentTimeMillis() + "");
            data = jsonObject.toJSONString();

            relevantInfo.put("data", data);
            relevantInfo.put("code", "get_operation_top_datas");
            relevantInfo.put("emp_guid", uid);
            // The signature covers exactly data, code and emp_guid, and the form below posts those
            // same three values plus sign. A change to any of these parameters has to be made in
            // both places to keep them equal.
            sign = SignUtil.generateSignature(relevantInfo, token);

        } catch (Exception e) {
            e.printStackTrace();
            UtilsMZ.showToast(OperationMangeActivity.this, "校验参数失败");
            return;
        }

        OkHttpUtils.post()
                .url(AppConstant.serverUrl() + "mobile/normal.mobi")
                .addParams("code", "get_operation_top_datas")
                .addParams("data", data)
                .addParams("emp_guid", uid)
                .addParams("sign", sign)
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UtilsMZ.showToast(OperationMangeActivity.this, "请求失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ResultBean resultBean = JSONObject.parseObject(response, ResultBean.class);
                            // Only result code 0 reaches the page. Any exception from parsing, a
                            // null bean, or toScriptArgument ends in the catch with a toast.
                            if (resultBean.getCode() == 0) {
                                setWebTopData(toScriptArgument(response));
                            } else {
                                UtilsMZ.showToast(OperationMangeActivity.this, "查询结果出错");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UtilsMZ.showToast(OperationMangeActivity.this, "请求数据异常");
                        }
                    }
                });
    }

    /**
     * Same flow as requestTopData with code get_operation_down_datas; success delivers the body to
     * getListAll.
     */
    private void requestDownData() {
        Map<String, String> relevantInfo = new HashMap<>();
        SharedPreUtil instance = SharedPreUtil.getInstance(OperationMangeActivity.this);
        String uid = instance.getUid();
        String token = instance.getToken();

        if (StrKit.isBlank(uid) || StrKit.isBlank(token)) {
            UtilsMZ.showToast(this, "请退出后重新登录");
            return;
        }
        String data = "";
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tempstamp", System.currentTimeMillis() + "");
            data = jsonObject.toJSONString();

            relevantInfo.put("data", data);
            relevantInfo.put("code", "get_operation_down_datas");
            relevantInfo.put("emp_guid", uid);
            sign = SignUtil.generateSignature(relevantInfo, token);

        } catch (Exception e) {
            e.printStackTrace();
            UtilsMZ.showToast(OperationMangeActivity.this, "校验参数失败");
            return;
        }

        OkHttpUtils.post()
                .url(AppConstant.serverUrl() + "mobile/normal.mobi")
                .addParams("code", "get_operation_down_datas")
                .addParams("data", data)
                .addParams("emp_guid", uid)
                .addParams("sign", sign)
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UtilsMZ.showToast(OperationMangeActivity.this, "请求失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ResultBean resultBean = JSONObject.parseObject(response, ResultBean.class);
                            if (resultBean.getCode() == 0) {
                                setWebDownData(toScriptArgument(response));
                            } else {
                                UtilsMZ.showToast(OperationMangeActivity.this, "查询结果出错");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UtilsMZ.showToast(OperationMangeActivity.this, "请求数据异常");
                        }
                    }
                });
    }

    /**
     * Deferred 500 ms like the other setters; sends the statistics to the page's getRankList.
     */
    private void setWebElcStatistics(final String data) {
        wvOperationManage.postDelayed(new Runnable() {
            @Override
            public void run() {
                wvOperationManage.loadUrl("javascript:getRankList(" + data + ")");
            }
        }, 500);
    }

    /**
     * Runs set(data) in the page. When Constant.version is above KITKAT it uses evaluateJavascript
     * and ignores the result; otherwise it uses loadUrl, posted to the UI thread without delay.
     */
    private void testEvaluateJavascript(final String data) {
        if (Constant.version > Build.VERSION_CODES.KITKAT) {
            wvOperationManage.evaluateJavascript("javascript:set(" + data + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        } else {
            wvOperationManage.post(new Runnable() {
                @Override
                public void run() {
                    wvOperationManage.loadUrl("javascript:set(" + data + ")");
                }
            });
        }
    }

    /**
     * Empty override, so pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The IWebPageView callbacks from here on are empty, so calls to them, for example from the
     * clients built with this activity, change nothing on screen.
     */
    @Override
    public void showWebView() {

    }

    @Override
    public void hindWebView() {

    }

    @Override
    public void startProgress() {

    }

    @Override
    public void progressChanged(int progress) {

    }

    @Override
    public void addImageClickListener() {

    }

    /**
     * Public, unlike the other requests, so callers outside this class can ask for another month.
     * It follows the same signing and posting flow as requestTopData, with date added to data next
     * to the timestamp. date must be non-null, since Log.d rejects a null message.
     */
    public void getElcStatistics(String date) {
        Log.d("cZc", date);
        Map<String, String> relevantInfo = new HashMap<>();
        SharedPreUtil instance = SharedPreUtil.getInstance(OperationMangeActivity.this);
        String uid = instance.getUid();
        String token = instance.getToken();

        if (StrKit.isBlank(uid) || StrKit.isBlank(token)) {
            UtilsMZ.showToast(this, "请退出后重新登录");
            return;
        }
        String data = "";
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("date", date);
            jsonObject.put("tempstamp", System.currentTimeMillis() + "");
            data = jsonObject.toJSONString();

            relevantInfo.put("data", data);
            relevantInfo.put("code", "get_operation_elc_statistics");
            relevantInfo.put("emp_guid", uid);
            sign = SignUtil.generateSignature(relevantInfo, token);

        } catch (Exception e) {
            e.printStackTrace();
            UtilsMZ.showToast(OperationMangeActivity.this, "校验参数失败");
            return;
        }

        OkHttpUtils.post()
                .url(AppConstant.serverUrl() + "mobile/normal.mobi")
                .addParams("code", "get_operation_elc_statistics")
                .addParams("data", data)
                .addParams("emp_guid", uid)
                .addParams("sign", sign)
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UtilsMZ.showToast(OperationMangeActivity.this, "请求失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ResultBean resultBean = JSONObject.parseObject(response, ResultBean.class);
                            if (resultBean.getCode() == 0) {
                                setWebElcStatistics(toScriptArgument(response));
                            } else {
                                UtilsMZ.showToast(OperationMangeActivity.this, "查询结果出错");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UtilsMZ.showToast(OperationMangeActivity.this, "请求数据异常");
                        }
                    }
                });
    }

    /**
     * initview has to run before initData so that wvOperationManage is set before any response
     * posts to it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_manage);
        initview();
        initData();
    }

}
