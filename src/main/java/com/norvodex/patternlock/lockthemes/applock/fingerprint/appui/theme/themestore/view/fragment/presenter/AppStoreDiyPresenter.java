/*
 * Loads the themes of a chosen type through AppThemeHelper and passes them to the attached view,
 * along with the current theme index and type read from the theme modules.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.presenter;

import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.view.AppStoreMvpView;

import java.util.ArrayList;

import timber.log.Timber;

public class AppStoreDiyPresenter extends AppBasePresenter<AppStoreMvpView> {
    public AppThemeHelper themeHelper;
    public ArrayList listThemes;

    /**
     * Must run while mvpView is attached, because the context comes from it. The helper and list
     * are kept in public fields before being pushed to the view.
     */
    public void initData(int typeThemeSelected) {
        themeHelper = AppThemeHelper.getInstance(mvpView.getContext());
        listThemes = themeHelper.getListThemes(typeThemeSelected);
        Timber.e("f4368a getListThemes initData" + listThemes);
        mvpView.updateListThemes(listThemes,
                getThemeModules().getCurrentThemeIndex(mvpView.getContext()),
                getThemeModules().getCurrentTypeTheme(mvpView.getContext()));
    }
}
