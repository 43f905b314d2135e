/*
 * Passes the app-lock switch's new checked state to the settings activity's enableAppLock through
 * the presenter's view, so toggling the switch takes the same path as tapping its row.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings;

import android.widget.CompoundButton;

public class EnableAppLockCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsmActivity settingsActivity;

    public EnableAppLockCheckedListener(SettingsmActivity activity) {
        settingsActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsActivity.mSettingPresenter.getMvpView().enableAppLock(isChecked);
    }


}
