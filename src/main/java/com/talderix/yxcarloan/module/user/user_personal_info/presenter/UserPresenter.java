/*
 * Drives the personal info screen. getInfo loads the profile, uploadUserInfo saves edited fields,
 * uploadPhoto sends a new avatar and ClearUserInfo empties the profile on the server. Each kind of
 * request has its own ProgressSubscriber field; a new request cancels the previous one of the same
 * kind, and cancel stops all four. A successful answer updates the user field, writes it through
 * UserModel.setUser so the rest of the app sees the change, and then tells the view. The field
 * starts as the model's own cached object, so edits made on it change the session's user even
 * before a save.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.presenter;

import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_personal_info.contract.UserContract;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.http.UserHttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;

import java.io.File;

import org.greenrobot.eventbus.c;

/**
 * 个人资料: the profile read from the server is kept as the session's user; each saved edit and a
 * new avatar are kept there too once the server took them.
 */
public class UserPresenter extends BasePresenter<UserContract.View> implements UserContract.Presenter {

    private ProgressSubscriber<User> infoSubscriber;
    private ProgressSubscriber<Object> updateSubscriber;
    private ProgressSubscriber<String> photoSubscriber;
    private ProgressSubscriber<User> clearSubscriber;

    /**
     * Starts as the session's user, then the one the server answered.
     */
    private User user = UserModel.getInstance().getUser();

    @Override
    public void getInfo() {
        cancel(infoSubscriber);
        infoSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User data) {
                // A null answer changes nothing: the view keeps its data and its error state.
                if (data != null) {
                    user = data;
                    // The profile is saved before the view updates, so anything that reads the
                    // session during updateUserInfo sees the new profile.
                    UserModel.getInstance().setUser(data);
                    getBaseView().hideErr();
                    getBaseView().updateUserInfo(data);
                }
            }

            @Override
            public void onError(String code, String message) {
                getBaseView().showErr();
            }

            @Override
            public void onCompleted() {
            }
        }, getBaseView().getContext());
        UserHttpMethods.getInstance().getUserInfo(infoSubscriber);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void uploadUserInfo(final String nickName, final String birthday, final String constellation, final String address,
                               final String cityId, final String gender) {
        cancel(updateSubscriber);
        updateSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object data) {
            }

            @Override
            public void onError(String code, String message) {
                // The view edited the user before sending; read back what the server kept.
                getInfo();
            }

            @Override
            public void onCompleted() {
                // The fields are copied only once the request has completed without error. cityId
                // is not copied here, because the city was already set on the user.
                user.setNickName(nickName);
                user.setBirthday(birthday);
                user.setConstellation(constellation);
                user.setAddress(address);
                user.setGender(gender);
                // Writes the edited user to storage; without this the edits would live only in
                // memory and be lost on restart.
                UserModel.getInstance().setUser(user);
                getBaseView().updateUserInfoSuccess();
            }
        }, getBaseView().getContext());
        // The city's name travels with its id; the view set both on this user.
        UserHttpMethods.getInstance().updateUserInfo(updateSubscriber, nickName, birthday, constellation, address, cityId,
                user.getCityName(), gender);
    }

    @Override
    public void uploadPhoto(File file) {
        cancel(photoSubscriber);
        photoSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String url) {
                // The new picture address is stored on the user and saved before the view shows
                // it.
                user.setHeadPortrait(url);
                UserModel.getInstance().setUser(user);
                getBaseView().updatePhoto(url);
            }

            @Override
            public void onError(String code, String message) {
            }

            @Override
            public void onCompleted() {
            }
        }, getBaseView().getContext());
        UserHttpMethods.getInstance().uploadPhoto(photoSubscriber, file);
    }

    /**
     * 清除个人信息: the server empties the profile and ends the login, so the session ends here
     * too and the app is told as after a logout.
     */
    @Override
    public void ClearUserInfo() {
        cancel(clearSubscriber);
        clearSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User data) {
            }

            @Override
            public void onError(String code, String message) {
            }

            @Override
            public void onCompleted() {
                // The user and the token are cleared first, then the presenter takes the new empty
                // user, so the view and any listener of the quit event find no session.
                UserModel.getInstance().clear();
                TokenModel.getInstance().clear();
                user = UserModel.getInstance().getUser();
                c.a().b("event_main_activity_quit_tag", new BaseResponseEvent());
                getBaseView().updateUserInfo(user);
            }
        }, getBaseView().getContext());
        UserHttpMethods.getInstance().clearUserInfo(clearSubscriber);
    }

    @Override
    public void cancel() {
        cancel(infoSubscriber);
        cancel(updateSubscriber);
        cancel(photoSubscriber);
        cancel(clearSubscriber);
    }

    /**
     * Accepts null because each field stays null until its first request.
     */
    private static void cancel(ProgressSubscriber<?> subscriber) {
        if (subscriber != null) {
            subscriber.cancel();
        }
    }
}
