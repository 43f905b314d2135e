/*
 * Builds the catalog of lock themes in three lists, pattern, passcode and DIY, and resolves the
 * stored selection into a theme object. Type codes are fixed by the switches: 0 pattern, 1
 * passcode, 2 DIY, with any other type code in getTheme falling to the pattern list. Selection
 * state lives in MyThemeModules, so the get and set methods here only translate between that
 * stored index and type and the list entries. One instance is cached per process through
 * getInstance, and getListThemes reads from that cached instance.
 */
package com.norvodex.lock.themes.data.theme;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppThemeHelper<T extends AppBaseTheme> {

    public static AppThemeHelper mInstance;

    public static AppThemeHelper getInstance(final Context context) {
        if (mInstance == null) {
            mInstance = new AppThemeHelper(context);
        }
        return mInstance;
    }

    public ArrayList<AppDiyTheme> mDiyThemes;
    public ArrayList<AppPasscodeTheme> mPasscodeThemes;
    public ArrayList<AppPatternTheme> mPatternThemes;

    @Deprecated
    public AppThemeHelper(final Context context) {
        // Five DIY themes are made from one template object: each step changes the index, preview
        // and layouts, then stores a clone, so fields set once are common to all five.
        DiyThemeHelperApp diyThemeHelper = new DiyThemeHelperApp();
        diyThemeHelper.themes = new ArrayList<>();

        AppDiyTheme themeDiy = new AppDiyTheme();
        themeDiy.style = 2;
        themeDiy.indicatorColorNormal = R.color.black;
        themeDiy.indicatorColorActive = R.color.white;
        themeDiy.imgBgId = R.drawable.passcode_pattern_default_bg;
        // Set once before the first clone, so all five DIY themes share this one array reference.
        themeDiy.imgIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9};
        themeDiy.shapeId = R.drawable.diy_shape_circle;
        themeDiy.imagePreviewId = R.drawable.diy_preview_1;

        themeDiy.layoutId = R.layout.layout_diy_1;
        themeDiy.layoutIdSmall = R.layout.layout_diy_1_small;
        // The first DIY theme keeps themeIndex 0, its default.
        diyThemeHelper.themes.add(themeDiy.clone());

        themeDiy.themeIndex = 1;
        themeDiy.imagePreviewId = R.drawable.diy_preview_2;
        themeDiy.layoutId = R.layout.layout_diy_2;
        themeDiy.layoutIdSmall = R.layout.layout_diy_2_small;
        diyThemeHelper.themes.add(themeDiy.clone());

        themeDiy.themeIndex = 2;
        themeDiy.imagePreviewId = R.drawable.diy_preview_3;
        themeDiy.layoutId = R.layout.layout_diy_3;
        themeDiy.layoutIdSmall = R.layout.layout_diy_3_small;
        diyThemeHelper.themes.add(themeDiy.clone());

        themeDiy.themeIndex = 3;
        themeDiy.imagePreviewId = R.drawable.diy_preview_4;
        themeDiy.layoutId = R.layout.layout_diy_4;
        themeDiy.layoutIdSmall = R.layout.layout_diy_4_small;
        diyThemeHelper.themes.add(themeDiy.clone());

        themeDiy.themeIndex = 4;
        themeDiy.imagePreviewId = R.drawable.diy_preview_5;
        themeDiy.layoutId = R.layout.layout_diy_5;
        themeDiy.layoutIdSmall = R.layout.layout_diy_5_small;
        diyThemeHelper.themes.add(themeDiy.clone());

        mDiyThemes = diyThemeHelper.themes;

        LockPasscodeThemeHelper lockPasscodeThemeHelper = new LockPasscodeThemeHelper();
        // getDefaultThemes is called only when the helper's list is empty, and the resulting list
        // object is then kept by reference.
        if (lockPasscodeThemeHelper.mDefaultThemes.isEmpty()) {
            lockPasscodeThemeHelper.getDefaultThemes();
        }
        mPasscodeThemes = lockPasscodeThemeHelper.mDefaultThemes;

        LockPatternThemeHelper patternThemeHelper = new LockPatternThemeHelper();
        if (patternThemeHelper.mDefaultThemes.isEmpty()) {
            patternThemeHelper.getDefaultThemes();
        }
        mPatternThemes = patternThemeHelper.mDefaultThemes;
    }

    @SuppressWarnings("unchecked")
    public T getCurrentTheme(Context context) {
        int type = MyThemeModules.getInstance().getCurrentTypeTheme(context);
        // A negative stored index falls back to 0, the first theme of the current type.
        int index = (type == MyThemeModules.getInstance().getCurrentTypeTheme(context)
                && MyThemeModules.getInstance().getCurrentThemeIndex(context) >= 0)
                ? MyThemeModules.getInstance().getCurrentThemeIndex(context)
                : 0;
        return (T) getTheme(index, type);
    }

    @SuppressWarnings("unchecked")
    public T getCurrentTheme2nd(Context context) {
        int type = MyThemeModules.getInstance().getCurrentTypeTheme2nd(context);
        // Same index rule as getCurrentTheme, but it reads the second-password theme settings.
        int index = (type == MyThemeModules.getInstance().getCurrentTypeTheme2nd(context)
                && MyThemeModules.getInstance().getCurrentThemeIndex2nd(context) >= 0)
                ? MyThemeModules.getInstance().getCurrentThemeIndex2nd(context)
                : 0;
        return (T) getTheme(index, type);
    }

    public ArrayList<String> getDiyPathPhotos(final Context context) {
        try {
            final String jsonDiy = MyThemeModules.getInstance().getDiyPhoto(context);
            // Any parse failure, such as malformed JSON, returns an empty list instead of
            // throwing.
            return new Gson().fromJson(jsonDiy, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public AppDiyTheme getDiyThemeSelect(final Context context) {
        // Always looks in the DIY list, type 2, using the DIY-specific stored index.
        return (AppDiyTheme) getTheme(MyThemeModules.getInstance().getIndexDiyThemeSelect(context),
                2);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<AppBaseTheme> getListThemes(int type) {
        switch (type) {
            case 1:
                return mInstance.mPasscodeThemes;
            case 0:
                return mInstance.mPatternThemes;
            case 2:
                return mInstance.mDiyThemes;
            default:
                return null;
        }
    }

    public T getSelectedTheme(final Context context) {
        return getTheme(MyThemeModules.getInstance().getCurrentThemeIndex(context),
                MyThemeModules.getInstance().getCurrentTypeTheme(context));
    }

    @SuppressWarnings("unchecked")
    public T getTheme(int index, int type) {
        // Only the passcode list clamps the index: with N passcode themes, index N or more becomes
        // 0. DIY and pattern use the index as given.
        switch (type) {
            case 1:
                index = index >= mPasscodeThemes.size() ? 0 : index;
                return (T) mPasscodeThemes.get(index);
            case 2:
                return (T) mDiyThemes.get(index);
        }
        mPatternThemes.size();
        return (T) mPatternThemes.get(index);
    }

    public void setSelectedTheme(final Context context, final AppBaseTheme theme) {
        // Stores the theme's style as the current type code, so a theme's style must match the
        // list it came from for getTheme to find it again.
        setSelectedThemeIndex(context, theme.themeIndex);
        setSelectedThemeStyle(context, theme.style);
    }

    public void setSelectedThemeIndex(final Context context, int index) {
        MyThemeModules dataProvider = MyThemeModules.getInstance();
        // When default themes are in use, the index is also written as the default-theme index,
        // and it is saved as the selected index in every case.
        if (dataProvider.isUseThemeDefaults(context)) {
            dataProvider.setIndexUseThemeDefaults(context, index);
        }
        dataProvider.saveThemeIndexSelected(context, index);
    }

    public void setSelectedThemeStyle(final Context context, int style) {
        MyThemeModules.getInstance().setCurrentTypeTheme(context, style);
    }
}
