/*
 * Click handler that starts a new scan: it opens Scanner from AntiSpyActivity and finishes
 * AntiSpyActivity, so the scan screen replaces it.
 */
package com.selviria.anti.spa.call;

import android.view.View;

import unnamed.CommonUtils;

public final class StartButtonClick implements View.OnClickListener {
    public StartButtonClick(AntiSpyActivity spyActivity) {
        this.spyActivity = spyActivity;
    }

    public final AntiSpyActivity spyActivity;

    @Override
    public final void onClick(View v) {
        CommonUtils.startActivityOfClass(spyActivity, Scanner.class);
        spyActivity.finish();
    }
}
