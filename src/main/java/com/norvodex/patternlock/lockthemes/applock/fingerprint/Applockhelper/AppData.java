/*
 * Mutable record of a name, an int url, a String onlineurl and an int no.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper;

public class AppData {
    public String name;
    public int url;
    public String onlineurl;
    public int no;
}
