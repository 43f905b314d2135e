package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.presenter;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.SetupMvpViewApp;

public class AppSetupLockPresenter extends AppBasePresenter<SetupMvpViewApp> {

    /**
     * Hides the first-setup icons and applies the selected theme's background image, but only when
     * Utils.isAppSetupFinished() is true. Otherwise the view is left unchanged.
     */
    public void initData() {
        if (Utils.isAppSetupFinished()) {
            mvpView.hideFirstSetupIcons();
            mvpView.setBackgroundImage(AppThemeHelper.getInstance(mvpView.getContext()).getSelectedTheme(mvpView.getContext()).imgBgId);
        }
    }

}
