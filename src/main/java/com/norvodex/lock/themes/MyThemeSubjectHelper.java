/*
 * Builds the theme categories ("subjects") offered for the lock screen, split into pattern themes
 * (typeTheme 0) and passcode themes (typeTheme 1). A lazily created singleton builds two default
 * subjects once and caches them. Each is filled with one AppTheme per entry of the matching
 * default theme list, using that entry's preview image. initThemes puts them in a fixed order of
 * 12 subjects: the pattern default, five named pattern subjects, the passcode default, then five
 * named passcode subjects. getDisplayName and getDrawIdByIdTheme map a subject back to a label or
 * drawable through its appId.
 */
package com.norvodex.lock.themes;

import android.content.Context;

import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.data.theme.LockPasscodeThemeHelper;
import com.norvodex.lock.themes.data.theme.LockPatternThemeHelper;
import com.norvodex.lock.themes.object.AppTheme;
import com.norvodex.lock.themes.object.MyThemeSubject;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyThemeSubjectHelper {
    /**
     * Created by the first getInstance call and reused after that; the field is public, so other
     * code can also replace it.
     */
    public static MyThemeSubjectHelper instance;
    /**
     * Parallel to defaultNameIds: entry i here gets the label at entry i there, so both arrays
     * must keep the same length and order.
     */
    public static final String[] defaultThemeAppIds = {
            "com.tohsoft.applock.abstracts",
            "com.tohsoft.applock.entertainment",
            "com.tohsoft.applock.holidays",
            "com.tohsoft.applock.nature",
            "com.tohsoft.applock.sociallife"};

    public static final int[] defaultNameIds = {
            R.string.theme_abstract,
            R.string.theme_entertainment,
            R.string.theme_holidays,
            R.string.theme_nature,
            R.string.theme_social_life

    };

    /**
     * Built on the first call and returned unchanged afterwards, so the name string is resolved
     * with the Context of that first call only.
     */
    public MyThemeSubject mDefaultPassCodes;
    public MyThemeSubject mDefaultPatterns;

    public static MyThemeSubjectHelper getInstance() {
        if (instance == null) {
            instance = new MyThemeSubjectHelper();
        }
        return instance;
    }

    public MyThemeSubject getDefaultPasscodeThemeSubject(Context context) {
        if (mDefaultPassCodes == null) {
            mDefaultPassCodes = new MyThemeSubject();
            mDefaultPassCodes.name = context.getString(R.string.theme_default);
            mDefaultPassCodes.setIsThemeDefault(true);
            mDefaultPassCodes.appId = "";
            mDefaultPassCodes.thumbDrawId = R.drawable.bg1;
            // 1 marks a passcode subject here, matching the type value that
            // isThemeInDefaultApplied compares against the stored style.
            mDefaultPassCodes.typeTheme = 1;

            ArrayList<AppTheme> themes = new ArrayList<>();
            for (AppPasscodeTheme theme : LockPasscodeThemeHelper.getInstance().getDefaultThemeSubject()) {
                // Position of this entry in the default list; if two entries are equal, indexOf
                // returns the first one's position.
                int pos = LockPasscodeThemeHelper.getInstance().getDefaultThemeSubject().indexOf(theme);
                AppTheme myTheme = new AppTheme();
                myTheme.thumbDrawId = theme.imagePreviewId;
                isThemeInDefaultApplied(context, pos, 1);

                themes.add(myTheme);
            }

            mDefaultPassCodes.setAllThemes(themes);
        }
        return mDefaultPassCodes;
    }

    public MyThemeSubject getDefaultPatternThemeSubject(Context context) {
        if (mDefaultPatterns == null) {
            mDefaultPatterns = new MyThemeSubject();
            mDefaultPatterns.name = context.getString(R.string.theme_default);
            mDefaultPatterns.setIsThemeDefault(true);
            mDefaultPatterns.appId = "";
            // A pattern subject gets bg7 and typeTheme 0, where the passcode default gets bg1 and
            // 1.
            mDefaultPatterns.thumbDrawId = R.drawable.bg7;
            mDefaultPatterns.typeTheme = 0;

            ArrayList<AppTheme> themes = new ArrayList<>();
            for (AppPatternTheme theme : LockPatternThemeHelper.getInstance().getDefaultThemeSubject()) {
                int pos = LockPatternThemeHelper.getInstance().getDefaultThemeSubject().indexOf(theme);
                AppTheme myTheme = new AppTheme();
                myTheme.thumbDrawId = theme.imagePreviewId;
                isThemeInDefaultApplied(context, pos, 0);

                themes.add(myTheme);
            }

            mDefaultPatterns.setAllThemes(themes);
        }
        return mDefaultPatterns;
    }

    /**
     * True only when both stored values match. For example, stored style 1 and stored default
     * index 2 mean the passcode default at position 2 is in use.
     */
    public final boolean isThemeInDefaultApplied(Context context, int index, int type) {
        return getPreferencesThemeHelper(context).getCurrentThemeStyle() == type
                && getPreferencesThemeHelper(context).getIndexUseThemeDefault() == index;
    }

    public final PreferencesThemeHelperLock getPreferencesThemeHelper(Context context) {
        return PreferencesThemeHelperLock.getInstance(context);
    }

    /**
     * Returns a new list on each call, but its two default entries are the cached objects. The
     * named entries only get the loading placeholder as their thumbnail.
     */
    public ArrayList<MyThemeSubject> initThemes(Context context) {
        ArrayList<MyThemeSubject> subjects = new ArrayList<>();
        subjects.add(getDefaultPatternThemeSubject(context));
        for (int i = 0; i < defaultThemeAppIds.length; i++) {
            MyThemeSubject myThemeSubject = new MyThemeSubject();
            myThemeSubject.name = context.getString(defaultNameIds[i]);
            myThemeSubject.appId = defaultThemeAppIds[i];
            myThemeSubject.thumbDrawId = R.drawable.ic_theme_loading;
            myThemeSubject.typeTheme = 0;
            subjects.add(myThemeSubject);
        }

        subjects.add(getDefaultPasscodeThemeSubject(context));
        for (int i = 0; i < defaultThemeAppIds.length; i++) {
            MyThemeSubject myThemeSubject = new MyThemeSubject();
            myThemeSubject.name = context.getString(defaultNameIds[i]);
            myThemeSubject.appId = defaultThemeAppIds[i];
            myThemeSubject.thumbDrawId = R.drawable.ic_theme_loading;
            myThemeSubject.typeTheme = 1;
            subjects.add(myThemeSubject);
        }

        return subjects;
    }


    /**
     * A known appId gets the localized label at its index. Any other subject gets its own name,
     * unless it is a default subject, which gets "". Defaults have appId "", which matches no
     * entry, so both defaults return "".
     */
    public String getDisplayName(Context context, MyThemeSubject appTheme) {
        String name = "";
        int pos = -1;
        for (int i = 0; i < defaultThemeAppIds.length; i++) {
            if (defaultThemeAppIds[i].equals(appTheme.appId)) {
                pos = i;
                break;
            }
        }

        if (pos != -1) {
            name = context.getString(defaultNameIds[pos]);
        } else {
            if (!appTheme.isThemeDefault) {
                name = appTheme.name;
            }
        }

        return name;
    }

    /**
     * A null theme gets the loading drawable and a default subject its own thumbnail. Every other subject
     * also gets the loading drawable.
     */
    public int getDrawIdByIdTheme(MyThemeSubject theme) {
        if (theme == null) {
            return R.drawable.ic_theme_loading;
        } else {
            // Defaults carry the thumbnail set when they were built (bg1 for passcode, bg7 for
            // pattern).
            if (theme.isThemeDefault) {
                return theme.thumbDrawId;
            }else {
                String themeAppId = theme.appId;
                int typeTheme = theme.typeTheme;
                int resId = R.drawable.ic_theme_loading;
                for (int i = 0; i < MyThemeSubjectHelper.defaultThemeAppIds.length; i++) {
                    if (defaultThemeAppIds[i].equals(themeAppId)) {
                        break;
                    }
                }
                return resId;
            }

        }
    }
}
