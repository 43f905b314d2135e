/*
 * Presenter for the app-lock settings screen that stores the app-lock switch in preferences,
 * reached through the helper's data manager. Call setSettingsHelper before setEnableAppLock; until
 * then mSettingsHelper is null.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.presenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.model.LockSettingsHelperApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AppSettingsMvpView;

public class LockSettingsPresenterApp extends AppBasePresenter<AppSettingsMvpView> {
    public LockSettingsHelperApp mSettingsHelper;

    public void setEnableAppLock(boolean isEnable) {
        mSettingsHelper.mDataManager.mPrefs.saveBoolean("ENABLE_APP_LOCK", isEnable);
    }

    public void setSettingsHelper(LockSettingsHelperApp lockSettingsHelperApp) {
        mSettingsHelper = lockSettingsHelperApp;
        // Back-link so the helper can call this presenter; helper and presenter now point at each
        // other.
        mSettingsHelper.mPresenter = this;
    }
}
