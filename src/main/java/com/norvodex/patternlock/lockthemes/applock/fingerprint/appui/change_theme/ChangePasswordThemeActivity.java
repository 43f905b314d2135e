/*
 * Lets the user set a pattern or passcode for a lock theme picked elsewhere, and then applies that
 * theme. The theme index and theme object come from the launching intent. If the theme's typeTheme
 * is 0 the screen shows pattern entry, otherwise passcode entry, and the theme's background is
 * painted behind it. Each time the screen resumes, the theme and index are handed to
 * saveApkThemeMaybeApplyInFuture; the pending selection is cleared on pause, on destroy, on
 * completion and on a confirmed back exit. On completion the theme is saved as the secondary or
 * the primary lock theme, the result is set to RESULT_OK and the screen closes.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.AppSetupPasswordFragment;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class ChangePasswordThemeActivity extends AppsSetupActivityApp {
    public AppSetupPasswordFragment setupPasswordFragment;

    public int mIndexSelect;
    public MyThemeSubject mThemeSubject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_theme);
        setupPasswordFragment = (AppSetupPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.change_password_frm);
        // Must run before the typeTheme check and loadUiMyBackground, because both dereference
        // mThemeSubject, so the launching intent has to carry THEME_SUBJECT.
        getSelectedTheme();
        if (mThemeSubject.typeTheme == 0 )setupPasswordFragment.showPatternUnlock();
        else setupPasswordFragment.showPasscodeUnlock();

        loadUiMyBackground();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(), "");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including each return after onPause has cleared the pending
        // selection.
        getThemeModules().saveApkThemeMaybeApplyInFuture(this, mThemeSubject, mIndexSelect);
    }

    @Override
    public void onPause() {
        super.onPause();
        getThemeModules().saveApkThemeMaybeSelectInFuture(this, "");
    }

    public void getSelectedTheme() {
        // If INDEX_THEME is absent, the index falls back to 0.
        mIndexSelect = getIntent().getIntExtra("INDEX_THEME", 0);
        mThemeSubject = (MyThemeSubject) getIntent().getSerializableExtra("THEME_SUBJECT");
    }

    @Override
    public void goToNextStep() {
        getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(), "");
        // Only the presence of this extra picks the branch, not its value; only the primary path
        // shows the success toast.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            getThemeModules().saveApplyLockTheme2nd(this, mThemeSubject, mIndexSelect);
        } else {
            showToastResource(R.string.setup_successful);
            getThemeModules().saveApplyLockTheme(this, mThemeSubject, mIndexSelect);

        }

        // A result is set only here, so a back-button exit returns the default cancelled result to
        // the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void loadUiMyBackground() {
        setBackgroundLock(findViewById(R.id.activity_change_pass_theme),
                getThemeModules().getDrawableBkgOfThemeSubject(this, mThemeSubject, mIndexSelect));
        setupPasswordFragment.hideFirstSetupIcons(true);
        setupPasswordFragment.showDefaultIconVisibility(false);
    }
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it only finishes from the confirm listener, which
        // also clears the pending selection first.
        Utils.showTwoButtonDialog(this, R.string.comfirm_exit_setup_pass, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getThemeModules().saveApkThemeMaybeSelectInFuture(getContext(), "");
                finish();
            }
        }, null);
    }
}
