package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.app.AlertDialog;
import android.content.Context;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Small notices of the lock screens.
 */
public class DialogUtil {

    /** Tells the user the app is now locked; onClosed runs when the notice goes away. */
    public static void showAppLockedDisplay(Context context, final Runnable onClosed) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_app_locked_message)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    if (onClosed != null) {
                        onClosed.run();
                    }
                })
                .show();
    }
}
