package com.dordadex.xiaosenchongdian.operationPlatform;

import android.os.Build;

/**
 * 运营平台常量
 */
public class Constant {

    /** 系统版本号(API level) */
    public static int version = Build.VERSION.SDK_INT;
}
