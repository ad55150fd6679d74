/*
 * Builds and starts the request that sets a new password from a phone number and verification
 * code, through a singleton created with the TOKEN account type. One login overload sends the
 * request directly. The other first fetches a token from TokenHttpMethods with the account and
 * secret, then chains the same request after it.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.http;

import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.main.http.TokenHttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.Utils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 设置密码
 */
public class ResetPasswordHttpMethods extends HttpMethods<ResetPasswordService>{

    private ResetPasswordHttpMethods() {
        super(HttpAccountType.TOKEN);
    }

    private static ResetPasswordHttpMethods instance = new ResetPasswordHttpMethods();

    public static ResetPasswordHttpMethods getInstance() {
        return instance;
    }

    public Observable getObservable(String newPassword,String phone,String code) {
        // Encrypts the phone only when it is not blank, so a blank phone is sent exactly as given.
        if (!Utils.isStringNull(phone).booleanValue()) {
            phone = AESUtil.encode(phone);
        }
        return service.login(newPassword,phone,code).map(new HttpResultFunc<User>());
    }

    public Observable getTokenObservable(final String newPassword, String account, String secret,final String phone,final String code) {
        return TokenHttpMethods.getInstance().getObservable(account, secret)
                .flatMap(new Func1<Token, Observable<User>>() {
                    @Override
                    public Observable<User> call(Token token) {
                        // The token value is not passed on; flatMap only makes the password
                        // request wait until the token request emits.
                        return getObservable(newPassword,phone,code);
                    }
                });
    }

    public void login(Subscriber<User> s, String newPassword,String phone,String code) {
        if ( Utils.isStringNull(newPassword) || Utils.isStringNull(phone) || Utils.isStringNull(code)) {
            return;
        }
        toSubscribe(getObservable(newPassword,phone,code), s);
    }

    public void login(Subscriber<User> s, String newPassword,String account,String secret,String phone,String code) {
        // Returns without subscribing when the account or new password is blank; the secret, phone
        // and code are passed on as given.
        if (Utils.isStringNull(account) || Utils.isStringNull(newPassword)) {
            return;
        }
        toSubscribe(getTokenObservable(newPassword,account,secret,phone,code), s);
    }
}
