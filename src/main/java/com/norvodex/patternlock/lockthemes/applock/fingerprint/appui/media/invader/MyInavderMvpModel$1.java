package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;

import io.reactivex.functions.Consumer;

/**
 * Adapts delete completion to a Consumer. Only success is forwarded, always as true, and an
 * exception from the consumer is printed, not rethrown.
 */
public final class MyInavderMvpModel$1 implements LockAppDeleteMediaFilesTask.DeleteFilesListenter {
    public final Consumer consumer;

    public MyInavderMvpModel$1(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onSuccess() {
        Consumer consumer = this.consumer;
        try {
            consumer.accept(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
