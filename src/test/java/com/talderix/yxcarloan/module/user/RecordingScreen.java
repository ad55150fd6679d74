/*
 * A bare Activity that implements every user-area view contract, so one instance can act as the
 * view of any of those presenters. Presenters read their inputs from the public account, code and
 * password fields that tests set. Each callback adds its name to calls and stores its argument by
 * name in received. Tests clear calls before an action and then wait on called(name), because
 * received keeps the value of the last call even after calls is cleared.
 */
package com.talderix.yxcarloan.module.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.talderix.yxcarloan.module.user.user_login.contract.LogOutContract;
import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.module.user.user_login.contract.ThirdPartyContract;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginThirdPartyView;
import com.talderix.yxcarloan.module.user.user_mine_home.contract.NewUserCenterContract;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserTools;
import com.talderix.yxcarloan.module.user.user_mine_home.data.getCarpackInfo;
import com.talderix.yxcarloan.module.user.user_personal_info.contract.UserContract;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_protocol.UserProtocolContract;
import com.talderix.yxcarloan.module.user.user_protocol.getAgreeList;
import com.talderix.yxcarloan.module.user.user_setting_password.contract.ResetPasswordContract;
import com.talderix.yxcarloan.module.user.user_setting_password.contract.ShareValidateCodeContract;
import com.talderix.yxcarloan.module.user.user_setup.contract.AppVersionContract;
import com.talderix.yxcarloan.module.user.user_setup.contract.WithdrawAccountContract;
import com.talderix.yxcarloan.module.user.user_setup.data.AppVersionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * A screen for driving the user area's presenters in tests: it hands them what was typed and
 * records each callback by name, with what it received.
 */
public class RecordingScreen extends Activity implements LoginContract.ILoginView, ThirdPartyContract.View,
        ShareValidateCodeContract.View, ResetPasswordContract.View, LogOutContract.View, WithdrawAccountContract.View,
        NewUserCenterContract.View, UserContract.View, UserProtocolContract.View, AppVersionContract.View,
        LoginThirdPartyView.LoginThirdPartyJD {

    /**
     * Duplicates are kept in call order; UserLogin clears this list around each login.
     */
    public final List<String> calls = new ArrayList<>();
    public String account = "";
    public String code = "";
    public String password = "";
    /**
     * One value per callback name, overwritten by each call and never cleared.
     */
    private final Map<String, Object> received = new HashMap<>();

    public boolean called(String name) {
        return calls.contains(name);
    }

    /** What the last call of that name received. */
    public Object received(String name) {
        return received.get(name);
    }

    /**
     * A callback with no argument stores null, so received(name) cannot tell "called with nothing"
     * from "never called"; use called() for that.
     */
    private void record(String name, Object data) {
        calls.add(name);
        received.put(name, data);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        // This identity transformer leaves every observable as it is, so presenter requests are
        // never cut short by this screen's lifecycle.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable;
            }
        };
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getVerificationCode() {
        return code;
    }

    @Override
    public String getPasswordTel() {
        // Both login modes read the phone from the same account field, so SMS and password tests
        // set only that one field.
        return account;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getNewPassword() {
        // The same password field is used as the new password when resetting it.
        return password;
    }

    @Override
    public void showPhoneNumErr() {
        record("showPhoneNumErr", null);
    }

    @Override
    public void showPasswordErr() {
        record("showPasswordErr", null);
    }

    @Override
    public void showValidateCodeErr() {
        record("showValidateCodeErr", null);
    }

    @Override
    public void showTelErrImage() {
        record("showTelErrImage", null);
    }

    @Override
    public void showPasswordTelErrorImage() {
        record("showPasswordTelErrorImage", null);
    }

    @Override
    public void openMainActivity() {
        record("openMainActivity", null);
    }

    @Override
    public void openAddPhoneNumActivity() {
        record("openAddPhoneNumActivity", null);
    }

    @Override
    public void openJdWebActivity() {
        record("openJdWebActivity", null);
    }

    @Override
    public void openAddPhoneNumActivity(int thirdType, String openId) {
        // Stored as "type:openId", e.g. type 2 with id abc gives "2:abc"; it shares its name with
        // the no-argument variant, which records null.
        record("openAddPhoneNumActivity", thirdType + ":" + openId);
    }

    @Override
    public void openResetPasswordActivity() {
        record("openResetPasswordActivity", null);
    }

    @Override
    public void errMsg(String msg) {
        record("errMsg", msg);
    }

    @Override
    public void logOutSuc() {
        record("logOutSuc", null);
    }

    @Override
    public void isSubmitApply(boolean isSubmitApply) {
        record("isSubmitApply", isSubmitApply);
    }

    @Override
    public void updateUserCenterInfo(UserCenter userCenter) {
        record("updateUserCenterInfo", userCenter);
    }

    @Override
    public void updateCarpackInfo(getCarpackInfo mInfo) {
        record("updateCarpackInfo", mInfo);
    }

    @Override
    public void updateUserToolsInfo(List<UserTools> toolsList) {
        record("updateUserToolsInfo", toolsList);
    }

    @Override
    public void updateUserCenterInfoSuccess() {
        record("updateUserCenterInfoSuccess", null);
    }

    @Override
    public void onError() {
        record("onError", null);
    }

    @Override
    public void clickCarpackInfo(getCarpackInfo info) {
        record("clickCarpackInfo", info);
    }

    @Override
    public void updateUserInfo(User user) {
        record("updateUserInfo", user);
    }

    @Override
    public void updatePhoto(String path) {
        record("updatePhoto", path);
    }

    @Override
    public void updateUserInfoSuccess() {
        record("updateUserInfoSuccess", null);
    }

    @Override
    public void showErr() {
        record("showErr", null);
    }

    @Override
    public void hideErr() {
        record("hideErr", null);
    }

    @Override
    public User getUser_2() {
        return null;
    }

    @Override
    public void showUserProtocolList(getAgreeList bean) {
        record("showUserProtocolList", bean);
    }

    @Override
    public void showEmptyView() {
        record("showEmptyView", null);
    }

    @Override
    public ProgressDialog getProgressDialog() {
        return null;
    }

    @Override
    public void updateDialog(AppVersionBean appVersionBean) {
        record("updateDialog", appVersionBean);
    }

    @Override
    public void showDialog(boolean isMarket) {
        record("showDialog", isMarket);
    }
}
