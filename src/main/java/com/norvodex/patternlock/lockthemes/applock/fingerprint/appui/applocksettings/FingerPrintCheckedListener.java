/*
 * Saves the fingerprint-unlock preference when its switch changes. Turning it off always saves
 * false. Turning it on saves true only when the fingerprint status is READY_FOR_USE; otherwise the
 * activity's confirm dialog is shown, and that dialog decides what gets saved.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings;

import android.widget.CompoundButton;

import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;

public class FingerPrintCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingsmActivity settingsActivity;

    public FingerPrintCheckedListener(SettingsmActivity activity) {
        settingsActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            settingsActivity.getThemeModules().saveIsUseFingerPrint(settingsActivity, false);
        } else {
            if (MyThemeAndroidUtils.myFingerPrintStatus(settingsActivity) == MyFingerPrintStatus.READY_FOR_USE) {
                settingsActivity.getThemeModules().saveIsUseFingerPrint(settingsActivity, true);
            } else {
                // For any status other than READY_FOR_USE, nothing is saved here. The dialog's OK
                // saves true and opens security settings, and its Cancel unchecks the switch and
                // saves false.
                settingsActivity.confirmOpenFingerPrintDialog();
            }
        }
    }
}
