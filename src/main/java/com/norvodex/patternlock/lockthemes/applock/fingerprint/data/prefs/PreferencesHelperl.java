/*
 * Wraps the default SharedPreferences for typed reads and writes, plus two static accessors for
 * the time OPA was last shown, which go through LockSharedPreference instead.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.utility.LockSharedPreference;

public class PreferencesHelperl {
    /**
     * Reassigned to a fresh editor by each save.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public PreferencesHelperl(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static long getPreviousTimeOPAShowed(Context context) {
        // Returns 0 until a time has been saved.
        return LockSharedPreference.getLong(context, "OPA_SHOWED_TIME", 0);
    }

    public static void saveOPAShowedTime(Context context, long mills) {
        LockSharedPreference.setLong(context, "OPA_SHOWED_TIME", mills);
    }

    public long getLong(String key) {
        // Missing keys read as 0.
        return this.prefs.getLong(key, 0);
    }

    public void saveBoolean(String key, boolean value) {
        this.editor = this.prefs.edit();
        this.editor.putBoolean(key, value);
        // apply updates memory at once and writes to disk in the background, returning no result.
        this.editor.apply();
    }

    public void saveLong(String key, long value) {
        this.editor = this.prefs.edit();
        this.editor.putLong(key, value);
        this.editor.apply();
    }

    public void saveString(String key, String value) {
        this.editor = this.prefs.edit();
        this.editor.putString(key, value);
        this.editor.apply();
    }
}
