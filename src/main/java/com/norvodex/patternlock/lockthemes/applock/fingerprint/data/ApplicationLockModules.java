/*
 * Process-wide holder, created lazily by getInstant, for a CheckLockPermissions and a
 * MyDataManager that callers set through setters. Both fields stay null until their setter runs.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs.PreferencesHelperl;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.CheckLockPermissions;

public class ApplicationLockModules {

    public static ApplicationLockModules applicationModules;



    public CheckLockPermissions checkPermissions;
    /**
     * UnlockAppCheckOnResume2Activity.onCreate reads this field directly, so it must be set before
     * that screen opens.
     */
    public MyDataManager dataManager;

    public static ApplicationLockModules getInstant() {
        if (applicationModules == null) {
            applicationModules = new ApplicationLockModules();
        }
        return applicationModules;
    }


    public void setCheckPermissions(CheckLockPermissions checkPermissions) {
        this.checkPermissions = checkPermissions;
    }

    public void setDataManager(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setPreferencesHelper(PreferencesHelperl
                                             preferencesHelper) {

    }
}
