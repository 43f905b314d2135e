package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.view;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

/**
 * The forgot-password screen as AppForgotPassPresenter sees it.
 */
public interface MyForgotPassMvpViewApp extends MvpViewApp {
    Context getContext();

    void processToReset2ndPassword();

    void inputYourMail();

    void processToResetPass();

    void gotoDiySetupActivity();
}
