package com.talderix.yxcarloan.common.permission;

/**
 * What a screen does after AndPermission2.start(): granted, or refused before. When neither, the
 * system asks the user and the screen's onRequestPermissionsResult gets the answer.
 */
public interface PermissionCallBack {
    /**
     * True when this callback, not the screen's onRequestPermissionsResult, would take the answer
     * of the system dialog. Every screen of the app takes it itself and returns false.
     */
    boolean isHaveCallBack();

    /** The permissions checked are granted. */
    void hasPermission();

    /** The user refused a requested permission before: explain, or send them to the settings. */
    void shouldShowRequestPermissionRationale();
}
