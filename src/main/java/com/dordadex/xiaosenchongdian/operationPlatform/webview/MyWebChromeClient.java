/*
 * Forwards each WebView progress update, from 0 to 100, straight to the IWebPageView given at
 * construction, which therefore must not be null.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把页面加载进度交给IWebPageView
 */
public class MyWebChromeClient extends WebChromeClient {
    private IWebPageView mIWebPageView;

    public MyWebChromeClient(IWebPageView iWebPageView) {
        mIWebPageView = iWebPageView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mIWebPageView.progressChanged(newProgress);
    }
}
