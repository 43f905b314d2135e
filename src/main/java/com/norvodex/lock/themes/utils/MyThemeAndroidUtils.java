/*
 * Classifies fingerprint readiness. Before Android M, with no fingerprint service, or with no
 * hardware, it returns NOT_SUPPORT. With hardware but no enrolled prints it returns NOT_YET_READY.
 * Otherwise it returns READY_FOR_USE.
 */
package com.norvodex.lock.themes.utils;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public class MyThemeAndroidUtils {
    public static int MAX_RETRY_AUTH_FINGER = 5;

    public static MyFingerPrintStatus myFingerPrintStatus(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return MyFingerPrintStatus.NOT_SUPPORT;
        } else {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            // The null check runs first, so isHardwareDetected is never called on a missing
            // service.
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
                return MyFingerPrintStatus.NOT_SUPPORT;
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                return MyFingerPrintStatus.NOT_YET_READY;
            } else {
                return MyFingerPrintStatus.READY_FOR_USE;
            }
        }
    }
}
