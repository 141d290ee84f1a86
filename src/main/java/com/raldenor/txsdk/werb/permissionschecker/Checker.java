/*
 * Answers whether any of a set of permissions is not granted to the application. It picks
 * ContextCompat or PermissionChecker depending on RaldenorHelper.checkTargetISAbove23().
 */
package com.raldenor.txsdk.werb.permissionschecker;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.raldenor.txsdk.utils.RaldenorHelper;

public class Checker {

    private final Context mContext;

    public Checker(Context context) {
        // Only the application context is kept, not the passed context itself.
        mContext = context.getApplicationContext();
    }

    /**
     * Stops at the first permission not granted; an empty argument list returns false.
     */
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(String permission) {
        int result;
        if(RaldenorHelper.checkTargetISAbove23()) {
            result = ContextCompat.checkSelfPermission(mContext, permission);
        }
        else{
            result = PermissionChecker.checkSelfPermission(mContext, permission);
        }
        // Any result other than PERMISSION_GRANTED, whichever checker produced it, counts as
        // lacking.
        return result != PackageManager.PERMISSION_GRANTED;
    }
}
