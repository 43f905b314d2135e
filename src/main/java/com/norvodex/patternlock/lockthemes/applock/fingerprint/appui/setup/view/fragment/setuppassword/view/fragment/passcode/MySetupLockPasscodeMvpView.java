package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.passcode;

import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface MySetupLockPasscodeMvpView extends MvpViewApp {
    void updateStateText(int state);

    void onPasscodeConfirmed(String password);

    void onPasscodeNotMatched();

    void refreshLayout();

    void setPassTheme(AppPasscodeTheme theme);

    void switchToConfirmingState(String passCode);
}
