/*
 * Shows the splash layout, connects a SplashLockPresenterApp to this activity as its view, and
 * lets the presenter decide when to move on. After its delay the presenter calls
 * processToSetupPasswordApp, which opens AppsSetupActivityApp without a switch animation and
 * finishes this screen, so Back does not return to it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash;

import android.os.Bundle;
import android.view.View;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.presenter.SplashLockPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.splash.view.MySplashLockMvpView;
import com.utility.DebugLog;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class SplashLockScreen extends BaseActivityApp implements View.OnClickListener, MySplashLockMvpView {


    public SplashLockPresenterApp mSplashPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashPresenter = new SplashLockPresenterApp();
        // The view has to be set before initData, because the delayed callback reaches it through
        // getMvpView.
        mSplashPresenter.mvpView = this;
        mSplashPresenter.initData();
        DebugLog.loge("");
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void processToSetupPasswordApp() {
        overridePendingTransition(0, 0);
        startActivityNowMy(AppsSetupActivityApp.class);
        finish();
    }

}
