package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.content.Context;

import com.norvodex.lock.themes.custom.UnlockAppViewApp;

/**
 * Intruder selfies: the unlock view takes its context from the handler and runs TakeCaptureTask.
 */
public class SelfieLockHelper {

    /**
     * Lets an unlock view take a selfie with the given context after wrong passwords.
     */
    public static class CaptureRequestHandler implements UnlockAppViewApp.OnSelfieCaptureRequest {
        public Context mContext;

        public CaptureRequestHandler(Context context) {
            mContext = context;
        }
    }
}
