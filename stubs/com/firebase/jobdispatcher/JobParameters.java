// Stand-in for com.firebase:firebase-jobdispatcher (not served by the registry): jobs go to the
// platform JobScheduler instead of Google Play services.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
