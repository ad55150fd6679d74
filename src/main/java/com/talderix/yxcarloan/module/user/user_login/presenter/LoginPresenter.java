/*
 * Drives the phone-based login screen. It checks input from the view, encodes the phone number
 * with AESUtil and chains a login call into a token fetch. RxApiManager, keyed by a tag string,
 * stops a second request of the same kind from starting while one is registered. Both login paths
 * replace the cached UserModel user when the loan user id differs, request a token with the stored
 * id and password, save it in TokenModel, and open the main screen on completion. Error codes at
 * the start of the exception message pick which field to flag.
 */
package com.talderix.yxcarloan.module.user.user_login.presenter;

import android.content.Context;
import android.util.Log;

import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.module.user.user_login.data.LoginInfo;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.network.BasicSubscriber;
import com.talderix.yxcarloan.network.DialogSubscriber;
import com.talderix.yxcarloan.network.ISubscriberOnNextListener;
import com.talderix.yxcarloan.network.RxApiManager;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.RxUtils;
import com.talderix.yxcarloan.utils.Utils;

import rx.Observable;
import rx.functions.Func1;

public class LoginPresenter implements LoginContract.ILoginPresenter {
    private final String TAG = "login_presenter";

    private LoginContract.ILoginView loginView;
    private LoginContract.ILoginModel loginModel;

    public LoginPresenter(LoginContract.ILoginView loginView, LoginContract.ILoginModel loginModel) {
        this.loginView = loginView;
        this.loginModel = loginModel;
    }

    @Override
    public void getValidateCode() {
        // If a subscriber is still registered under this tag in RxApiManager, the call returns
        // without sending another SMS request. The same key is used in add and in setTag below.
        if (!RxApiManager.getsInstance().isHave("get_validate_code")) {
            // The phone number is sent only in AESUtil-encoded form, and both login flows use the
            // same encoding.
            String tel = AESUtil.encode(loginView.getAccount());
            // bindToLifecycle ties the request to the view's lifecycle, and the scheduler
            // transformer moves work off the main thread and results back onto it. The view is
            // cast to Context for the subscriber, so the ILoginView implementation must be a
            // Context.
            loginModel.getValidate(tel)
                    .compose(loginView.bindToLifecycle())
                    .compose(RxUtils.applyIOToMainThreadSchedulers())
                    .subscribe(RxApiManager.getsInstance().add("get_validate_code", new BasicSubscriber(new ISubscriberOnNextListener() {
                        @Override
                        public void onComplete() {
                            Log.e(TAG, "短信发送完成");
                        }

                        @Override
                        public void onNext(Object token) {
                            Log.e(TAG, "短信发送完成");
                        }
                    }, (Context) loginView) {
                        @Override
                        protected void setTag() {
                            // sub_tag repeats the RxApiManager key, so the subscriber and its
                            // registry entry carry the same name.
                            sub_tag = "get_validate_code";
                        }
                    }));
        }
    }

