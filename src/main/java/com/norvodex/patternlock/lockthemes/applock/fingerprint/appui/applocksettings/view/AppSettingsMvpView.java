/*
 * View contract the settings presenter drives: password and security-mail changes, the app-lock
 * toggle, banner ads and more apps.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;

public interface AppSettingsMvpView extends AppBaseMvpView {

    void changePassword();

    void changeSecurityMail();

    void enableAppLock(boolean enable);

    void loadBannerAdds();

    void moreApp();

}
