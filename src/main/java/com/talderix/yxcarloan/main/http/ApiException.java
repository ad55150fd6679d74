/*
 * Unchecked exception for API failures that carries a numeric result code and a message shaped as
 * "code|text". A code equal to ErrorCode.ERROR gets the app's no-network string in place of the
 * supplied message.
 */
package com.talderix.yxcarloan.main.http;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.config.ErrorCode;

/**
 * 自定义接口异常类
 */

public class ApiException extends RuntimeException {

    private int resultCode;//错误代码

    /**
     * The message is built first because this(...) must be the first statement; resultCode is
     * assigned only after it. For example, (500, "fail") yields "500|fail".
     */
    public ApiException(int resultCode, String message) {
        this(getApiExceptionMessage(resultCode, message));
        this.resultCode = resultCode;
    }

    /**
     * Used alone, this constructor leaves resultCode at 0.
     */
    public ApiException(String message) {
        super(message);
    }

    //错误代码为ERROR时提示无网络
    private static String getApiExceptionMessage(int resultCode, String message) {
        if (resultCode == ErrorCode.ERROR.toInt()) {
            return resultCode + "|" + YXCarLoanApp.getAppContext().getString(R.string.err_no_network);
        } else {
            return resultCode + "|" + message;
        }
    }

    public int getResultCode() {
        return resultCode;
    }
}
