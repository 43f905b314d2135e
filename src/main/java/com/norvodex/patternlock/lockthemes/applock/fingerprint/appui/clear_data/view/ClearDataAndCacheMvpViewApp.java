package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.view;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

/**
 * The clear-data screen as its presenter and helper see it.
 */
public interface ClearDataAndCacheMvpViewApp extends MvpViewApp {
    Context getContext();

    void clearCacheSuccess();

    void clearDataSuccess();

    void confirmClearData();
}
