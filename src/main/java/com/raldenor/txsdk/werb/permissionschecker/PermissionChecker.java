package com.raldenor.txsdk.werb.permissionschecker;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Checks and requests runtime permissions for an activity; results come back with request code 0.
 */
public class PermissionChecker {
    private final Activity mActivity;

    public PermissionChecker(Activity activity) {
        mActivity = activity;
    }

    public boolean isLackPermissions(String[] permissions) {
        return new Checker(mActivity).lacksPermissions(permissions);
    }

    public void requestPermissionsRuntime(String[] permissions) {
        ActivityCompat.requestPermissions(mActivity, permissions, 0);
    }
}
