package com.utility;

import android.util.Log;

/**
 * Debug logging; silent when DEBUG is false (AppBaseApplication turns it off).
 */
public class DebugLog {
    public static boolean DEBUG = true;
    public static final String TAG = "AppLock";

    public static void logd(Object message) {
        if (DEBUG) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void loge(Object message) {
        if (DEBUG) {
            if (message instanceof Throwable) {
                Log.e(TAG, String.valueOf(((Throwable) message).getMessage()), (Throwable) message);
            } else {
                Log.e(TAG, String.valueOf(message));
            }
        }
    }
}
