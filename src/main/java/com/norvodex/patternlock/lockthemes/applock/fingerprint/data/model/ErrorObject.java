package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model;

/**
 * An error handed to a network callback.
 */
public class ErrorObject {
    public String errorMsg;

    public ErrorObject(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
