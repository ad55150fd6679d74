/*
 * Covers both ways to pass real-name auth. AuthNameActivity gets both sides of the ID card through
 * CreditTestSupport.pickCard, fills name and number from the fields files, uploads on submit and
 * shows a success or failure dialog; the result is then read back through the me tab's
 * UserFragment2 and AuthNameInfoActivity. RealNameAuthActivity checks a typed name and number and,
 * when opened in its display mode, shows the verified data masked. The upload service is reset in
 * each card test because it keeps the key it fetched for the whole process.
 */
package com.talderix.yxcarloan.credit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui.RealNameAuthActivity;
import com.talderix.yxcarloan.ui.me.AuthNameActivity;
import com.talderix.yxcarloan.ui.me.AuthNameInfoActivity;
import com.talderix.yxcarloan.ui.me.UserFragment2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Real-name auth: the ID card read through the OCR stand-in, uploaded and checked, then shown on the
 * info screen; and by name and number.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {

    @Test
    public void idCardIsReadUploadedAndChecked() throws Exception {
        TestSupport.signIn();
        // The reset comes after sign-in, so the new service fetches its key under this login.
        CreditTestSupport.freshUploadService();
        AuthNameActivity activity = Robolectric.buildActivity(AuthNameActivity.class).setup().get();
        CreditTestSupport.pickCard(activity, R.id.iv_idcard_1, "IDCardFront", CreditTestSupport.FRONT);
        CreditTestSupport.pickCard(activity, R.id.iv_idcard_2, "IDCardBack", CreditTestSupport.BACK);
        assertEquals("张伟", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        assertEquals(CreditTestSupport.ID_NUMBER, ((EditText) activity.findViewById(R.id.et_number)).getText().toString());
        // Once both sides are read, name and number are filled and submit is enabled.
        assertTrue(activity.findViewById(R.id.bt_submit).isEnabled());

        activity.findViewById(R.id.bt_submit).performClick();
        // Each result dialog has its own button id; since showing only looks at the latest dialog,
        // requiring the success button and not the failure one pins down which dialog is up.
        TestSupport.waitFor(() -> CreditTestSupport.showing(R.id.bt_success) && !CreditTestSupport.showing(R.id.bt_fail));

        ShadowDialog.getLatestDialog().findViewById(R.id.bt_success).performClick();
        assertTrue(activity.isFinishing());

        // the me tab's ID entry now opens the info screen: number, validity and both photos
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is added with commitNow, so its view exists before the click below.
        UserFragment2 me = new UserFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // The auth entry leads to the info screen only once the user center reports the identity
        // as set, so the test waits for that flag first.
        TestSupport.waitFor(() -> UserModel.getInstance().getCenter().getHasIdentify());
        me.getView().findViewById(R.id.ll_auth).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(AuthNameInfoActivity.class.getName(), open.getComponent().getClassName());
        AuthNameInfoActivity info = Robolectric.buildActivity(AuthNameInfoActivity.class, open).setup().get();
        TestSupport.waitFor(() -> CreditTestSupport.ID_NUMBER.equals(((TextView) info.findViewById(R.id.tv_number)).getText().toString()));
        // The validity line is built from the expiryDate field of the back side.
        assertEquals("有效期限：2035-03-01", ((TextView) info.findViewById(R.id.tv_expire_data)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.tv_msg).getVisibility());
        // both photos show back as uploaded
        SimpleDraweeView front = info.findViewById(R.id.iv_idcard_1);
        SimpleDraweeView back = info.findViewById(R.id.iv_idcard_2);
        TestSupport.waitFor(() -> TestSupport.shownPicture(front) != null && TestSupport.shownPicture(back) != null);
        // The pictures shown are fetched and compared byte for byte with the files named after the
        // two content types in the info screen's cache directory.
        File cache = info.getCacheDir();
        assertArrayEquals(Files.readAllBytes(new File(cache, "IDCardFront").toPath()), TestSupport.fetch(TestSupport.shownPicture(front)));
        assertArrayEquals(Files.readAllBytes(new File(cache, "IDCardBack").toPath()), TestSupport.fetch(TestSupport.shownPicture(back)));
    }

    /** Without a login the upload key is refused: the failure event is posted and the screen shows it. */
    @Test
    public void failedKeyFetchShowsTheFailure() {
        // Signing out before the reset makes the new service's key request fail.
        TestSupport.signOut();
        CreditTestSupport.freshUploadService();
        KeyFailure failure = new KeyFailure();
        // KeyFailure is handed to c.a().a before the screen is built and to c.a().d in the finally
        // block, so the pair holds even when an assertion fails.
        c.a().a(failure);
        try {
            AuthNameActivity activity = Robolectric.buildActivity(AuthNameActivity.class).setup().get();
            CreditTestSupport.pickCard(activity, R.id.iv_idcard_1, "IDCardFront", CreditTestSupport.FRONT);
            CreditTestSupport.pickCard(activity, R.id.iv_idcard_2, "IDCardBack", CreditTestSupport.BACK);
            activity.findViewById(R.id.bt_submit).performClick();
            // Both conditions are needed: onKeyFailure must have run, and the failure dialog must
            // be the one showing.
            TestSupport.waitFor(() -> failure.posted && CreditTestSupport.showing(R.id.bt_fail));
            // The failure leaves the screen open for another try.
            assertTrue(!activity.isFinishing());
        } finally {
            c.a().d(failure);
        }
    }

    /**
     * Records whether onKeyFailure has run; its event argument is not read.
     */
    public static class KeyFailure {
        /**
         * volatile makes the write visible to the polling wait, whichever thread performs it.
         */
        volatile boolean posted;

        @i(a = "event_get_tx_key_faile_tag", b = ThreadMode.MainThread)
        public void onKeyFailure(BaseResponseEvent event) {
            posted = true;
        }
    }

    /** By name and number: the limit in the title, the check, then the verified data masked. */
    @Test
    public void nameAndNumberAreCheckedThenShownMasked() {
        TestSupport.signIn();
        // An isOpenSecondActivity value of 0 opens the form; 1, used at the end, opens the display
        // of the verified data.
        Intent form = new Intent().putExtra("isOpenSecondActivity", 0);
        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class, form).setup().get();
        // Waiting for the limit in the title also ensures the screen's data has loaded before the
        // fields are typed into.
        TestSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.real_name_auth_title_tx)).getText().toString().contains("60000元"));
        Button button = activity.findViewById(R.id.real_name_auth_bt);
        // The button starts disabled while both fields are empty.
        assertTrue(!button.isEnabled());
        ((EditText) activity.findViewById(R.id.real_name_et)).setText("李娜");
        ((EditText) activity.findViewById(R.id.real_certificate_et)).setText("310104198511224568");
        button.performClick();
        // A passed check finishes the screen with RESULT_OK and stores the real name in UserModel.
        TestSupport.waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("李娜", UserModel.getInstance().getUser().getRealName());

        // a wrong number is refused
        RealNameAuthActivity again = Robolectric.buildActivity(RealNameAuthActivity.class, form).setup().get();
        ((EditText) again.findViewById(R.id.real_name_et)).setText("李娜");
        ((EditText) again.findViewById(R.id.real_certificate_et)).setText("310104198511224561");
        // The same name with a number that differs only in its last digit is refused with a toast,
        // and the screen stays open.
        again.findViewById(R.id.real_name_auth_bt).performClick();
        TestSupport.waitFor(() -> "认证失败，请重新认证".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));

        // Clearing the stored name means the name shown next can only have come from the display
        // screen's own request.
        UserModel.getInstance().getUser().setRealName(null);
        RealNameAuthActivity shown = Robolectric.buildActivity(RealNameAuthActivity.class,
                new Intent().putExtra("isOpenSecondActivity", 1)).setup().get();
        TestSupport.waitFor(() -> "李娜".equals(((TextView) shown.findViewById(R.id.real_name_tx)).getText().toString()));
        // The mask keeps the first and last characters of the 18-character number and stars the 16
        // in between.
        assertEquals("3****************8", ((TextView) shown.findViewById(R.id.credit_number_tx)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.real_name_layout).getVisibility());
    }
}
