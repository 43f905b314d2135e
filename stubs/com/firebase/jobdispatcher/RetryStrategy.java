// Stand-in for com.firebase:firebase-jobdispatcher (not served by the registry): jobs go to the
// platform JobScheduler instead of Google Play services.
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(android.app.job.JobInfo.BACKOFF_POLICY_EXPONENTIAL);
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy(android.app.job.JobInfo.BACKOFF_POLICY_LINEAR);

    public final int policy;

    private RetryStrategy(int policy) {
        this.policy = policy;
    }
}
