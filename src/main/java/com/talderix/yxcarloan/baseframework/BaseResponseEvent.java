/*
 * A mutable holder with three independent fields. Nothing ties them together: a receiver tells
 * success from failure by which fields are set, and all are null until a setter runs.
 */
package com.talderix.yxcarloan.baseframework;

/**
 * What an event-bus event carries: the answer's data, or an error code and message.
 */
public class BaseResponseEvent<T> {

    private T responseData;

    private String errorCode;

    private String message;

    public T getResponseData() {
        return responseData;
    }

    public void setResponseData(T responseData) {
        this.responseData = responseData;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