    @Override
    public void loginForPwd() {
        // Checks run in this order: an already registered request, then phone format, then empty
        // password. Only the first failing check is shown, and nothing is sent.
        if (!RxApiManager.getsInstance().isHave("login_pwd")) {
            if (!Utils.isMobileNO(loginView.getPasswordTel())) {
                loginView.showPasswordTelErrorImage();
            } else {
                if (Utils.isStringNull(loginView.getPassword())) {
                    loginView.showPasswordErr();
                } else {
                    String tel = AESUtil.encode(loginView.getPasswordTel());
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.setMobile(tel);
                    // The password is sent as Utils.md5 of the typed text, whereas the SMS flow
                    // sends its code as typed.
                    loginInfo.setCode(Utils.md5(loginView.getPassword()));
                    // flatMap turns the login's User into the token request. The cached user is
                    // replaced only when the loan user id differs, so logging in again as the same
                    // account keeps its stored data. The token call reads the id and password back
                    // from UserModel, not from the response.
                    loginModel.LoginForPwd(loginInfo).flatMap(new Func1<User, Observable<User>>() {
                        @Override
                        public Observable call(User user) {
                            Observable<User> observable = null;
                            if (user != null) {
                                if (!user.getLoanUserId().equals(UserModel.getInstance().getUserId())) {
                                    UserModel.getInstance().setUser(user);
                                }
                                observable = loginModel.getObservable(String.valueOf(UserModel.getInstance().readUserId()), UserModel.getInstance().readUserPassword());
                            }
                            return observable;
                        }
                    })
                            .compose(loginView.bindToLifecycle())
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(RxApiManager.getsInstance().add("login_pwd", new DialogSubscriber(new ISubscriberOnNextListener<Token>() {
                                @Override
                                public void onComplete() {
                                    loginView.openMainActivity();
                                }

                                @Override
                                public void onNext(Token token) {
                                    if (token != null) {
                                        TokenModel.getInstance().setToken(token);
                                    }
                                }
                            }, (Context) loginView) {
                                @Override
                                public void onError(Throwable e) {
                                    // The base handling runs first. Then the message prefix picks
                                    // the field to flag: 511001 marks the phone number and 511002
                                    // the password. Other codes get only the base handling.
                                    super.onError(e);
                                    if (e.getMessage() != null && e.getMessage().startsWith("511001")) {
                                        loginView.showPasswordTelErrorImage();
                                    }
                                    if (e.getMessage() != null && e.getMessage().startsWith("511002")) {
                                        loginView.showPasswordErr();
                                    }
                                }

                                @Override
                                protected void setTag() {
                                    sub_tag = "login_pwd";
                                }
                            }));
                }
            }
        }
    }

    @Override
    public void loginForSms() {
        // Follows loginForPwd with the "login_sms" tag and the SMS account field. The verification
        // code is checked by Utils.isValidateCodeNO and sent without hashing.
        if (!RxApiManager.getsInstance().isHave("login_sms")) {
            if (!Utils.isMobileNO(loginView.getAccount())) {
                loginView.showTelErrImage();
            } else {
                if (!Utils.isValidateCodeNO(loginView.getVerificationCode())) {
                    loginView.showValidateCodeErr();
                } else {
                    String tel = AESUtil.encode(loginView.getAccount());
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.setMobile(tel);
                    loginInfo.setCode(loginView.getVerificationCode());
                    loginModel.LoginForSms(loginInfo).flatMap(new Func1<User, Observable<User>>() {
                        @Override
                        public Observable call(User user) {
                            Observable<User> observable = null;
                            if (user != null) {
                                if (!user.getLoanUserId().equals(UserModel.getInstance().getUserId())) {
                                    UserModel.getInstance().setUser(user);
                                }
                                observable = loginModel.getObservable(String.valueOf(UserModel.getInstance().readUserId()), UserModel.getInstance().readUserPassword());
                            }
                            return observable;
                        }
                    })
                            .compose(loginView.bindToLifecycle())
                            .compose(RxUtils.applyIOToMainThreadSchedulers())
                            .subscribe(RxApiManager.getsInstance().add("login_sms", new DialogSubscriber(new ISubscriberOnNextListener<Token>() {
                                @Override
                                public void onComplete() {
                                    loginView.openMainActivity();
                                }

                                @Override
                                public void onNext(Token token) {
                                    if (token != null) {
                                        TokenModel.getInstance().setToken(token);
                                    }
                                }
                            }, (Context) loginView) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Only 511000 is mapped here, to the verification-code error;
                                    // the server rejecting the phone number flags nothing on this
                                    // path.
                                    if (e.getMessage() != null && e.getMessage().startsWith("511000")) {
                                        loginView.showValidateCodeErr();
                                    }
                                }

                                @Override
                                protected void setTag() {
                                    sub_tag = "login_sms";
                                }
                            }));
                }
            }
        }
    }
}
