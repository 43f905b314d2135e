package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper;

/**
 * Receives the result of a database read.
 */
public interface ApplockDbListener<T> {
    void onSuccess(T result);
}
