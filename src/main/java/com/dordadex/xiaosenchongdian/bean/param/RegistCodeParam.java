/*
 * Builds the sign-up body. The phone and the code go out as given, while the password is replaced
 * by the digest of the password followed by the phone, and the method passes on the digest call's
 * checked exceptions.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.operationPlatform.util.digest.DigestUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * 注册（register）：密码以 shaHex(密码 + 手机号) 上送
 */
public class RegistCodeParam {

    private String phone;
    private String pwd;
    private String verificationCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public JSONObject getJsonParam() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        // setPhone must run before this line: with no phone set, Java appends the text "null", so
        // pwd1 is hashed as pwd1null instead of, say, pwd1555.
        json.put("pwd", DigestUtils.shaHex(pwd + phone));
        json.put("verificationCode", verificationCode);
        return json;
    }
}
