/*
 * A labelled group with an integer kind and an enabled flag that starts true.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model;

public class MyGroupAppInfo {
    public String label;
    public int kind;
    public boolean enabled = true;

    public MyGroupAppInfo(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }
}
