/*
 * Server reply envelope; message is typed Object so it can hold text or a nested structure, and
 * callers must check its type before casting.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.bean;

/**
 * 服务器返回结果 code为0表示成功
 */
public class ResultBean {
    private int code;
    private Object message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
