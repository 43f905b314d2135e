package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

/**
 * The first-run setup screen as its presenter sees it.
 */
public interface SetupMvpViewApp extends MvpViewApp {
    void hideFirstSetupIcons();

    void setBackgroundImage(int imageResId);
}
