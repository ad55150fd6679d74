/*
 * Walks the login and account flows through the app's screens against the server that startServer
 * starts once per class. Each test signs out first and builds a RecordingScreen. That host's calls
 * can be checked with called and received, and its account and code fields feed a login presenter
 * built by UserLogin. Screens are driven by typing into their input views and clicking, then
 * polling TestSupport.waitFor until the app changes some state. The state polled is the code
 * UserApi records for a phone, the user and token models, or a screen finishing. Chained screens
 * are opened with the intent the previous screen started.
 */
package com.talderix.yxcarloan.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.module.user.user_login.presenter.ThirdPartyPresenter;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginThirdPartyView;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.ui.account.LoginRevisionActivity;
import com.talderix.yxcarloan.ui.account.ResetPwdActivity;
import com.talderix.yxcarloan.ui.account.WithdrawAccountActivity;
import com.talderix.yxcarloan.ui.account.ValidateCodeActivity;
import com.talderix.yxcarloan.ui.setting.SettingActivity;
import com.talderix.yxcarloan.utils.AESUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import server.CoreApi;
import server.UserApi;

/**
 * Login by SMS code and by password, the validate-code and reset-password path, third-party login
 * with the bind-phone step, log out and withdraw account, through the screens against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndAccountTest {

    /**
     * A fresh host for each test. It serves as the Context for built intents, as the parent of the
     * third-party view, and as the view of the presenter.
     */
    private RecordingScreen screen;

    /**
     * Runs once for the whole class, before any test method.
     */
    @BeforeClass
    public static void startServer() {
        // Before the application starts, which reads the server's address.
        TestSupport.startServer();
    }

    @Before
    public void setUp() {
        // Every test starts signed out, so a session left behind by an earlier test cannot satisfy
        // its waits.
        TestSupport.signOut();
        screen = Robolectric.buildActivity(RecordingScreen.class).setup().get();
    }

    @Test
    public void smsLoginKeepsTheSessionAndAWrongCodeIsRefused() {
        LoginRevisionActivity login = Robolectric.buildActivity(LoginRevisionActivity.class).setup().get();
        View code = login.findViewById(R.id.cpi_code);
        // Without a right phone no code is asked for.
        code.findViewById(R.id.tv_click).performClick();
        // With no phone entered, the code button does nothing but show this toast.
        assertEquals(login.getString(R.string.enter_phone_number_right), ShadowToast.getTextOfLatestToast());

        // A new phone for each test, so no account state from another test applies to it.
        String phone = UserLogin.newPhone();
        type(login.findViewById(R.id.piv_phone), R.id.et_phone, phone);
        code.findViewById(R.id.tv_click).performClick();
        // The server records the code it sends for each phone; reading that record is how the test
        // learns the code.
        TestSupport.waitFor(() -> UserApi.sentCode(phone) != null);
        String sent = UserApi.sentCode(phone);
        // Types a code that differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(code, R.id.et_code_or_pwd, sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.bt_login).performClick();
        // ll_tip becoming visible marks the refused code, and no user id has been stored.
        TestSupport.waitFor(() -> code.findViewById(R.id.ll_tip).getVisibility() == View.VISIBLE);
        assertFalse(UserModel.getInstance().isExistUserId());

        type(code, R.id.et_code_or_pwd, sent);
        login.findViewById(R.id.bt_login).performClick();
        // The login event closes the screen for its caller.
        TestSupport.waitFor(login::isFinishing);
        // The caller gets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, UserModel.getInstance().getUser().getTelphone());
        // The id comes encoded; the token was fetched with the id and secret the login answered.
        assertTrue(AESUtil.decode(UserModel.getInstance().getUserId()).matches("\\d+"));
        assertFalse(TokenModel.getInstance().getTokenString().isEmpty());
    }

    @Test
    public void passwordSetWithACheckedCodeIsTheOneTheNextLoginTakes() {
        String phone = UserLogin.newPhone();
        // The RETRIEVE_PASSWORD type puts ValidateCodeActivity on the password-reset path.
        Intent retrieve = new Intent(screen, ValidateCodeActivity.class).putExtra("type", ValidateCodeActivity.RETRIEVE_PASSWORD);
        ValidateCodeActivity validate = Robolectric.buildActivity(ValidateCodeActivity.class, retrieve).setup().get();
        type(validate.findViewById(R.id.piv_phone), R.id.et_phone, phone);
        validate.findViewById(R.id.cpi_code).findViewById(R.id.tv_click).performClick();
        TestSupport.waitFor(() -> UserApi.sentCode(phone) != null);
        type(validate.findViewById(R.id.cpi_code), R.id.et_code_or_pwd, UserApi.sentCode(phone));
        validate.findViewById(R.id.bt_login).performClick();

        // The checked code opens the reset screen with the phone and the code.
        Intent next = UserLogin.nextStarted(validate, ResetPwdActivity.class);
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        // Both fields get the same new password, since the two entries are meant to match.
        type(reset.findViewById(R.id.cpi_pwd_1), R.id.et_code_or_pwd, "carloan2024");
        type(reset.findViewById(R.id.cpi_pwd_2), R.id.et_code_or_pwd, "carloan2024");
        reset.findViewById(R.id.bt_login).performClick();
        // A successful reset finishes both the reset screen and the validate screen.
        TestSupport.waitFor(() -> reset.isFinishing() && validate.isFinishing());

        // Ends the session, so the next login has to succeed on the new password alone.
        UserLogin.logOutLocally();
        LoginRevisionActivity login = Robolectric.buildActivity(LoginRevisionActivity.class).setup().get();
        // tv_switch turns cpi_code into the password field. Idling the main looper runs any work
        // left pending by the switch before the field is used.
        login.findViewById(R.id.tv_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View password = login.findViewById(R.id.cpi_code);
        type(login.findViewById(R.id.piv_phone), R.id.et_phone, phone);
        // The old password is refused, which ll_tip shows.
        type(password, R.id.et_code_or_pwd, "carloan2023");
        login.findViewById(R.id.bt_login).performClick();
        TestSupport.waitFor(() -> password.findViewById(R.id.ll_tip).getVisibility() == View.VISIBLE);
        type(password, R.id.et_code_or_pwd, "carloan2024");
        login.findViewById(R.id.bt_login).performClick();
        TestSupport.waitFor(login::isFinishing);
        assertEquals(phone, UserModel.getInstance().getUser().getTelphone());
    }

    /** Types text into the edit field of one of the app's input views. */
    private static void type(View input, int editId, String text) {
        ((EditText) input.findViewById(editId)).setText(text);
    }

    @Test
    public void thirdPartySignInIsBoundToAPhoneThenLogsIn() {
        // WeChat is installed, so its sign-in answers with this device's WeChat account.
        PackageInfo wechat = new PackageInfo();
        // Installing a package with this name makes the package manager report WeChat as present.
        wechat.packageName = "com.tencent.mm";
        shadowOf(screen.getPackageManager()).installPackage(wechat);
        LoginThirdPartyView thirdParty = new LoginThirdPartyView(screen);
        screen.setContentView(thirdParty);
        thirdParty.findViewById(R.id.iv_login_wechat).performClick();
        // The presenter asks the host to open the bind-phone screen, and the host records the
        // argument it was given.
        TestSupport.waitFor(() -> screen.called("openAddPhoneNumActivity"));
        // The argument has the form "type:openId", and account[0] must be the WeChat platform
        // type.
        String[] account = ((String) screen.received("openAddPhoneNumActivity")).split(":");
        assertEquals(String.valueOf(ThirdPartyPresenter.platformWeiXinType), account[0]);

        // The host opens the bind-phone screen for that account.
        String phone = UserLogin.newPhone();
        // ADD_PHONE_NUMBER together with thirdType and openId binds the phone to that third-party
        // account.
        Intent bindPhone = new Intent(screen, ValidateCodeActivity.class).putExtra("type", ValidateCodeActivity.ADD_PHONE_NUMBER)
                .putExtra("thirdType", Integer.parseInt(account[0])).putExtra("openId", account[1]);
        ValidateCodeActivity bind = Robolectric.buildActivity(ValidateCodeActivity.class, bindPhone).setup().get();
        type(bind.findViewById(R.id.piv_phone), R.id.et_phone, phone);
        bind.findViewById(R.id.cpi_code).findViewById(R.id.tv_click).performClick();
        TestSupport.waitFor(() -> UserApi.sentCode(phone) != null);
        type(bind.findViewById(R.id.cpi_code), R.id.et_code_or_pwd, UserApi.sentCode(phone));
        bind.findViewById(R.id.bt_login).performClick();
        TestSupport.waitFor(bind::isFinishing);
        assertEquals(phone, UserModel.getInstance().getUser().getTelphone());

        // Bound now: the same sign-in logs straight in.
        UserLogin.logOutLocally();
        // Clears the recorded calls, so the check below sees only the second sign-in.
        screen.calls.clear();
        thirdParty.findViewById(R.id.iv_login_wechat).performClick();
        TestSupport.waitFor(() -> phone.equals(UserModel.getInstance().getUser().getTelphone())
                && !TokenModel.getInstance().getTokenString().isEmpty());
        // The second sign-in never asked for a phone to be bound.
        assertFalse(screen.called("openAddPhoneNumActivity"));
    }

    @Test
    public void logOutEndsTheTokenAndAWithdrawnAccountCanNoLongerLogIn() {
        String phone = UserLogin.newPhone();
        UserLogin.bySms(screen, phone);
        // The token is read after login, so the server's token set can be checked for it later.
        String token = TokenModel.getInstance().getToken().getAccessToken();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.bt_login_out).performClick();
        TestSupport.waitFor(settings::isFinishing);
        assertFalse(UserModel.getInstance().isExistUserId());
        assertEquals("", TokenModel.getInstance().getTokenString());
        // The server's token set no longer contains it, so logging out ended the token on the
        // server as well.
        assertFalse(((Set<?>) CoreApi.server().state.get(CoreApi.TOKENS)).contains(token));

        UserLogin.bySms(screen, phone);
        WithdrawAccountActivity withdraw = Robolectric.buildActivity(WithdrawAccountActivity.class).setup().get();
        withdraw.findViewById(R.id.bt_ok).performClick();
        // Idling the main looper lets the confirm dialog show before lastDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // Applied for only once the user confirms.
        UserLogin.lastDialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> withdraw.findViewById(R.id.tv_sub_title).getVisibility() == View.VISIBLE);
        // Once the application is made, the buttons are hidden and the sub-title is shown.
        assertEquals(View.GONE, withdraw.findViewById(R.id.ll_button).getVisibility());

        UserLogin.logOutLocally();
        // The host's account and code are set for the presenter to use when it logs in by SMS.
        screen.account = phone;
        LoginContract.ILoginPresenter login = UserLogin.presenter(screen);
        screen.code = UserLogin.requestCode(screen, login);
        // Clears the recorded calls, so the openMainActivity check covers only this login.
        screen.calls.clear();
        login.loginForSms();
        // The stand-in refuses the right code with its message, which the app shows.
        TestSupport.waitFor(() -> "该账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.called("openMainActivity"));
        // No user id is stored after the refused login.
        assertFalse(UserModel.getInstance().isExistUserId());
    }
}
