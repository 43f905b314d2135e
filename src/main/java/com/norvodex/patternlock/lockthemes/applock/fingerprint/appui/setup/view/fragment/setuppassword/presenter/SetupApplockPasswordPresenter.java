package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.SetupPasswordMvpViewApp;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class SetupApplockPasswordPresenter<T extends AppBaseTheme> extends AppBasePresenter<SetupPasswordMvpViewApp> {

    public Intent activityIntent;

    /**
     * Only state 2 consumes the back press. Every other state returns false so the caller handles
     * back normally.
     */
    public boolean handleBackPressed(int mCurrentState) {
        switch (mCurrentState) {
            case 2:
                // Ask before leaving the password setup
                Utils.showTwoButtonDialog(mvpView.getContext(), R.string.comfirm_exit_setup_pass,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The activity closes only through this listener, not on the back
                            // press itself.
                            getMvpView().finishActivity();
                        }
                    }, null);
                // The press is consumed at once, before any answer to the prompt.
                return true;
            default:
                return false;
        }
    }

    /**
     * When Utils.isAppSetupFinished() returns true, the selected theme decides the layout. A theme id of 1 is
     * passed to hideFirstSetupIcons, and a non-zero style opens the passcode page and returns
     * early. Otherwise the pattern page is shown.
     */
    public void initData() {
        boolean isHasFingerPrint = false;
        if (Utils.isAppSetupFinished()) {
            AppBaseTheme theme = AppThemeHelper.getInstance(mvpView.getContext()).getSelectedTheme(mvpView.getContext());
            isHasFingerPrint = theme.themeIndex == 1;
            mvpView.hideFirstSetupIcons(isHasFingerPrint);
            if (theme.style != 0) {
                mvpView.showPasscodeUnlock();
                return;
            }
        }
        mvpView.showPatternUnlock();
    }
}
