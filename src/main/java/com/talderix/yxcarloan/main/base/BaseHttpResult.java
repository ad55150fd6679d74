/*
 * Filled by Gson with T taken from the call's declared type. head and data stay null when the
 * answer lacks them.
 */
package com.talderix.yxcarloan.main.base;

/**
 * Answer envelope {head:{statusCode,message},data}; HttpMethods.HttpResultFunc unwraps it.
 */
public class BaseHttpResult<T> {

    private BaseHttpHead head;

    private T data;

    public BaseHttpHead getHead() {
        return head;
    }

    public T getData() {
        return data;
    }
}
