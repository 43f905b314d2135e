package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface DiySetupMConfirmPassMvpView extends MvpViewApp {
    void switchToConfirmingState();

    void onPasscodeConfirmed(String password);

    void onPasscodeNotMatched();
}
