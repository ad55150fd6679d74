/*
 * Logs in with a third-party open id. The model posts the id and platform type, and the returned
 * User replaces the cached one in UserModel when its id differs. A token is then fetched with the
 * stored id and password. A ProgressSubscriber saves the token in TokenModel, opens the main
 * screen on completion, and sends the view to add a phone number on an ErrorCode.NO_DATA error.
 * Each login call cancels any running attempt and builds a new subscriber.
 */
package com.talderix.yxcarloan.module.user.user_login.presenter;

import com.talderix.yxcarloan.config.ErrorCode;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_login.contract.ThirdPartyContract;
import com.talderix.yxcarloan.module.user.user_login.data.ThirdLoginInfo;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.RxUtils;

import rx.Observable;
import rx.functions.Func1;

public class ThirdPartyPresenter extends BasePresenter<ThirdPartyContract.View> implements ThirdPartyContract.Presenter {
    private ProgressSubscriber loginProgressSubscriber;

    /**
     * Platform codes passed to login as platformType and sent unchanged as ThirdLoginInfo's third
     * type; the numbering skips 6.
     */
    public static int PlatformQQType = 1;// 表示QQ
    public static int platformWeiXinType = 2;// 表示微信
    public static int platformWeiboType = 3;// 表示微博
    public static int platformJDType = 4;// 表示京东
    public static int platformYCType = 5;
    public static int platformBaiduType = 7;// 表示百度

    private ThirdPartyContract.IThirdPartyModel thirdPartyModel;

    public ThirdPartyPresenter(ThirdPartyContract.IThirdPartyModel iThirdPartyModel) {
        this.thirdPartyModel = iThirdPartyModel;
    }

    private void createLoginProgressSubscriber() {
        loginProgressSubscriber = new ProgressSubscriber(new OnLoginClickListener(), getBaseView()
                .getContext());
    }

    @Override
    public void cancel() {
        // The null check lets cancel be called before any login has run.
        if (loginProgressSubscriber != null) {
            loginProgressSubscriber.cancel();
        }
    }

    @Override
    public void login(int platformType, String OpenId) {
        // Unlike JdPresenter, an active subscriber is cancelled and replaced here, so a second
        // login discards the first attempt's callbacks.
        if (loginProgressSubscriber == null) {
            createLoginProgressSubscriber();
        } else if (loginProgressSubscriber.isUnsubscribed()) {
            createLoginProgressSubscriber();
        } else {
            loginProgressSubscriber.cancel();
            createLoginProgressSubscriber();
        }
        ThirdLoginInfo thirdLoginInfo = new ThirdLoginInfo();
        thirdLoginInfo.setOpenId(OpenId);
        thirdLoginInfo.setThirdType(platformType);
        thirdPartyModel.thirdLogin(thirdLoginInfo)
                .flatMap(new Func1<User, Observable<?>>() {
                    @Override
                    public Observable<?> call(User user) {
                        Observable observable = null;
                        if (user != null) {
                            // Keeps the cached user when the server returns the same loan user id,
                            // so that account's local state is not overwritten.
                            if (!user.getLoanUserId().equals(UserModel.getInstance().getUserId())) {
                                UserModel.getInstance().setUser(user);
                            }
                            observable = thirdPartyModel.getObservable(String.valueOf(UserModel.getInstance().readUserId()), UserModel.getInstance().readUserPassword());
                        }
                        return observable;
                    }
                })
                .compose(RxUtils.applyIOToMainThreadSchedulers())
                .subscribe(loginProgressSubscriber);
    }

    private class OnLoginClickListener implements SubscriberOnNextListener<Token> {


        public OnLoginClickListener() {
        }

        @Override
        public void onCompleted() {
            getBaseView().openMainActivity();
        }

        @Override
        public void onError(String errorCode, String message) {
            // errorCode is compared with the string form of ErrorCode.NO_DATA; this listener does
            // nothing for any other error.
            if (errorCode.equals(ErrorCode.NO_DATA.toString())) {
                getBaseView().openAddPhoneNumActivity();
            }
        }

        @Override
        public void onNext(Token data) {
            if (data != null) {
                TokenModel.getInstance().setToken(data);
            }
        }
    }

}
