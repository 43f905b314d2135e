package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

public final /* synthetic */ class $$Lambda$IntruderManagerActivity$fR1VzxY5AJDWt4xC8WR6f60QVNU implements Consumer {
    public static final /* synthetic */ $$Lambda$IntruderManagerActivity$fR1VzxY5AJDWt4xC8WR6f60QVNU INSTANCE = new $$Lambda$IntruderManagerActivity$fR1VzxY5AJDWt4xC8WR6f60QVNU();

    /**
     * Error handler that only logs the message and does not rethrow. The error ends here, and a
     * null message is logged as null.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        DebugLog.loge(((Throwable) obj).getMessage());
    }
}
