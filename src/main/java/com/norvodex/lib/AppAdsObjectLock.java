/*
 * Holds one listed app: package, description, title and icon bytes.
 */
package com.norvodex.lib;

public class AppAdsObjectLock {
    public String pkg;
    public String des;
    public String title;
    public byte[] iconSize64;
}
