/*
 * Turns a failed request's Throwable into user feedback: it logs the message, then picks a toast
 * from the exception type. Network, HTTP, parse and TLS failures show the no-network string;
 * timeouts and a few runtime errors show the timeout string. Any other error is read as a server
 * reply of the form code|text. Listed codes toast the text, a token-expiry code clears the token
 * and requests a new one, and other codes toast the text when present.
 */
package com.talderix.yxcarloan.network;

import android.content.Context;
import android.widget.Toast;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.config.ErrorCode;
import com.talderix.yxcarloan.main.http.TokenHttpMethods;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.Logger;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.exceptions.OnErrorFailedException;

public class HttpError {

    public static void errorMsg(Throwable e, Context context) {
        Logger.e("网络出错了", e.getMessage());
        String msg = e.getMessage();



        // With no caller context nothing is shown and no token refresh starts, though the error
        // has already been logged.
        if (context == null) return;


        // Order matters: SocketTimeoutException, ConnectException, UnknownHostException,
        // SocketException and SSLHandshakeException are all IOException subtypes. They must be
        // tested before the IOException branch at the end.
        if (e instanceof SocketTimeoutException) {//响应失败
            Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_timeout), Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {//连接失败
            Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();

        } else if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();


        } else if (e instanceof NullPointerException) {
            Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_timeout), Toast.LENGTH_SHORT).show();
        } else if (e instanceof OnErrorFailedException) {

            Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_timeout), Toast.LENGTH_SHORT).show();


        } else if (e instanceof UnknownHostException) {//域名无法解析
            Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
        } else if (e instanceof SocketException) {//远程主机关闭..
            Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();

        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {//解析错误
            Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
        } else if (e instanceof SSLHandshakeException) {
            Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
        } else if(e instanceof IOException){
            Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
        } else {

            // A null message becomes an empty string, so split can run.
            String errMsg = e.getMessage() == null ? "" : e.getMessage();
            // split drops trailing empty strings: "X|Wrong code" gives ["X", "Wrong code"], while
            // "X|" gives just ["X"], so no text toast follows.
            String [] errStr = errMsg.split("\\|");
            if(errStr.length > 0){
                // When Utils.isStringNull holds for the code part, nothing is shown.
                if(Utils.isStringNull(errStr[0]))return;

                // These five codes show only the server's text, as a long toast; a reply carrying
                // just the code shows nothing.
                if(errStr[0].equals(ErrorCode.NO_DATA.toString())
                        || errStr[0].equals(ErrorCode.PASSWORD_ERROR.toString())
                        || errStr[0].equals(ErrorCode.PHONE_ERROR.toString())
                        || errStr[0].equals(ErrorCode.ORDER_HAS_PAYBACK_ERROR.toString())
                        || errStr[0].equals(ErrorCode.VERIFICATION_CODE_ERROR.toString())){
                    if(errStr.length > 1){
                    Toast.makeText(YXCarLoanApp.getAppContext(), errStr[1],Toast.LENGTH_LONG).show();
                    }
                }else if(errStr[0].equals(ErrorCode.TOKEN_EXPIRE.toString())){

                    //刷新Token
                    TokenModel.getInstance().clear();
                    // No toast here: the stored token is cleared and a new one is requested with
                    // the saved user id and password, using an HttpSubscriber with no listener.
                    TokenHttpMethods.getInstance().getToken(new HttpSubscriber<>(null, context), UserModel.getInstance().readUserId(), UserModel.getInstance().readUserPassword());
                }else if(errStr.length > 1){
                    Toast.makeText(YXCarLoanApp.getAppContext(), errStr[1],Toast.LENGTH_LONG).show();
                }


            }else {
                ToastUtils.show(context, errMsg);
            }

        }

    }
}
