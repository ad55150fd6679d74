package com.talderix.yxcarloan.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui.RealNameAuthActivity;
import com.talderix.yxcarloan.ui.me.AuthNameActivity;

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
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.CoreApi;
import server.CreditApi;

/** Real-name auth: the ID card read through the OCR stand-in, uploaded and checked; and by name and number. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {

    static final String ID_NUMBER = "110101199003071233";
    static final String FRONT = "name=张伟\nidNumber=" + ID_NUMBER + "\ngender=男\nethnic=汉\nbirthday=19900307\naddress=北京市东城区东华门大街1号";
    static final String BACK = "issueAuthority=北京市公安局东城分局\nsignDate=20150301\nexpiryDate=20350301";

    @Test
    public void idCardIsReadUploadedAndChecked() {
        String client = CreditTestSupport.signIn();
        CreditTestSupport.freshUploadService();
        AuthNameActivity activity = Robolectric.buildActivity(AuthNameActivity.class).setup().get();
        pickCard(activity, R.id.iv_idcard_1, "IDCardFront", FRONT);
        pickCard(activity, R.id.iv_idcard_2, "IDCardBack", BACK);
        assertEquals("张伟", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        assertEquals(ID_NUMBER, ((EditText) activity.findViewById(R.id.et_number)).getText().toString());
        assertTrue(activity.findViewById(R.id.bt_submit).isEnabled());

        activity.findViewById(R.id.bt_submit).performClick();
        TestSupport.waitFor(() -> showing(R.id.bt_success) && !showing(R.id.bt_fail));

        Map<String, Object> certificate = CreditApi.certificate(CoreApi.server(), client);
        assertEquals(ID_NUMBER, certificate.get("CertificateNumber"));
        assertEquals("2035-03-01", certificate.get("CertificateValidDate"));
        assertTrue(String.valueOf(certificate.get("CertificateImgPlues")).startsWith("yixin_finance/idcard/"));

        ShadowDialog.getLatestDialog().findViewById(R.id.bt_success).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Without a login the upload key is refused: the failure event is posted and the screen shows it. */
    @Test
    public void failedKeyFetchShowsTheFailure() {
        CreditTestSupport.signOut();
        CreditTestSupport.freshUploadService();
        KeyFailure failure = new KeyFailure();
        c.a().a(failure);
        try {
            AuthNameActivity activity = Robolectric.buildActivity(AuthNameActivity.class).setup().get();
            pickCard(activity, R.id.iv_idcard_1, "IDCardFront", FRONT);
            pickCard(activity, R.id.iv_idcard_2, "IDCardBack", BACK);
            activity.findViewById(R.id.bt_submit).performClick();
            TestSupport.waitFor(() -> failure.posted && showing(R.id.bt_fail));
            assertTrue(!activity.isFinishing());
        } finally {
            c.a().d(failure);
        }
    }

    public static class KeyFailure {
        volatile boolean posted;

        @i(a = "event_get_tx_key_faile_tag", b = ThreadMode.MainThread)
        public void onKeyFailure(BaseResponseEvent event) {
            posted = true;
        }
    }

    /** By name and number: the limit in the title, the check, then the verified data masked. */
    @Test
    public void nameAndNumberAreCheckedThenShownMasked() {
        CreditTestSupport.signIn();
        Intent form = new Intent().putExtra("isOpenSecondActivity", 0);
        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class, form).setup().get();
        TestSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.real_name_auth_title_tx)).getText().toString().contains("60000元"));
        Button button = activity.findViewById(R.id.real_name_auth_bt);
        assertTrue(!button.isEnabled());
        ((EditText) activity.findViewById(R.id.real_name_et)).setText("李娜");
        ((EditText) activity.findViewById(R.id.real_certificate_et)).setText("310104198511224568");
        button.performClick();
        TestSupport.waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("李娜", UserModel.getInstance().getUser().getRealName());

        // a wrong number is refused
        RealNameAuthActivity again = Robolectric.buildActivity(RealNameAuthActivity.class, form).setup().get();
        ((EditText) again.findViewById(R.id.real_name_et)).setText("李娜");
        ((EditText) again.findViewById(R.id.real_certificate_et)).setText("310104198511224561");
        again.findViewById(R.id.real_name_auth_bt).performClick();
        TestSupport.waitFor(() -> "认证失败，请重新认证".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));

        UserModel.getInstance().getUser().setRealName(null);
        RealNameAuthActivity shown = Robolectric.buildActivity(RealNameAuthActivity.class,
                new Intent().putExtra("isOpenSecondActivity", 1)).setup().get();
        TestSupport.waitFor(() -> "李娜".equals(((TextView) shown.findViewById(R.id.real_name_tx)).getText().toString()));
        assertEquals("3****************8", ((TextView) shown.findViewById(R.id.credit_number_tx)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.real_name_layout).getVisibility());
    }

    /** Taps the card slot, takes a photo: the picture and its fields file land where the camera writes. */
    static void pickCard(Activity activity, int slot, String contentType, String fields) {
        activity.findViewById(slot).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        if (chooser != null && chooser.isShowing() && chooser.findViewById(R.id.tv_paizhao) != null) {
            chooser.findViewById(R.id.tv_paizhao).performClick();
        }
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        String path = camera.getStringExtra("outputFilePath");
        write(new File(path), "picture of " + contentType);
        write(new File(path + ".txt"), fields);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", contentType));
        View delete = activity.findViewById(slot == R.id.iv_idcard_1 ? R.id.iv_delete_1 : R.id.iv_delete_2);
        TestSupport.waitFor(() -> delete.getVisibility() == View.VISIBLE);
    }

    static void write(File file, String text) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static boolean showing(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }
}
