/*
 * Starts an ICBC wallet payment. genPreOrder sends a pre-order request to the ICBC open platform
 * with the user id, order id, time and amount, then parses the reply into a response object. It
 * posts that response to the UI thread, where startPayActivity copies its signed fields into a
 * DataBean and opens the SDK's PayActivity with it as JSON. genPreOrder blocks on the network, so
 * it is called off the main thread.
 */
package com.example.zmbp.mzsenyuan.icbcPay.pay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.icbcPay.pay.response.JftWalletApiVaorderfinprcResponseV1;
import com.icbc.api.DefaultIcbcClient;
import com.icbc.api.IcbcApiException;
import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.item.DataBean;
import com.icbc.ndf.jft.item.DisplayBean;

/**
 * 工行聚富通支付
 */
public class PayUtil {

    /**
     * Passed as the application id to each DefaultIcbcClient created here.
     */
    private static final String APP_ID = "YOUR_ICBC_APP_ID";
    /**
     * 会员卡充值预下单接口
     */
    private static final String PRE_ORDER_API = "/api/jft/api/wallet/vaorderfinprc/V1";

    /**
     * 打开工行支付页面，payJson为DataBean的JSON
     */
    public static void startPayActivity(Activity activity, String payJson) {
        PayActivity.open(activity, payJson);
    }

    /**
     * 用预下单的返回打开工行支付页面
     */
    public static void startPayActivity(Activity activity, JftWalletApiVaorderfinprcResponseV1 response) {
        DataBean dataBean = new DataBean();
        dataBean.signData = response.getSignData();
        dataBean.return_msg = response.getReturnMsg();
        // The numeric return code is converted to text for the DataBean field.
        dataBean.return_code = String.valueOf(response.getReturnCode());
        dataBean.tranData = response.getTranData();
        dataBean.version = "1.0.0";
        // The display data is turned back into a string and re-parsed as a DisplayBean.
        dataBean.displayData = JSON.parseObject(response.getDisplayData().toString(), DisplayBean.class);
        // Serialised with the fastjson copy bundled in the ICBC SDK, not with the
        // com.alibaba.fastjson used elsewhere in this class.
        startPayActivity(activity, com.icbc.api.internal.util.internal.util.fastjson.JSONObject.toJSONString(dataBean));
    }

    /**
     * 向工行开放平台预下单，成功后在主线程打开支付页面；需在子线程调用
     *
     * @param outUserId 用户编号
     * @param orderId   订单号
     * @param tranTime  交易时间 yyyyMMddHHmm
     * @param amount    金额（元）
     */
    public static void genPreOrder(final Activity activity, String outUserId, String orderId, String tranTime, String amount) throws IcbcApiException {
        JSONObject biz = new JSONObject();
        biz.put("out_user_id", outUserId);
        biz.put("order_id", orderId);
        biz.put("tran_time", tranTime);
        biz.put("order_amt", amount);
        // The third argument is orderId followed directly by tranTime, with no separator. An
        // IcbcApiException thrown here reaches the caller, and no payment page opens.
        String answer = new DefaultIcbcClient(APP_ID).execute(PRE_ORDER_API, biz.toJSONString(), orderId + tranTime);
        final JftWalletApiVaorderfinprcResponseV1 response = JSON.parseObject(answer, JftWalletApiVaorderfinprcResponseV1.class);
        // The response is posted to the UI thread, since this method runs on a worker thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startPayActivity(activity, response);
            }
        });
    }
}
