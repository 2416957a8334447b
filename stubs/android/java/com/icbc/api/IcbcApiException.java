package com.icbc.api;

/** Stand-in for the ICBC open-API SDK's checked exception. */
public class IcbcApiException extends Exception {

    public IcbcApiException(String message) {
        super(message);
    }

    public IcbcApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
