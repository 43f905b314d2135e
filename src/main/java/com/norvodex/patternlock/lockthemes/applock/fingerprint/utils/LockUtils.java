package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

/**
 * Callbacks of the lock's confirmation dialogs.
 */
public class LockUtils {

    /** Called once the user has confirmed. */
    public interface ConfirmListener {
        void onSuccessful();
    }
}
