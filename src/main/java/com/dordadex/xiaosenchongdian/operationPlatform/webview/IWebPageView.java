package com.dordadex.xiaosenchongdian.operationPlatform.webview;

/**
 * 承载WebView的页面，接收页面加载的进度和状态
 */
public interface IWebPageView {

    /** 页面加载完成，显示WebView */
    void showWebView();

    /** 页面加载出错，隐藏WebView */
    void hindWebView();

    /** 开始加载 */
    void startProgress();

    /** 加载进度 0-100 */
    void progressChanged(int newProgress);

    /** 页面加载完成后给图片添加点击 */
    void addImageClickListener();
}
