// Stand-in for com.firebase:firebase-jobdispatcher (not served by the registry): jobs go to the
// platform JobScheduler instead of Google Play services.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

public class GooglePlayReceiver {

    /** Schedules the job on the platform JobScheduler; the tag is the job id. */
    public static void onSchedule(Job job) {
        Context context = job.enforcer.validator.context;
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int jobId = job.tag.hashCode();
        if (!job.replaceCurrent && scheduler.getPendingJob(jobId) != null) {
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("tag", job.tag);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, job.service))
                .setExtras(extras)
                .setBackoffCriteria(JobInfo.DEFAULT_INITIAL_BACKOFF_MILLIS, job.retryStrategy.policy);
        long windowEnd = job.trigger.windowEnd * 1000L;
        if (job.recurring) {
            // the platform runs recurring jobs at most every JobInfo.getMinPeriodMillis()
            builder.setPeriodic(Math.max(windowEnd, JobInfo.getMinPeriodMillis()));
        } else {
            builder.setMinimumLatency(job.trigger.windowStart * 1000L).setOverrideDeadline(windowEnd);
        }
        scheduler.schedule(builder.build());
    }
}
