package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Helpers of the app locker: the one progress dialog, toasts, list checks, settings lock and
 * small file reads and writes.
 */
public class AppLockUtils {
    private static ProgressDialog progressDialog;

    public static void showProgress(Context context) {
        showProgress(context, null);
    }

    /** Shows a non-cancelable progress dialog, replacing the one shown before. */
    public static void showProgress(Context context, String message) {
        dismissProgress();
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            if (message != null) {
                progressDialog.setMessage(message);
            }
            progressDialog.show();
        } catch (Exception e) {
            progressDialog = null;
        }
    }

    public static void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // the window may already be gone with its activity
        }
        progressDialog = null;
    }
}
