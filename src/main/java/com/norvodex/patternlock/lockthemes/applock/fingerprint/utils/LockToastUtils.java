/*
 * Keeps one toast at a time in the static mToast. Each show cancels the previous toast, then
 * creates and shows a short toast from the application instance. Only the text overload also logs
 * the message through Timber.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.widget.Toast;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;

import timber.log.Timber;

/**
 * Toast show message util.
 */
public class LockToastUtils {

    public static Toast mToast;

    public static void cancelPreviousToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public static void show(int res) {
        cancelPreviousToast();
        mToast = Toast.makeText(AppBaseApplication.mInstance, res, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void show(CharSequence charSequence) {
        cancelPreviousToast();
        mToast = Toast.makeText(AppBaseApplication.mInstance, charSequence, Toast.LENGTH_SHORT);
        mToast.show();
        Timber.d(charSequence+"");
    }

}
