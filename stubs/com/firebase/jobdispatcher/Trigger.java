// Stand-in for com.firebase:firebase-jobdispatcher (not served by the registry): jobs go to the
// platform JobScheduler instead of Google Play services.
package com.firebase.jobdispatcher;

public final class Trigger {

    /** Runs between windowStart and windowEnd seconds from now (and again after that if recurring). */
    public static class ExecutionWindowTrigger {
        public final int windowStart;
        public final int windowEnd;

        ExecutionWindowTrigger(int windowStart, int windowEnd) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
        }
    }

    public static ExecutionWindowTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("bad execution window");
        }
        return new ExecutionWindowTrigger(windowStart, windowEnd);
    }
}
