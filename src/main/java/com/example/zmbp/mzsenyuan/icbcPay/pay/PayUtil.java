package com.example.zmbp.mzsenyuan.icbcPay.pay;

import android.app.Activity;

import com.icbc.ndf.jft.PayActivity;

/**
 * 工行聚富通支付
 */
public class PayUtil {

    /**
     * 打开工行支付页面，payJson为DataBean的JSON
     */
    public static void startPayActivity(Activity activity, String payJson) {
        PayActivity.open(activity, payJson);
    }
}
