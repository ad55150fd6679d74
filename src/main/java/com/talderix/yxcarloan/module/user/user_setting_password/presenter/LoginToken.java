/*
 * Chains a login answer into the token request, so every login path ends the same way. The flatMap
 * stores the answered user in UserModel when its loan user id differs from the held one, then asks
 * TokenHttpMethods for a token with the id and secret UserModel reads back. The whole chain is
 * composed with RxUtils' IO-to-main-thread transformer, so subscribers are called on the main
 * thread.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.presenter;

import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.main.http.TokenHttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.RxUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * The end of every login here: the user the server answered is kept (unless it is the one already
 * held) and a token fetched with the stored id and secret (TokenHttpMethods stores it).
 */
final class LoginToken {

    private LoginToken() {
    }

    /** userAnswer followed by the token request, answered on the main thread. */
    static Observable<Token> after(Observable<User> userAnswer) {
        return userAnswer
                .flatMap(new Func1<User, Observable<Token>>() {
                    @Override
                    public Observable<Token> call(User user) {
                        // An answer with the same id leaves the held user untouched; a different
                        // id replaces it, so the token below belongs to the new user.
                        if (!user.getLoanUserId().equals(UserModel.getInstance().getUserId())) {
                            UserModel.getInstance().setUser(user);
                        }
                        // Id and secret are read back from UserModel rather than taken from the
                        // answer, so they belong to whichever user is held after the check above.
                        return TokenHttpMethods.getInstance().getObservable(UserModel.getInstance().readUserId(), UserModel.getInstance().readUserPassword());
                    }
                })
                .compose(RxUtils.<Token>applyIOToMainThreadSchedulers());
    }
}
