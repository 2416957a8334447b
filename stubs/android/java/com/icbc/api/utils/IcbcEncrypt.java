package com.icbc.api.utils;

import android.util.Base64;

import com.icbc.api.IcbcApiException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the ICBC open-API SDK's content encryption: AES/CBC/PKCS5Padding with a zero IV,
 * the key given in Base64, the result in Base64.
 */
public class IcbcEncrypt {

    public static String encryptContent(String content, String encryptType, String encryptKey, String charset)
            throws IcbcApiException {
        if (!"AES".equals(encryptType)) {
            throw new IcbcApiException("当前不支持该加密类型: " + encryptType);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(encryptKey, Base64.DEFAULT), "AES"),
                    new IvParameterSpec(new byte[16]));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(charset)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IcbcApiException("AES加密失败", e);
        }
    }
}
