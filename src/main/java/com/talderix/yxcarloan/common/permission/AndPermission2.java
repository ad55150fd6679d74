/*
 * Checks and requests Android runtime permissions for one activity through a builder whose setters
 * only store values; nothing happens until start(). start() first tests the checked permissions,
 * which fall back to the requested ones, and reports success through the callback. Otherwise it
 * collects the requested permissions not yet granted and, if the system says the user refused any
 * of them before, reports that instead. Failing both, it sends a system request whose answer goes
 * to the activity's onRequestPermissionsResult. The static helpers test grants and build a dialog
 * that leads to the app's settings page.
 */
package com.talderix.yxcarloan.common.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.talderix.yxcarloan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions in one chain:
 * with(activity).requestCode(c).callback(cb).checkPermission(p).requestPermission(p, q...).start().
 * start() calls cb.hasPermission() when the checked permissions (all requested ones when none is
 * named) are granted, cb.shouldShowRequestPermissionRationale() when the user refused a requested
 * one before, and otherwise asks the system for the missing requested ones under the request code.
 */
public class AndPermission2 {
    private final Activity mActivity;
    private int mRequestCode;
    private PermissionCallBack mCallBack;
    private String[] mCheckPermissions;
    /**
     * Starts empty so start() can loop over it, and fall back to it, when no permission was ever
     * named.
     */
    private String[] mRequestPermissions = new String[0];

    private AndPermission2(Activity activity) {
        mActivity = activity;
    }

    public static AndPermission2 with(Activity activity) {
        return new AndPermission2(activity);
    }

    /** The code the screen's onRequestPermissionsResult sees; 0 when not set. */
    public AndPermission2 requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public AndPermission2 callback(PermissionCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /** The permissions whose grant decides hasPermission(). */
    public AndPermission2 checkPermission(String... permissions) {
        mCheckPermissions = permissions;
        return this;
    }

    /** The permissions asked for when the checked ones are missing. */
    public AndPermission2 requestPermission(String... permissions) {
        mRequestPermissions = permissions;
        return this;
    }

    public void start() {
        // Example: checkPermission(CAMERA) with requestPermission(CAMERA, RECORD_AUDIO) reports
        // success as soon as CAMERA is granted, even while RECORD_AUDIO is not; with nothing named
        // at all, granted() sees no permissions and returns true.
        String[] check = mCheckPermissions != null ? mCheckPermissions : mRequestPermissions;
        if (granted(mActivity, check)) {
            if (mCallBack != null) {
                mCallBack.hasPermission();
            }
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : mRequestPermissions) {
            if (!granted(mActivity, permission)) {
                missing.add(permission);
            }
        }
        for (String permission : missing) {
            // The system answers true for a permission the user refused earlier without choosing
            // not to be asked again; the first such permission ends start() without a request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                if (mCallBack != null) {
                    mCallBack.shouldShowRequestPermissionRationale();
                }
                return;
            }
        }
        if (missing.isEmpty()) {
            // Only a checked permission that was not requested is missing: nothing to ask for.
            missing.addAll(Arrays.asList(check));
        }
        // The request runs asynchronously; the missing requested permissions, or the checked ones
        // when all requested are held, reach the activity's onRequestPermissionsResult under
        // mRequestCode.
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), mRequestCode);
    }

    /** True while a given permission is not granted and has still to be asked for. */
    public static boolean lacksPermission(Context context, String... permissions) {
        return !granted(context, permissions);
    }

    private static boolean granted(Context context, String... permissions) {
        // An empty list passes this loop untouched, so no permissions counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A dialog that sends the user to this app's system settings to allow the permissions; the
     * return from there arrives in onActivityResult under requestCode.
     */
    public static AlertDialog defaultSettingDialog(final Activity activity, final int requestCode) {
        // The dialog is only built here, not shown; the caller shows it. The negative button has
        // no listener and just closes it.
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_setting_title)
                .setMessage(R.string.permission_setting_message)
                .setPositiveButton(R.string.permission_setting_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI picks this app's own details page in the system
                        // settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(R.string.permission_setting_cancel, null)
                .create();
    }
}
