// Stand-in for com.firebase:firebase-jobdispatcher (not served by the registry): jobs go to the
// platform JobScheduler instead of Google Play services.
package com.firebase.jobdispatcher;

public class Job {
    final ValidationEnforcer enforcer;
    final Class<? extends JobService> service;
    final String tag;
    final boolean recurring;
    final boolean replaceCurrent;
    final int lifetime;
    final Trigger.ExecutionWindowTrigger trigger;
    final RetryStrategy retryStrategy;

    Job(Builder b) {
        enforcer = b.enforcer;
        service = b.service;
        tag = b.tag;
        recurring = b.recurring;
        replaceCurrent = b.replaceCurrent;
        lifetime = b.lifetime;
        trigger = b.trigger;
        retryStrategy = b.retryStrategy;
    }

    public static class Builder {
        final ValidationEnforcer enforcer;
        Class<? extends JobService> service;
        String tag;
        boolean recurring;
        boolean replaceCurrent;
        int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        Trigger.ExecutionWindowTrigger trigger;
        RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;

        public Builder(ValidationEnforcer enforcer) {
            this.enforcer = enforcer;
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(Trigger.ExecutionWindowTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Job build() {
            Job job = new Job(this);
            enforcer.ensureValid(job);
            return job;
        }
    }
}
