package com.norvodex.lock.themes.utils;

/**
 * State of the fingerprint sensor as MyThemeAndroidUtils.myFingerPrintStatus reports it.
 */
public enum MyFingerPrintStatus {
    NOT_SUPPORT,
    NOT_YET_READY,
    READY_FOR_USE
}
