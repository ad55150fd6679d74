/*
 * Holds the app's one user session. getInstance gives the shared object, and getUser loads the
 * user from the "User" preference file on first use. setUser and clear replace the user and write
 * it straight back through saveUser. Every save writes the id, the secret and the JSON profile as
 * three keys, so readUserId and readUserPassword reflect the last saved user. The center answer
 * lives only in memory and clear drops it; the synchronized methods keep the lazy read and the
 * writes from interleaving.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.model;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.utils.securepreferences.SecurePreferences;

/**
 * 用户模型: the logged-in user of the whole app, kept in memory and in the "User" preference file.
 * A logged-out user is an empty User, never null.
 */
public class UserModel {

    /**
     * Keys in the "User" preference file. The id and secret are stored apart from the profile so
     * the token refresh can read them without parsing it.
     */
    public static final String USER_ID_KEY = "loan_user_id";
    public static final String USER_PASSWORD_KEY = "loan_user_pwd";
    public static final String USER_INFO_KEY = "user_info";

    /**
     * volatile, so the double-checked creation in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile UserModel mUserModel = null;
    private SecurePreferences mSecurePreferences;
    /**
     * Null until the first read, which loads it from storage.
     */
    private User mUser = null;
    /**
     * The last user center answer; only held in memory.
     */
    private UserCenter mCenter = null;

    private UserModel() {
    }

    /**
     * The outer test skips the lock once the instance exists; the inner one stops two threads that
     * both saw null from each building one.
     */
    public static UserModel getInstance() {
        if (mUserModel == null) {
            synchronized (UserModel.class) {
                if (mUserModel == null) {
                    mUserModel = new UserModel();
                }
            }
        }
        return mUserModel;
    }

    /**
     * 获取本地存储
     */
    public SharedPreferences getSharedPreferences() {
        // Built on first use because it needs the application context; every read and write in
        // this class goes through it.
        if (mSecurePreferences == null) {
            mSecurePreferences = new SecurePreferences(YXCarLoanApp.getAppContext(), "", "User");
        }
        return mSecurePreferences;
    }

    /**
     * The held user; callers that change it change the cached one.
     */
    public synchronized User getUser() {
        if (mUser == null) {
            readUser();
        }
        return mUser;
    }

    /**
     * Replaces the user and saves it.
     */
    public synchronized void setUser(User user) {
        // A null argument becomes an empty User, keeping mUser non-null once it has been set.
        mUser = user == null ? new User() : user;
        saveUser();
    }

    /**
     * 清除用户: forgets the user and the center, in memory and in storage.
     */
    public synchronized void clear() {
        mUser = new User();
        mCenter = null;
        saveUser();
    }

    /**
     * The encoded loan user id, or null when logged out.
     */
    public String getUserId() {
        return getUser().getLoanUserId();
    }

    public boolean isExistUserId() {
        return getUser().isExistUserId();
    }

    /**
     * True when the profile itself is held, not only the id.
     */
    public boolean isExist() {
        // Example: a user with an id but an empty telephone gives false here, while isExistUserId
        // gives true.
        return isExistUserId() && !TextUtils.isEmpty(getUser().getTelphone());
    }

    /**
     * 读取用户id: the stored client id of the token request, "" when none.
     */
    public String readUserId() {
        return getSharedPreferences().getString(USER_ID_KEY, "");
    }

    /**
     * 读取用户密钥: the stored client secret of the token request, "" when none.
     */
    public String readUserPassword() {
        return getSharedPreferences().getString(USER_PASSWORD_KEY, "");
    }

    public synchronized UserCenter getCenter() {
        if (mCenter == null) {
            mCenter = new UserCenter();
        }
        return mCenter;
    }

    public synchronized void setCenter(UserCenter center) {
        mCenter = center;
    }

    private void readUser() {
        User user = null;
        // A missing key comes back as the empty default and skips parsing, which leaves an empty
        // User.
        String json = getSharedPreferences().getString(USER_INFO_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                user = new Gson().fromJson(json, User.class);
            } catch (Exception e) {
                user = null;
            }
        }
        mUser = user == null ? new User() : user;
    }

    private void saveUser() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Null fields are written as empty strings, so readUserId and readUserPassword never
        // return null.
        editor.putString(USER_ID_KEY, mUser.getLoanUserId() == null ? "" : mUser.getLoanUserId());
        editor.putString(USER_PASSWORD_KEY, mUser.getPwd() == null ? "" : mUser.getPwd());
        // Only a user with an id keeps a profile; saving an empty user, as clear does, wipes the
        // stored one.
        editor.putString(USER_INFO_KEY, mUser.isExistUserId() ? new Gson().toJson(mUser) : "");
        // commit writes synchronously, so a read straight after this sees the new values.
        editor.commit();
    }
}
