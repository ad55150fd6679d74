/*
 * Pairs the profile view with its presenter. The presenter loads, uploads and clears the profile
 * and pushes the outcomes to the view's update, success and error methods.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

import java.io.File;

/**
 * 个人资料: reads the profile, saves edits and the avatar, clears it.
 */
public interface UserContract {

    interface View extends BaseViewListener {

        void updateUserInfo(User user);

        void updatePhoto(String path);

        void updateUserInfoSuccess();

        void showErr();

        void hideErr();

        /**
         * The user the view shows now.
         */
        User getUser_2();
    }

    interface Presenter extends BasePresenterListener {

        void getInfo();

        /**
         * The presenter's user, which the view edits before uploadUserInfo.
         */
        User getUser();

        /**
         * This takes no city name, although UserHttpMethods.updateUserInfo sends one. It also
         * takes the city id as a String, while User holds an int.
         */
        void uploadUserInfo(String nickName, String birthday, String constellation, String address, String cityId, String gender);

        void uploadPhoto(File file);

        void ClearUserInfo();
    }
}
