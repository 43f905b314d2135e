/*
 * Shared RxJava error consumer that logs only the throwable's message, not its stack trace.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer implements Consumer<Throwable> {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void accept(Throwable th) {
        DebugLog.loge(th.getMessage());
    }
}
