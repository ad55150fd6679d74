/*
 * Checks that NativeAppUtils.getAllApps, running under Robolectric, lists the app's own package
 * with its label and marks it as a user app. The loop keeps the last entry with that package name.
 * If no entry matches, self stays null, and the test fails with a NullPointerException rather than
 * an assertion message.
 */
package com.talderix.yxcarloan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAppUtilsTest {

    @Test
    public void listsTheInstalledAppAsAUserApp() {
        Context context = RuntimeEnvironment.getApplication();
        List<NativeAppUtils.NativeAppInfoBean> apps = NativeAppUtils.getAllApps(context);
        NativeAppUtils.NativeAppInfoBean self = null;
        for (NativeAppUtils.NativeAppInfoBean app : apps) {
            if ("com.talderix.yxcarloan".equals(app.getPackageName())) {
                self = app;
            }
        }
        assertEquals("车贷", self.getAppName());
        assertFalse(self.isSystemApp());
    }
}
