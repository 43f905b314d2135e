/*
 * Unlock view for the second password. It reuses UnlockAppViewApp and overrides each theme and
 * password lookup to read the second-password settings instead. Background, theme type,
 * default-theme flag, current theme and saved password all come from the 2nd getters, so the view
 * renders and checks against settings separate from the main lock.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;

public class MyUnlockAppView2ndPass<T extends AppBaseTheme> extends UnlockAppViewApp {
    public MyUnlockAppView2ndPass(Context context) {
        super(context);
    }

    public MyUnlockAppView2ndPass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCurrentTypeTheme() {
        return getThemeModules().getCurrentTypeTheme2nd(getContext());
    }

    @Override
    public boolean isUseThemeDefaults() {
        return getThemeModules().isUseThemeDefaults2nd(getContext());
    }

    @Override
    public Drawable getBkgApkThemeApplied() {
        // style 1 is the passcode theme, anything else the pattern theme
        if (mThemStyle == 1) {
            AppBaseTheme passcodeTheme = getThemeModules().getPasscodeThemeApkSelected2nd(getContext());
            // The selected theme's appThemeId and imgBgId tell getDrawableFromApkTheme which theme
            // and which background image to load.
            return getThemeModules().getDrawableFromApkTheme(getContext(), passcodeTheme.appThemeId, passcodeTheme.imgBgId);
        } else {
            AppBaseTheme patternTheme = getThemeModules().getPatternThemeApkSelected2nd(getContext());
            return getThemeModules().getDrawableFromApkTheme(getContext(), patternTheme.appThemeId, patternTheme.imgBgId);
        }
    }

    @Override
    public T getCurrentTheme() {
        // Unchecked cast: the caller's T must match the stored theme's class, or a
        // ClassCastException appears where the result is used.
        return (T) AppThemeHelper.getInstance(getContext()).getCurrentTheme2nd(getContext());
    }

    /**
     * A theme pack waiting to be applied belongs to the main password: the secondary view only
     * reads its own style.
     */
    @Override
    public void checkAppThemeMaybeApplyInFuture() {
        mThemStyle = getCurrentTypeTheme();
    }

    @Override
    public String getSavedPassword() {
        // Supplies the second password wherever the base view asks for the saved one.
        return MyThemeModules.getInstance().get2ndPassword(getContext());
    }
}
