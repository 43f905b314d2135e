// Stand-in for com.firebase:firebase-jobdispatcher (not served by the registry): jobs go to the
// platform JobScheduler instead of Google Play services.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public class GooglePlayJobWriter {

    /** Writes the job's settings into the bundle of a scheduling request. */
    public Bundle writeToBundle(Job job, Bundle b) {
        b.putString("tag", job.tag);
        b.putString("service", job.service.getName());
        b.putBoolean("update_current", job.replaceCurrent);
        b.putBoolean("persisted", job.lifetime == Lifetime.FOREVER);
        b.putInt("window_start", job.trigger.windowStart);
        b.putInt("window_end", job.trigger.windowEnd);
        b.putBoolean("recurring", job.recurring);
        return b;
    }
}
