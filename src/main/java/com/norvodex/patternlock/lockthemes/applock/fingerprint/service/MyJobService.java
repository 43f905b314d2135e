package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * The recurring job scheduled by BaseActivityApp.periodicCheckRunServiceLockApp: it keeps the lock
 * service running.
 */
public class MyJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters job) {
        AppCheckServicesLock.startMy(this);
        // nothing left running
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
