package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

/**
 * The password page of the setup, holding the pattern and the passcode pages.
 */
public interface SetupPasswordMvpViewApp extends MvpViewApp {
    void goToNextStep();

    int getPasswordType();

    void showPatternUnlock();

    void showPasscodeUnlock();

    void finishActivity();

    void hideFirstSetupIcons(boolean isHide);
}
