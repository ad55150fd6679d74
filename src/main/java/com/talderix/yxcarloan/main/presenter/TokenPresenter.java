/*
 * Requests a new token for the signed-in user and stores the reply through TokenModel, which also
 * persists it. One subscriber is kept and reused across calls, and a new one is built only before
 * the first call or once the previous one has unsubscribed.
 */
package com.talderix.yxcarloan.main.presenter;

import android.content.Context;

import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.main.http.TokenHttpMethods;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;

/**
 * TokenPresenter
 */
public class TokenPresenter {

    private Context context;
    private HttpSubscriber tokenSubscriber;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public TokenPresenter(Context context) {
        this.context = context;
    }

    /**
     * 创建token订阅者
     */
    private void createTokenSubscriber() {
        tokenSubscriber = new HttpSubscriber<>(new OnTokenListener(), context);
    }

    /**
     * 获取token
     */
    public void getToken() {
        if (tokenSubscriber == null) {
            createTokenSubscriber();
        } else if (tokenSubscriber.isUnsubscribed()) {
            createTokenSubscriber();
        }
        // UserModel must hold a user here; its numeric loan user id is sent as a string along with
        // the stored password.
        User user = UserModel.getInstance().getUser();
        TokenHttpMethods.getInstance().getToken(tokenSubscriber, String.valueOf(user.getLoanUserId()), user.getPwd());
    }

    /**
     * 获取token监听
     */
    private class OnTokenListener implements SubscriberOnNextListener<Token> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String code, String msg) {

        }

        @Override
        public void onNext(Token token) {
            // Saving replaces the in-memory token and writes it to storage at once.
            TokenModel.getInstance().setToken(token);
        }
    }
}
