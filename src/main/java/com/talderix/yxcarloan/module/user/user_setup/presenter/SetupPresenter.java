/*
 * Loads the signed-in user's profile for the settings screen and keeps UserModel in step with it.
 * getInfo replaces any live request subscriber before asking UserHttpMethods, and a non-null reply
 * is stored in UserModel and pushed to the view. isExist, getUser and clearUser read or wipe that
 * cached state, with clearUser wiping TokenModel too.
 */
package com.talderix.yxcarloan.module.user.user_setup.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.http.UserHttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setup.contract.SetupContract;

public class SetupPresenter extends BasePresenter<SetupContract.View>
        implements SetupContract.Presenter {

    private ProgressSubscriber progressSubscriber;
    private SetupContract.ISetupModel setupModel;

    public SetupPresenter(SetupContract.ISetupModel setupModel) {
        this.setupModel = setupModel;
    }

    @Override
    public void getInfo() {
        // A live subscriber is cancelled before a new one is made for this request.
        if (progressSubscriber == null)
            createLoginProgressSubscriber();
        else if (progressSubscriber.isUnsubscribed())
            createLoginProgressSubscriber();
        else {
            progressSubscriber.cancel();
            createLoginProgressSubscriber();
        }
        UserHttpMethods.getInstance().getUserInfo(progressSubscriber);
    }

    private void createLoginProgressSubscriber() {
        progressSubscriber = new ProgressSubscriber(new OnGetUserInfoListener(),
                getBaseView().getContext());
    }

    @Override
    public void cancel() {
        if (progressSubscriber != null)
            progressSubscriber.cancel();
    }

    public boolean isExist() {
        return UserModel.getInstance().isExist();
    }

    public User getUser() {
        return UserModel.getInstance().getUser();
    }

    /**
     * Both the cached user and the token are cleared, so neither outlives the other.
     */
    public void clearUser() {
        UserModel.getInstance().clear();
        TokenModel.getInstance().clear();
    }

    private class OnGetUserInfoListener implements SubscriberOnNextListener<User> {
        @Override
        public void onNext(User user) {
            // A null reply leaves the cached user and the view unchanged.
            if (user != null) {
                UserModel.getInstance().setUser(user);
                getBaseView().updateUserInfo(user);
            }
        }

        @Override
        public void onError(String code, String msg) {

        }

        @Override
        public void onCompleted() {

        }
    }
}
