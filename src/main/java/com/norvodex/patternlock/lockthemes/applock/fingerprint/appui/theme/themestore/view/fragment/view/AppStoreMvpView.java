package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.view;

import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

import java.util.ArrayList;

public interface AppStoreMvpView extends MvpViewApp {
    void updateListThemes(ArrayList<AppBaseTheme> themes, int index, int lastIndex);

    void startDiySetup(int index);
}
