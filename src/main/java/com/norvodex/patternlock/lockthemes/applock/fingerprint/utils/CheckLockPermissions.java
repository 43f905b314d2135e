package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Checks the special permission the lock service needs: usage access (reading which app is in
 * front).
 */
public class CheckLockPermissions {
    private static CheckLockPermissions instance;

    public static synchronized CheckLockPermissions getInstant() {
        if (instance == null) {
            instance = new CheckLockPermissions();
        }
        return instance;
    }

    /** True when the user has granted usage access to this app. */
    public boolean isEnabledUseDataAccess(Context context) {
        if (context == null) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        } else {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
