/*
 * Click handler that sets the static strWorningApps selector to "warnApps", so MyListActivity
 * shows the warning list, then opens that list and finishes AntiSpyActivity.
 */
package com.selviria.anti.spa.call;

import android.view.View;

import unnamed.CommonUtils;

public final class WarningAppButtonClick implements View.OnClickListener {
    public final AntiSpyActivity antiSpyActivity;

    public WarningAppButtonClick(AntiSpyActivity antiSpyActivity) {
        this.antiSpyActivity = antiSpyActivity;
    }

    @Override
    public final void onClick(View v) {
        AntiSpyActivity.strWorningApps = "warnApps";
        CommonUtils.startActivityOfClass(antiSpyActivity, MyListActivity.class);
        antiSpyActivity.finish();
    }
}
