package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface MySplashLockMvpView extends MvpViewApp {
    void processToSetupPasswordApp();
}
