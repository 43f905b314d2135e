package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.presenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.model.ClearAppDataAndAppCacheHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.view.ClearDataAndCacheMvpViewApp;

/**
 * Presenter of the clear-data screen; the helper does the clearing and reports back through it.
 */
public class ClearAppDataAndAppCachePresenterApp extends AppBasePresenter<ClearDataAndCacheMvpViewApp> {
    public ClearAppDataAndAppCacheHelper mClearDataAndCacheHelper;
}
