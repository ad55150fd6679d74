package com.talderix.yxcarloan.common.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AndPermission2Test {

    private Activity activity;
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The chain SplashActivity runs: check one permission, request four. */
    private void startAsSplash() {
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
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        startAsSplash();
        assertEquals("granted;", calls.toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionsAreAskedForUnderTheRequestCode() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        startAsSplash();
        assertEquals("", calls.toString());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(64, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
    }

    @Test
    public void permissionRefusedBeforeCallsTheRationaleInsteadOfAsking() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        startAsSplash();
        assertEquals("rationale;", calls.toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
