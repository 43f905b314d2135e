/*
 * Links the settings screen to shared app data and to saving the security email.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.model;

import android.content.Context;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.presenter.LockSettingsPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;

/**
 * Holds a context and the shared data manager; the presenter links itself in setSettingsHelper.
 */
public class LockSettingsHelperApp {
    public Context mConext;
    public MyDataManager mDataManager;
    public LockSettingsPresenterApp mPresenter;

    public LockSettingsHelperApp(Context mConext) {
        this.mConext = mConext;
        // Takes the data manager from the shared ApplicationLockModules instance, so all helpers
        // use the same one.
        this.mDataManager = ApplicationLockModules.getInstant().dataManager;
    }

    /**
     * Uses the context passed in, not the stored one, and hands the email to the theme module's
     * restore email store.
     */
    public void saveSecurityEmail(Context context, String email) {
        MyThemeModules.getInstance().saveRestoreEmail(context, email);
    }
}
