/*
 * Applies the user's selected lock theme to the passcode setup screen, but only once app setup
 * reports finished and only when that theme has style 1. In every other case the view keeps its
 * layout defaults.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.passcode;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;

public class AppSetupPasscodeLockPresenter<T extends AppBaseTheme> extends AppBasePresenter<MySetupLockPasscodeMvpView> {

    /**
     * 1 while the first passcode is awaited, 2 once it is stored in mSavedPassword and must be
     * repeated; the fragment reads and writes both fields directly.
     */
    public int mState = 1;

    public String mSavedPassword;


    public void initData() {

        // mvpView must already be set, since its context is used to look up the theme.
        if(Utils.isAppSetupFinished()) {
            AppBaseTheme theme = AppThemeHelper.getInstance(mvpView.getContext()).getSelectedTheme(mvpView.getContext());
            // style 1 is the passcode theme
            if(theme.style == 1) {
                mvpView.setPassTheme((AppPasscodeTheme) theme);
            }
        }

    }


}
