/*
 * Extends AppsSetupActivityApp for the step after a password reset, hiding its skip button and
 * keeping the current theme selected. When the step ends, goToNextStep checks the service flag. If
 * the screen was opened from the service, it broadcasts success and finishes this activity and
 * those below it with the same affinity. Otherwise it passes mainActivity() to
 * AppstartActivityClearTask.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;

public class MyDataResetPassActivity extends AppsSetupActivityApp {

    @Override
    public void goToNextStep() {
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            sendBroadcast(new Intent("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS"));
            ActivityCompat.finishAffinity(this);
        }else {
            AppstartActivityClearTask(mainActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnSkip.setVisibility(View.GONE);
    }

    @Override
    public void initTheme() {
        // The selected index and style are set from the current theme, so the selection stays
        // equal to the theme already in use.
        AppBaseTheme curTheme = AppThemeHelper.getInstance(this).getCurrentTheme(this);
        AppThemeHelper.getInstance(this).setSelectedThemeIndex(this, curTheme.themeIndex);
        AppThemeHelper.getInstance(this).setSelectedThemeStyle(this, curTheme.style);
    }

}
