package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.pattern;

import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface SetupLockPatternMvpView extends MvpViewApp {
    void switchToConfirmingState();

    void onPatternConfirmed(String pattern);

    void onPatternNotMatched();

    void onPatternNotAcceptable();

    void refreshLayout();

    void setPassTheme(AppPatternTheme theme);

    void updateStateText(int state);
}
