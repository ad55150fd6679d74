/*
 * Turns the results of an Rx HTTP request into calls on a SubscriberOnNextListener: onNext and
 * onCompleted are passed straight through, and onError is routed through errorMsg. errorMsg sorts
 * each failure by its exception type or by the error code carried in its message, and shows a
 * toast for network and parse failures. On an expired-token code it clears the stored token and
 * starts a new token request before reporting. Most paths end by calling the listener's onError
 * with a code and a text. A null listener silences callbacks, and a null context suppresses the
 * exception-type toasts.
 */
package com.talderix.yxcarloan.main.subscribers;

import android.content.Context;
import android.widget.Toast;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.config.ErrorCode;
import com.talderix.yxcarloan.main.http.ApiException;
import com.talderix.yxcarloan.main.http.TokenHttpMethods;
import com.talderix.yxcarloan.main.model.TokenModel;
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
import java.util.ArrayList;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.exceptions.OnErrorFailedException;

/**
 * 封装的请求数据的订阅者
 */
public class HttpSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "HttpSubscriber";
    protected Context context;
    protected SubscriberOnNextListener mSubscriberOnNextListener;
    /**
     * When true, an unknown failure whose message has an empty first part or no second '|' part is
     * reported to the listener directly and skips the generic report.
     */
    protected boolean errSwitch = false;
    /**
     * ApiException result codes in this list get no toast in the unknown-failure branch; the list
     * starts empty.
     */
    private ArrayList<Integer> noToastErrorCode = new ArrayList<>();

    /**
     * 默认订阅者
     *
     * @param listener
     * @param context
     */
    public HttpSubscriber(SubscriberOnNextListener listener, Context context) {
        // The listener may be null; every callback below checks for it.
        this.mSubscriberOnNextListener = listener;
        this.context = context;
    }

    /**
     * 允许订阅者垂直跳转的订阅者
     *
     * @param listener
     * @param context
     * @param errSwitch
     */
    public HttpSubscriber(SubscriberOnNextListener listener, Context context, boolean errSwitch) {
        this.mSubscriberOnNextListener = listener;
        this.context = context;
        this.errSwitch = errSwitch;
    }

    private void postWarningMessageEvent(String type, String key) {
    }

    protected void addNoToastErrorCode(ArrayList<Integer> noToastErrorCode) {
    }

    /**
     * Guarded so a second cancel does not unsubscribe again.
     */
    public void cancel() {
        if (!isUnsubscribed()) {
            this.unsubscribe();
        }
    }

    /**
     * 处理请求错误：按异常类型提示，并回调监听者
     *
     * @param e
     */
    protected void errorMsg(Throwable e) {
        Logger.e(TAG, e.getMessage());
        // Result codes 1002 and 2004 end handling here, with no toast and no listener callback.
        if (e instanceof ApiException && (1002 == (((ApiException) e).getResultCode()) || 2004 == (((ApiException) e).getResultCode()))) {
            Logger.e(TAG, "注销成功或者多点登录的错误，清空token，错误不用向下传递");
            return;
        }

        String exceptionMsg = e.getMessage();
        String net = "";

        // Order matters: ConnectException is a SocketException, and the socket, host and handshake
        // exceptions are all IOExceptions, so the specific checks must come before the broader
        // ones or they would never be reached.
        if (e instanceof SocketTimeoutException) {
            net = "SocketTimeoutException";
            // Each type branch only picks a label and, when a context is present, shows one of two
            // toasts; it then falls through to the generic report at the end.
            if (context != null) {
                Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_timeout), Toast.LENGTH_SHORT).show();
            }

        } else if (e instanceof ConnectException) {
            net = "ConnectException";
            if (context != null) {
                Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
            }

        } else if (e instanceof HttpException) {//如果是服务器返回的错误
            HttpException httpException = (HttpException) e;
            if (context != null) {
                Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
            }
            net = "HttpException";
        } else if (e instanceof NullPointerException) {
            net = "NullPointerException";
            if (context != null) {
                Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_timeout), Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof OnErrorFailedException) {
            net = "OnErrorFailedException";
            if (context != null) {
                Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_timeout), Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof UnknownHostException) {
            net = "UnknownHostException";
            if (context != null) {
                Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof SocketException) {
            net = "SocketException";
            if (context != null) {
                Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof JsonParseException || e instanceof org.json.JSONException
                || e instanceof ParseException) {
            if (e instanceof JsonParseException) {
                net = "JsonParseException";
            } else if (e instanceof org.json.JSONException) {
                net = "JSONException";
            } else if (e instanceof ParseException) {
                net = "ParseException";
            }
            if (context != null) {
                Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof SSLHandshakeException) {
            net = "SSLHandshakeException";
            if (context != null) {
                Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
            }
        } else if (e instanceof IOException) {
            net = "IOException";
            if (context != null) {
                Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.err_no_network), Toast.LENGTH_SHORT).show();
            }
        } else {
            net = "未知错误";
            postWarningMessageEvent(net, exceptionMsg);

            String message = e.getMessage() == null ? "" : e.getMessage();

            // Messages are read as "code|text"; e.g. "X|Name required" gives arg[0] "X" and arg[1]
            // "Name required".
            String[] arg = message.split("\\|");

            // Splitting keeps at least one piece unless the message consists only of '|'
            // characters, in which case the else-if below applies instead.
            if (arg.length > 0) {
                if (!Utils.isStringNull(arg[0])) {
                    // For these five codes the listener gets the code and text, or ERROR with the
                    // lone code when there is no text; with no listener the flow continues to the
                    // checks below.
                    if (arg[0].equals(ErrorCode.NO_DATA.toString())
                            || arg[0].equals(ErrorCode.PASSWORD_ERROR.toString())
                            || arg[0].equals(ErrorCode.PHONE_ERROR.toString())
                            || arg[0].equals(ErrorCode.ORDER_HAS_PAYBACK_ERROR.toString())
                            || arg[0].equals(ErrorCode.VERIFICATION_CODE_ERROR.toString())) {

                        if (mSubscriberOnNextListener != null) {
                            if (arg.length > 1) {
                                mSubscriberOnNextListener.onError(arg[0], arg[1]);
                                return;
                            } else {
                                mSubscriberOnNextListener.onError(ErrorCode.ERROR.toString(), arg[0]);
                                return;
                            }
                        }
                    } else if (arg[0].equals(ErrorCode.TOKEN_EXPIRE.toString())) {
                        // Clears the saved token and requests a new one with the stored user id
                        // and password, then tells the current listener with ERROR and the full
                        // message.
                        TokenModel.getInstance().clear();
                        HttpSubscriber tokenSubscriber = new HttpSubscriber(null, YXCarLoanApp.getAppContext());
                        TokenHttpMethods.getInstance().getToken(tokenSubscriber, UserModel.getInstance().readUserId(), UserModel.getInstance().readUserPassword());

                        if (mSubscriberOnNextListener != null) {
                            mSubscriberOnNextListener.onError(ErrorCode.ERROR.toString(), e.getMessage());
                        }
                        return;
                    }
                    // Any other code with a text part: e.g. an ApiException with message "X|Name
                    // required" toasts "Name required" unless its result code is in
                    // noToastErrorCode, then the listener gets ("X", "Name required").
                    // Non-ApiException failures get no toast here.
                    if (arg.length > 1) {
                        if (e instanceof ApiException) {
                            if (noToastErrorCode != null) {
                                if (!noToastErrorCode.contains(((ApiException) e).getResultCode())) {
                                    ToastUtils.show(YXCarLoanApp.getAppContext(), arg[1]);
                                }
                            } else {
                                ToastUtils.show(YXCarLoanApp.getAppContext(), arg[1]);
                            }
                        }

                        if (mSubscriberOnNextListener != null) {
                            mSubscriberOnNextListener.onError(arg[0], arg[1]);
                        }

                        return;
                    }
                }

                // Reached with an empty code or no text part; without errSwitch the flow falls
                // through to the generic report.
                if (errSwitch && mSubscriberOnNextListener != null) {
                    if (arg.length > 1)
                        mSubscriberOnNextListener.onError(arg[0], arg[1]);
                    else
                        mSubscriberOnNextListener.onError(ErrorCode.ERROR.toString(), arg[0]);
                    return;
                }
            } else if (context != null) {
                if (e instanceof ApiException) {
                    if (noToastErrorCode == null) {
                        ToastUtils.show(YXCarLoanApp.getAppContext(), exceptionMsg);
                    } else if (!noToastErrorCode.contains(((ApiException) e).getResultCode())) {
                        ToastUtils.show(YXCarLoanApp.getAppContext(), exceptionMsg);
                    }
                } else {
                    ToastUtils.show(YXCarLoanApp.getAppContext(), exceptionMsg);
                }
            }
        }
        // Generic report for every case not returned from above: the listener gets ERROR and the
        // raw message, which may be null.
        postWarningMessageEvent(net, exceptionMsg);
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onError(ErrorCode.ERROR.toString(), e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        // All failure handling, including toasts and token renewal, runs through errorMsg.
        errorMsg(e);
    }

    /**
     * The listener is stored as a raw type, so passing T to it is an unchecked call.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }


}
