package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

/**
 * Error handler for an Rx stream. It only logs the error's message, and it assumes the object it
 * receives is a Throwable.
 */
public final class $$Lambda$MyNavigationView$OR7VvHpcdQ2q4zYnplMHOONDIV0 implements Consumer {
    public static final $$Lambda$MyNavigationView$OR7VvHpcdQ2q4zYnplMHOONDIV0 INSTANCE = new $$Lambda$MyNavigationView$OR7VvHpcdQ2q4zYnplMHOONDIV0();

    @Override
    public final void accept(Object obj) {
        DebugLog.loge(((Throwable) obj).getMessage());
    }
}
