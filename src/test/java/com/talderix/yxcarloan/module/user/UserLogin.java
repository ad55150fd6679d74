package com.talderix.yxcarloan.module.user;

import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.module.user.user_login.deps.LoginModule;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.network.RxApiManager;

import server.UserApi;

/** Logs a test's user in through the app's login presenter, as the login screen does. */
final class UserLogin {

    private UserLogin() {
    }

    static String newPhone() {
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    static LoginContract.ILoginPresenter presenter(RecordingScreen screen) {
        LoginModule module = new LoginModule(screen);
        return module.providesLoginPresenter(module.providesLoginModel());
    }

    /** Asks for a code for the screen's phone; the code the stand-in printed. */
    static String requestCode(RecordingScreen screen, LoginContract.ILoginPresenter presenter) {
        presenter.getValidateCode();
        TestSupport.waitFor(() -> UserApi.sentCode(screen.account) != null
                && !RxApiManager.getsInstance().isHave("get_validate_code"));
        return UserApi.sentCode(screen.account);
    }

    static void bySms(RecordingScreen screen, String phone) {
        logOutLocally();
        screen.account = phone;
        LoginContract.ILoginPresenter presenter = presenter(screen);
        screen.code = requestCode(screen, presenter);
        screen.calls.clear();
        presenter.loginForSms();
        TestSupport.waitFor(() -> screen.called("openMainActivity"));
        screen.calls.clear();
    }

    static void byPassword(RecordingScreen screen, String phone, String password) {
        logOutLocally();
        screen.account = phone;
        screen.password = password;
        screen.calls.clear();
        presenter(screen).loginForPwd();
        TestSupport.waitFor(() -> screen.called("openMainActivity"));
        screen.calls.clear();
    }

    static void logOutLocally() {
        UserModel.getInstance().clear();
        TokenModel.getInstance().clear();
    }
}
