/*
 * Filled by Gson. A missing code reads as 0, which is not the success value 1000, while a missing
 * message or data stays null.
 */
package com.talderix.yxcarloan.main.base;

/**
 * Answer envelope of the new API {code,message,data}: code 1000 is success;
 * HttpMethods.HttpResultFunc2 unwraps it.
 */
public class BaseHttpResult2<T> {

    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
