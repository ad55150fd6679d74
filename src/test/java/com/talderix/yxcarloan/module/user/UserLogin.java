/*
 * Static helpers shared by the user tests: they make phone numbers, log in by SMS or password
 * through the presenter that LoginModule builds, and find started intents and shown dialogs. A
 * login first clears the local user and token, puts its inputs on the RecordingScreen, then waits
 * until the presenter calls openMainActivity. The screen's call list is cleared before and after
 * the login.
 */
package com.talderix.yxcarloan.module.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.module.user.user_login.deps.LoginModule;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.network.RxApiManager;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.UserApi;

/** Logs a test's user in through the app's login presenter, as the login screen does. */
public final class UserLogin {

    private UserLogin() {
    }

    public static String newPhone() {
        // Gives "139" plus eight digits of System.nanoTime() modulo 10^8, padded with zeros, so
        // each call gives an 11-digit number not yet registered; 123456789012 gives 13956789012.
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    static LoginContract.ILoginPresenter presenter(RecordingScreen screen) {
        // Same presenter and model the module supplies to the login screen, with the
        // RecordingScreen as its view.
        LoginModule module = new LoginModule(screen);
        return module.providesLoginPresenter(module.providesLoginModel());
    }

    /** Asks for a code for the screen's phone; the code the stand-in printed. */
    static String requestCode(RecordingScreen screen, LoginContract.ILoginPresenter presenter) {
        presenter.getValidateCode();
        // Waits both for the server to record a code for this phone and for the
        // "get_validate_code" request to leave RxApiManager, so the request has finished before
        // the login uses the code.
        TestSupport.waitFor(() -> UserApi.sentCode(screen.account) != null
                && !RxApiManager.getsInstance().isHave("get_validate_code"));
        return UserApi.sentCode(screen.account);
    }

    public static void bySms(RecordingScreen screen, String phone) {
        // Clears any previous session first, so the login sets a fresh user and token.
        logOutLocally();
        screen.account = phone;
        LoginContract.ILoginPresenter presenter = presenter(screen);
        screen.code = requestCode(screen, presenter);
        // Cleared before the login so that the wait below only sees this login's openMainActivity,
        // and cleared after it so the calling test starts with an empty list.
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

    /** The last shown dialog of that kind (progress dialogs come and go in between). */
    static <T extends Dialog> T lastDialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog backwards; an AssertionError is thrown if no
        // dialog of that type was shown.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) {
                return type.cast(shown.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Waits until the activity started that screen, passing over others (permission requests). */
    static Intent nextStarted(Activity activity, Class<? extends Activity> screen) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            // Drains started intents and drops those for other screens; it stops at the first
            // match, so later intents stay queued for the next call.
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null && found[0] == null;
                 next = shadowOf(activity).getNextStartedActivity()) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void logOutLocally() {
        UserModel.getInstance().clear();
        TokenModel.getInstance().clear();
    }
}
