// Stand-in for com.firebase:firebase-jobdispatcher (not served by the registry): jobs go to the
// platform JobScheduler instead of Google Play services.
package com.firebase.jobdispatcher;

import android.content.Context;

public class DefaultJobValidator {
    final Context context;

    public DefaultJobValidator(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Empty when the job can be scheduled. */
    public String validate(Job job) {
        if (job.service == null) return "no service";
        if (job.tag == null || job.tag.isEmpty()) return "no tag";
        if (job.trigger == null) return "no trigger";
        return null;
    }
}
