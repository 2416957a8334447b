package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * Every reply of the server: {"code": int, "message": payload or error text}.
 */
public class BaseDataObject<T> {
    private int code;
    private T message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }
}
