/*
 * Shows a web page inside the app, with the URL and an optional title supplied by whoever starts
 * it through actionStart. onCreate binds the views and reads the two extras. It then configures
 * the WebView with JavaScript on, file access off and a fit-to-screen layout, and loads the URL.
 * Links keep opening in the same WebView, and the hardware back key walks back through its history
 * before leaving the screen.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.zmbp.mzsenyuan.R;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;
    private String openUrl;//访问Url
    private Unbinder bind;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewlayout);
        // Binding must come before getIntentData, which writes to tvAppBarTitle.
        bind = ButterKnife.bind(this);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        getIntentData();
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //允许使用js
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Returning false lets this WebView load the clicked link itself rather than handing the
        // URL to another app such as the system browser.
        webView.setWebViewClient(new WebViewClient() {//不通过系统浏览器访问
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        webView.loadUrl(openUrl);  // 需要访问的网页

        //设置就可以访问了  自适应屏幕
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport honours the page's viewport meta tag, and overview mode zooms out so the
        // page width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);//保存表单数据
        webSettings.setJavaScriptEnabled(true);
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBack(){
        finish();
    }

    /**
     * 获取Intent传递过来的数据
     */
    public void getIntentData() {
        Intent intent = getIntent();
        // param1 is the URL that onCreate loads; param2 is an optional title.
        openUrl = intent.getStringExtra("param1");

        String appbarTitle = intent.getStringExtra("param2");
        // When no title extra was passed, the title view keeps its layout text and colour.
        if (appbarTitle != null) {
            tvAppBarTitle.setTextColor(getResources().getColor(com.yongchun.library.R.color.white));
            tvAppBarTitle.setText(appbarTitle);
        }
    }

    /**
     * Extras are written under the same keys that getIntentData reads, so the two must change
     * together.
     */
    public static void actionStart(Context context, String param1,String param2) {
        Intent webViewActivityIntent = new Intent(context, WebViewActivity.class);
        webViewActivityIntent.putExtra("param1", param1);
        webViewActivityIntent.putExtra("param2",param2);
        context.startActivity(webViewActivityIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is intercepted, and only while the WebView has a previous page; for
        // example, after following two links, back twice returns to the first page and a third
        // press falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();

            // 返回上一页面

            return true;

        } else {

            return super.onKeyDown(keyCode, event);

        }

    }

}
