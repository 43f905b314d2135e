/*
 * One second after initData, a Handler switches the view to password setup; the shown-splash flag
 * in preferences is recorded at once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.presenter;

import android.os.Handler;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.view.MySplashLockMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;

import java.util.concurrent.TimeUnit;

public class SplashLockPresenterApp extends AppBasePresenter<MySplashLockMvpView>{

    public void initData() {
        // A Handler built with no arguments binds to the calling thread's Looper, so initData must
        // run on a thread that has one, such as the main thread from onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMvpView().processToSetupPasswordApp();
            }
        }, TimeUnit.SECONDS.toMillis(1));
        // The flag is saved before the delayed callback runs.
        ApplicationLockModules.getInstant().dataManager.mPrefs.saveBoolean("IS_SPLASH_SCREEN_SHOWN", true);
    }
}
