/*
 * Click handler that sets skipWelcomeScreen to true in AntiSpyActivity's srdProgress preferences,
 * then starts Scanner and finishes AntiSpyActivity.
 */
package com.selviria.anti.spa.call;

import android.content.SharedPreferences;
import android.view.View;

import unnamed.CommonUtils;

public final class OkButtonClick implements View.OnClickListener {
    public final AntiSpyActivity antiSpyActivity;

    public OkButtonClick(AntiSpyActivity antiSpyActivity) {
        this.antiSpyActivity = antiSpyActivity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor editor = antiSpyActivity.srdProgress.edit();
        editor.putBoolean("skipWelcomeScreen", true);
        // commit writes synchronously, so the flag is stored before the next screen starts.
        editor.commit();
        CommonUtils.startActivityOfClass(antiSpyActivity, Scanner.class);
        antiSpyActivity.finish();
    }
}
