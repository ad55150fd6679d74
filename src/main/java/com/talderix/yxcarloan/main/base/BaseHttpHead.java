/*
 * Filled by Gson through its fields; with no setters, a field missing from the answer stays null.
 */
package com.talderix.yxcarloan.main.base;

/**
 * Head of a BaseHttpResult answer: statusCode "0" is success (ErrorCode.SUCCESS).
 */
public class BaseHttpHead {

    private String statusCode;

    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
