/*
 * Holds one app for the lock lists: its name, package, description, type, priority, flags, icon
 * and group. It sorts by priority with the highest first, then by name ignoring case.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model;

import android.graphics.drawable.Drawable;

public class AppEntity implements Comparable {
    public String name;
    public String description;
    public int appType;
    public String packageName;
    public Drawable icon;
    public boolean isHideInLockList;
    public boolean isHideInAllList;
    public boolean isIgnoreBySearch;
    public boolean isNeedLock;
    /**
     * With a default of -1, an app with no priority set sorts after one with priority 0 or more.
     */
    public int priority = -1;
    public MyGroupAppInfo groupAppInfo;

    @Override
    public int compareTo(Object obj) {
        AppEntity o = (AppEntity) obj;
        // Example: priorities 5 and 2 put 5 first; with equal priorities, "alpha" sorts before
        // "Beta".
        return priority > o.priority ? -1 :
                priority < o.priority ? 1 : name.compareToIgnoreCase(o.name);
    }

    public int getAppType() {
        return appType;
    }


    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setIgnoreBySearch(boolean ignoreBySearch) {
        isIgnoreBySearch = ignoreBySearch;
    }
}
