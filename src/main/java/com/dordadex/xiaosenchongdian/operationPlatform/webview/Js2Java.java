/*
 * Has only a constructor, which ignores its context argument.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.webview;

import android.content.Context;

/**
 * 注册为JS对象js2java，供页面调用Java(页面目前没有调用任何方法)
 */
public class Js2Java {

    public Js2Java(Context context) {
    }
}
