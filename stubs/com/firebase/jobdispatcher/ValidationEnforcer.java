// Stand-in for com.firebase:firebase-jobdispatcher (not served by the registry): jobs go to the
// platform JobScheduler instead of Google Play services.
package com.firebase.jobdispatcher;

public class ValidationEnforcer {
    final DefaultJobValidator validator;

    public ValidationEnforcer(DefaultJobValidator validator) {
        this.validator = validator;
    }

    public void ensureValid(Job job) {
        String error = validator.validate(job);
        if (error != null) throw new IllegalArgumentException(error);
    }
}
