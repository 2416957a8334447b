package com.dordadex.xiaosenchongdian.http.retrofit;

/**
 * A reply whose code is not the success code, thrown before the payload is parsed as the caller's
 * type.
 */
public class ApiException extends RuntimeException {
    private final int mErrorCode;
    private final String mErrorMessage;

    public ApiException(int code, String message) {
        super(message);
        this.mErrorCode = code;
        this.mErrorMessage = message;
    }

    public int getmErrorCode() {
        return mErrorCode;
    }

    public String getmErrorMessage() {
        return mErrorMessage;
    }
}
