/*
 * Logs in with a user name and password through a singleton created with the DEFAULT account type.
 * login checks both values, getObservable encrypts only the user name with AESUtil before the
 * call, and toSubscribe attaches the subscriber.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.Utils;

import rx.Observable;
import rx.Subscriber;

public class UserLoginPasswordHttpMethods extends HttpMethods<UserLoginPasswordService>{

    private UserLoginPasswordHttpMethods() {
        super(HttpAccountType.DEFAULT);
    }

    private static UserLoginPasswordHttpMethods instance = new UserLoginPasswordHttpMethods();

    public static UserLoginPasswordHttpMethods getInstance() {
        return instance;
    }

    /**
     * 获取Observable
     */
    public Observable getObservable(String userName, String loginPassword) {
        // The password is sent as passed in; only the name goes through AESUtil.
        userName = AESUtil.encode(userName);
        return service.login(userName, loginPassword).map(new HttpResultFunc<User>());
    }

    /**
     * 用户名登录
     *
     */
    public void login(Subscriber<User> s, String username, String loginPassword) {
        if (Utils.isStringNull(username) || Utils.isStringNull(loginPassword)) {
            return;
        }
        toSubscribe(getObservable(username, loginPassword), s);

    }
}
