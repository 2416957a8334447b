package com.dordadex.xiaosenchongdian.utils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: the non-empty parameters but "sign", sorted by name, joined as k=v with "&",
 * then "&key=" and the key; the MD5 of that in upper-case hex.
 */
public class SignUtil {

    public static String generateSignature(Map<String, String> params, String key) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(e.getKey()) || e.getValue() == null || e.getValue().length() == 0) {
                continue;
            }
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(key);
        byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
