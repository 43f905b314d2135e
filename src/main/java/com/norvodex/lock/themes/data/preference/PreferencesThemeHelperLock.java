/*
 * Wraps one private SharedPreferences file for theme settings and the stored passwords behind a
 * lazily created process-wide instance. Reads return a fixed default when a key is missing, and
 * each write opens an editor and commits it asynchronously with apply.
 */
package com.norvodex.lock.themes.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.CommonUtils;

public class PreferencesThemeHelperLock {

    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    public static PreferencesThemeHelperLock mInstance;
    public SharedPreferences prefsTheme;
    public SharedPreferences.Editor editor;


    public PreferencesThemeHelperLock(final Context context) {
        prefsTheme = context.getSharedPreferences("TohLockThemeSubjects", Context.MODE_PRIVATE);
    }

    public static PreferencesThemeHelperLock getInstance(final Context context) {
        if (mInstance == null) {
            // The application context is used so the cached instance holds that context rather
            // than the caller's.
            mInstance = new PreferencesThemeHelperLock(context.getApplicationContext());
        }
        return mInstance;
    }

    // #========= ======= Theme Lock ========#

    public int getCurrentThemeStyle() {
        // 0 when no style has been stored.
        return prefsTheme.getInt("CURRENT_THEME_STYLE", 0);
    }

    public void save2ndPassword(final String password) {
        CommonUtils.discardConcatStrings("save2ndPassword: ", password);
        // The shared editor field is replaced on every write, so each save uses a fresh editor.
        editor = prefsTheme.edit();
        editor.putString("PASSWORD_2ND", password);
        // apply writes in the background, so a value read back right away comes from the in-memory
        // copy.
        editor.apply();
    }

    /**
     * The first argument is used as the preference key.
     */
    public void saveBoolean(final String log, final boolean isUse) {
        editor = prefsTheme.edit();
        editor.putBoolean(log, isUse);
        editor.apply();
    }

    public void saveLockedPassword(final String password) {
        CommonUtils.discardConcatStrings("saveLockedPassword: ", password);
        editor = prefsTheme.edit();
        editor.putString("UNLOCK_PASSWORD", password);
        editor.apply();
    }

    public int getIndexUseThemeDefault() {
        return prefsTheme.getInt("INDEX_THEME_DEFAULT", 0);
    }

    public int getInt(String log, int defaultValue) {
        return prefsTheme.getInt(log, defaultValue);
    }
}
