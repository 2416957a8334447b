/*
 * Turns the old and new passwords into digests before they go into the body, and getJsonParam
 * passes on the checked exceptions of the digest call, so callers must handle them.
 */
package com.dordadex.xiaosenchongdian.bean.param;

import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.operationPlatform.util.digest.DigestUtils;
import com.dordadex.xiaosenchongdian.utils.SPUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * 修改密码（modify_password）：新旧密码都以 shaHex(密码 + 手机号) 上送，手机号为登录时保存的 spkey_user_name
 */
public class ModifyPwdParam {

    private String oldPwd;
    private String newPwd;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public JSONObject getJsonParam() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The phone number is read from stored preferences when the method runs rather than passed
        // in, so both digests follow whatever number is saved at that moment.
        String phone = SPUtils.getString("spkey_user_name", "");
        JSONObject json = new JSONObject();
        // The phone number comes after the password: a password of pwd1 with phone 555 is hashed
        // as the string pwd1555.
        json.put("oldPwd", DigestUtils.shaHex(oldPwd + phone));
        json.put("newPwd", DigestUtils.shaHex(newPwd + phone));
        return json;
    }
}
