package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

/**
 * Error handler for an Rx stream. It logs just the message, so a null message logs null.
 */
public final class $$Lambda$MyNavigationView$a3h1y0vFDqs6IA0TcP9CIF6fUaY implements Consumer {
    public static final $$Lambda$MyNavigationView$a3h1y0vFDqs6IA0TcP9CIF6fUaY INSTANCE = new $$Lambda$MyNavigationView$a3h1y0vFDqs6IA0TcP9CIF6fUaY();

    @Override
    public final void accept(Object obj) {
        DebugLog.loge(((Throwable) obj).getMessage());
    }
}
