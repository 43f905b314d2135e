package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

/**
 * EventBus events of the app locker and the vault.
 */
public enum MyEventLock {
    APPS_LOCKED_CHANGED,
    OFF_PREVENT_UNINSTALL_APP,
    LANGUAGE_CHANGED,
    LOCK_MEDIA_SUCCESS,
    LOCK_MEDIA_FAILED,
    UNLOCK_MEDIA_SUCCESS,
    UNLOCK_MEDIA_FAILED
}
