package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

import java.util.List;

/**
 * The screen that lists the installed apps and their lock state.
 */
public interface DeviceInstalledmAppsMvpViewLock extends MvpViewApp {
    void showSettingEnableAccess();

    void showWarningDisableHideMySelf(AppEntity appEntity);

    void showStatusLockApp(AppEntity appEntity);

    void displayAllApps(List<AppEntity> apps, boolean isFromCache);
}
