/*
 * Relays page events to an IWebPageView: page start calls startProgress, page finish calls
 * showWebView and then addImageClickListener, and a main-frame error calls hindWebView.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 把页面开始、完成、出错告诉IWebPageView
 */
public class MyWebViewClient extends WebViewClient {
    private IWebPageView mIWebPageView;

    public MyWebViewClient(IWebPageView iWebPageView) {
        mIWebPageView = iWebPageView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mIWebPageView.startProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mIWebPageView.showWebView();
        mIWebPageView.addImageClickListener();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures hide the page; a failing image or script inside a page that
        // otherwise loaded leaves it visible. This overload is called only on API 23 and later.
        if (request.isForMainFrame()) {
            mIWebPageView.hindWebView();
        }
    }
}
