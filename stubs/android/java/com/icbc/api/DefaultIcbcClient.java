package com.icbc.api;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the ICBC open-API SDK's gateway client (a bank host: payment). No request leaves the
 * device: a pre-order whose amount is not a positive yuan amount with at most two decimals is
 * refused (IcbcApiException), any other is answered with the pay order the pay screen needs, which
 * then always stays unpaid.
 */
public class DefaultIcbcClient {

    private final String appId;

    public DefaultIcbcClient(String appId) {
        this.appId = appId;
    }

    /**
     * Answers a pre-order (biz content {out_user_id, order_id, tran_time, order_amt in yuan}) as
     * JSON {returnCode, returnMsg, tranData, signData, displayData {mer_name, goods_name, order_amt}}.
     */
    public String execute(String apiPath, String bizContent, String msgId) throws IcbcApiException {
        JSONObject biz = JSON.parseObject(bizContent);
        String amount = biz.getString("order_amt");
        if (amount == null || !amount.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(amount).signum() <= 0) {
            throw new IcbcApiException("订单金额有误: " + amount);
        }
        biz.put("app_id", appId);
        biz.put("msg_id", msgId);
        String tranData = Base64.encodeToString(biz.toJSONString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        JSONObject display = new JSONObject();
        display.put("mer_name", appId);
        display.put("goods_name", "会员卡充值");
        display.put("order_amt", amount);
        JSONObject answer = new JSONObject();
        answer.put("returnCode", 0);
        answer.put("returnMsg", "success");
        answer.put("tranData", tranData);
        answer.put("signData", sha256(apiPath + tranData));
        answer.put("displayData", display);
        return answer.toJSONString();
    }

    private static String sha256(String text) throws IcbcApiException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IcbcApiException("签名失败", e);
        }
    }
}
