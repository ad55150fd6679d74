/*
 * Drives AndPermission2's builder chain on a bare Robolectric activity and reads the outcome from
 * two places: the calls log that the callback appends to, and the last permission request the
 * activity's shadow recorded. Granted permissions and the rationale flag are set on the shadows
 * before the chain runs, so each test chooses which branch start() takes. The last test goes
 * through two real screens instead, tapping before and after granting to show that they wait for
 * the permission.
 */
package com.talderix.yxcarloan.common.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.user.user_setup.ui.AboutActivity;
import com.talderix.yxcarloan.ui.setting.PersonalDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AndPermission2Test {

    private Activity activity;
    /**
     * Each callback appends its tag followed by a semicolon, so the string records which callbacks
     * ran and in what order; an empty string means none ran.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The chain SplashActivity runs: check one permission, request four. */
    private void startAsSplash() {
        // Only READ_PHONE_STATE is checked; the four requested permissions are what gets asked for
        // when it is missing, and 64 is the code the tests expect on the recorded request.
        AndPermission2.with(activity).requestCode(64)
                .callback(new PermissionCallBack() {
                    @Override
                    public boolean isHaveCallBack() {
                        return false;
                    }

                    @Override
                    public void hasPermission() {
                        calls.append("granted;");
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale() {
                        calls.append("rationale;");
                    }
                }).checkPermission(Manifest.permission.READ_PHONE_STATE)
                .requestPermission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION).start();
    }

    @Test
    public void grantedCheckedPermissionCallsHasPermissionWithoutAsking() {
        // The checked permission alone decides this branch: start() calls hasPermission and
        // records no request, even though three of the requested permissions are not granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        startAsSplash();
        assertEquals("granted;", calls.toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionsAreAskedForUnderTheRequestCode() {
        // With only READ_CONTACTS granted, the request holds the other three in their original
        // order, so granted permissions are dropped from the list rather than moved within it.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        startAsSplash();
        // Neither callback runs on the branch that shows the system request.
        assertEquals("", calls.toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(64, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
    }

    @Test
    public void permissionRefusedBeforeCallsTheRationaleInsteadOfAsking() {
        // The rationale flag on the checked permission takes priority over asking: the rationale
        // callback runs and no request is made, even though nothing is granted.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        startAsSplash();
        assertEquals("rationale;", calls.toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * The callers read lacksPermission(...) true as "still to be asked for": not granted, they ask
     * (or hint); granted, the avatar sheet and the about screen's call dialog go ahead.
     */
    @Test
    public void callersGoAheadOnlyOnceThePermissionIsGranted() {
        TestSupport.signIn();
        PersonalDetailActivity personal = Robolectric.buildActivity(PersonalDetailActivity.class).setup().get();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // The avatar row is found by its tag, the head_portrait string, rather than by an id.
        personal.findViewById(R.id.ll_container).findViewWithTag(personal.getString(R.string.head_portrait)).performClick();
        // Without CAMERA and storage, tapping the avatar records a permission request instead of
        // opening the sheet.
        assertNotNull(shadowOf(personal).getLastRequestedPermission());
        about.findViewById(R.id.phone).performClick();
        // Kept so that the later assertion can tell a newly opened dialog apart from this hint.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(about.getString(R.string.hint_tel_err), messageOf(tip));

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        personal.findViewById(R.id.ll_container).findViewWithTag(personal.getString(R.string.head_portrait)).performClick();
        // A different dialog that is showing means the avatar sheet opened this time rather than a
        // request.
        assertTrue(ShadowDialog.getLatestDialog() != tip && ShadowDialog.getLatestDialog().isShowing());
        // Re-enables clicks before the phone row is tapped a second time in this test.
        TestSupport.enableClicks();
        about.findViewById(R.id.phone).performClick();
        // With CALL_PHONE granted, the dialog shows the number to call instead of the error hint.
        assertEquals("4000000000", messageOf(ShadowDialog.getLatestDialog()));
    }

    /**
     * Reads the text of the view with id android.R.id.message; a dialog without that view makes
     * this throw a NullPointerException.
     */
    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
