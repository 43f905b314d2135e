/*
 * Stores lock-screen theme choices, passwords and related flags in the preferences exposed by
 * PreferencesThemeHelperLock, and resolves theme drawables either from the built-in default theme
 * helpers or from the resources of a separate theme package via MyResourceThemeHelper. Two
 * parallel sets of keys are kept: a primary set and a "2nd" set whose keys end in _2ND, each
 * holding a theme type, a use-default flag, a default index, a selected index and a package.
 * Applying a theme writes the type first, then either the default flag and index with an empty
 * package, or the package and selected index; readers such as getCurrentThemeIndex use that flag
 * to pick which index key counts. Every writer replaces the helper's editor field with a fresh
 * editor, puts one value and calls apply, so memory updates at once and the disk write happens
 * later.
 */
package com.norvodex.lock.themes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.data.theme.LockPasscodeThemeHelper;
import com.norvodex.lock.themes.data.theme.LockPatternThemeHelper;
import com.norvodex.lock.themes.object.AppTheme;
import com.norvodex.lock.themes.object.MyThemeSubject;

import java.util.ArrayList;
import java.util.Arrays;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Apart from the Gson instance it holds no state of its own; everything persistent lives in
 * preferences reached through the Context passed to each method.
 */
public class MyThemeModules {
    public final String TAG = MyThemeModules.class.getSimpleName();
    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    public static MyThemeModules mThemeModules;

    /**
     * Used only by cacheThemeSubjects to decode the JSON array stored under ALL_THEME_SUBJECT.
     */
    public Gson mGson = new Gson();

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static MyThemeModules getInstance() {
        if (mThemeModules == null) {
            mThemeModules = new MyThemeModules();
        }
        return mThemeModules;
    }

    /**
     * Builds the subject list from stored JSON, falling back to MyThemeSubjectHelper.initThemes
     * when nothing usable is stored. Any exception while reading or parsing is swallowed and
     * leaves the list null, which is then treated like an empty list.
     */
    public ArrayList<MyThemeSubject> cacheThemeSubjects(Context mContext) {
        ArrayList<MyThemeSubject> themeSubjects = null;
        try {
            String json = PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getString("ALL_THEME_SUBJECT", "");
            if (!TextUtils.isEmpty(json)) {
                // Arrays.asList gives a fixed-size view, so copying it into an ArrayList is what
                // lets the add(0, ...) calls below insert entries.
                themeSubjects = new ArrayList<>(Arrays.asList(mGson.fromJson(json, MyThemeSubject[].class)));
            }
        } catch (Exception e) {
        }

        if (themeSubjects == null) themeSubjects = new ArrayList<>();

        // Initialized themes are taken as a whole list; the two default subjects are prepended
        // only when stored subjects exist.
        if (themeSubjects.isEmpty()) themeSubjects.addAll(MyThemeSubjectHelper.getInstance().initThemes(mContext));
        else {
            themeSubjects.add(0, MyThemeSubjectHelper.getInstance().getDefaultPasscodeThemeSubject(mContext));
            // Both inserts go to index 0, so the pattern default inserted last ends up first:
            // stored [A, B] becomes [patternDefault, passcodeDefault, A, B].
            themeSubjects.add(0, MyThemeSubjectHelper.getInstance().getDefaultPatternThemeSubject(mContext));
        }
        return themeSubjects;
    }

    /**
     * Returns the stored DIY_PHOTOS string, or an empty string when none has been saved.
     */
    public String getDiyPhoto(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getString("DIY_PHOTOS", "");
    }

    public String getRestoreEmail(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getString("RESTORE_EMAIL", "");
    }

    /**
     * Type 0 means pattern and 1 means passcode, as noted in saveApplyLockTheme; it reads 0 until
     * a theme has been applied.
     */
    public int getCurrentTypeTheme(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getInt("CURRENT_THEME_STYLE", 0);
    }

    public int getThemeIndexSelected(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getInt("THEME_INDEX_SELECTED", 0);
    }

    public int getCurrentTypeTheme2nd(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getInt("CURRENT_THEME_STYLE_2ND", 0);
    }

    /**
     * Defaults to true, so before any theme is applied getCurrentThemeIndex takes its value from
     * the default-theme index.
     */
    public boolean isUseThemeDefaults(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getBoolean("IS_USE_THEME_SUBJECT_DEFAULT", true);
    }

    public boolean isUseThemeDefaults2nd(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getBoolean("IS_USE_THEME_SUBJECT_DEFAULT_2ND", true);
    }

    /**
     * Picks the index that matches how the last theme was applied: the helper's default-theme
     * index while the default flag is set, otherwise THEME_INDEX_SELECTED.
     */
    public int getCurrentThemeIndex(Context mContext) {
        return isUseThemeDefaults(mContext) ? PreferencesThemeHelperLock.getInstance(mContext).getIndexUseThemeDefault()
                : getThemeIndexSelected(mContext);
    }

    public int getThemeIndexSelected2nd(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getInt("THEME_INDEX_SELECTED_2ND", 0);
    }

    /**
     * Same choice as getCurrentThemeIndex for the 2nd set, but the default index is read straight
     * from INDEX_THEME_DEFAULT_2ND with 0 as fallback.
     */
    public int getCurrentThemeIndex2nd(Context mContext) {
        return isUseThemeDefaults2nd(mContext) ? PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getInt("INDEX_THEME_DEFAULT_2ND", 0)
                : getThemeIndexSelected2nd(mContext);
    }

    /**
     * A new editor is taken for each write, so the value put here is committed by this apply alone
     * and not mixed with other pending edits.
     */
    public void saveRestoreEmail(Context mContext, String email) {
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putString("RESTORE_EMAIL", email);
        helper.editor.apply();
    }

    /**
     * Returns an empty string when no unlock password has been stored; writing goes through the
     * helper's saveLockedPassword.
     */
    public String getLockedPassword(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getString("UNLOCK_PASSWORD", "");
    }

    public void setLockedPassword(Context mContext, String password) {
        PreferencesThemeHelperLock.getInstance(mContext).saveLockedPassword(password);
    }

    public String get2ndPassword(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getString("PASSWORD_2ND", "");
    }

    /**
     * Delegates to the helper; the matching reader is get2ndPassword.
     */
    public void save2ndPassword(Context mContext, String password) {
        PreferencesThemeHelperLock.getInstance(mContext).save2ndPassword(password);
    }

    public int getPreviewOfThemeSubject(MyThemeSubject subject) {
        return MyThemeSubjectHelper.getInstance().getDrawIdByIdTheme(subject);
    }

    /**
     * The loading drawable is fetched first and returned only when the theme package yields no
     * drawable for the given position.
     */
    public Drawable getPreviewTheme(Context mContext, MyThemeSubject subject, int position) {
        Drawable loading = ContextCompat.getDrawable(mContext, R.drawable.ic_theme_loading);
        Drawable drawable = MyResourceThemeHelper.getInstance().getDrawableFromResId(mContext, subject.appId, position);
        return drawable == null ? loading : drawable;
    }

    /**
     * An empty string is stored when a default subject is applied, so callers can see "" as the
     * default theme rather than a package.
     */
    public String getApkThemeSelected(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getString("APP_THEME_ID_SELECTED", "");
    }

    public void saveApkThemeSelected(Context mContext, String packageName) {
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putString("APP_THEME_ID_SELECTED", packageName);
        helper.editor.apply();
    }

    public void saveApkThemeSelected2nd(Context mContext, String packageName) {
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putString("APP_THEME_ID_SELECTED_2ND", packageName);
        helper.editor.apply();
    }

    public void saveApkThemeMaybeSelectInFuture(Context mContext, String packageName) {
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putString("APP_THEME_ID_MAYBE_SELECT_IN_FUTURE", packageName);
        helper.editor.apply();
    }

    /**
     * The three candidate readers return "" or 0 until saveApkThemeMaybeApplyInFuture has stored a
     * candidate.
     */
    public String getApkThemeMaybeSelectInFuture(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getString(
                "APP_THEME_ID_MAYBE_SELECT_IN_FUTURE", "");
    }

    public int getThemeTypeMaybeSelectInFuture(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getInt(
                "THEME_STYLE_MAYBE_SELECT_IN_FUTURE", 0);
    }

    public int getThemeIndexMaybeSelectInFuture(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getInt(
                "THEME_INDEX_MAYBE_SELECT_IN_FUTURE", 0);
    }

    /**
     * Records a candidate theme without applying it: package, index and type go to the
     * MAYBE_SELECT_IN_FUTURE keys in three separate applies, leaving the applied theme keys
     * untouched.
     */
    public void saveApkThemeMaybeApplyInFuture(Context mContext, MyThemeSubject subject, int position) {
        saveApkThemeMaybeSelectInFuture(mContext, subject.appId);
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putInt("THEME_INDEX_MAYBE_SELECT_IN_FUTURE", position);
        helper.editor.apply();
        PreferencesThemeHelperLock styleHelper = PreferencesThemeHelperLock.getInstance(mContext);
        styleHelper.editor = styleHelper.prefsTheme.edit();
        styleHelper.editor.putInt("THEME_STYLE_MAYBE_SELECT_IN_FUTURE", subject.typeTheme);
        styleHelper.editor.apply();
    }

    /**
     * Precondition: the selected package must be set and the selected index must lie inside the
     * list of themes it returns, or get fails.
     */
    public AppPatternTheme getPatternThemeApkSelected(Context mContext) {
        return MyResourceThemeHelper.getInstance().getAllPatternThemesInApk(mContext,
                getApkThemeSelected(mContext)).get(getThemeIndexSelected(mContext));
    }

    /**
     * Reads the 2nd package key directly and indexes it with the 2nd selected index; the same
     * range precondition applies.
     */
    public AppPatternTheme getPatternThemeApkSelected2nd(Context mContext) {
        return MyResourceThemeHelper.getInstance().getAllPatternThemesInApk(mContext,
                PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getString("APP_THEME_ID_SELECTED_2ND", ""))
                .get(getThemeIndexSelected2nd(mContext));
    }

    public AppPasscodeTheme getPasscodeThemeApkSelected(Context mContext) {
        return MyResourceThemeHelper.getInstance().getAllPasscodeThemesInApk(mContext,
                getApkThemeSelected(mContext)).get(getThemeIndexSelected(mContext));
    }

    public AppPasscodeTheme getPasscodeThemeApkSelected2nd(Context mContext) {
        return MyResourceThemeHelper.getInstance().getAllPasscodeThemesInApk(mContext,
                PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getString("APP_THEME_ID_SELECTED_2ND", ""))
                .get(getThemeIndexSelected2nd(mContext));
    }

    public Drawable getDrawableFromApkTheme(Context mContext, String packageName, int idDrawable) {
        return MyResourceThemeHelper.getInstance().getDrawableFromResId(mContext, packageName, idDrawable);
    }

    /**
     * Resolves a background in order: default subjects via the built-in pattern or passcode helper
     * by type, then the theme package's entry at index, whose imgBgId is resolved against that
     * package. It falls back to passcode_pattern_default_bg when the type is neither 0 nor 1 or
     * the package entry is null. Example: a default subject of type 1 at index 2 returns the
     * background of LockPasscodeThemeHelper's default theme 2.
     */
    public Drawable getDrawableBkgOfThemeSubject(Context mContext, MyThemeSubject subject, int index) {
        // default
        if (subject.isThemeDefault && subject.typeTheme == 0)
            return ContextCompat.getDrawable(mContext, LockPatternThemeHelper.getInstance().getThemeDefaultByIndex(index).imgBgId);
        if (subject.isThemeDefault && 1 == subject.typeTheme)
            return ContextCompat.getDrawable(mContext, LockPasscodeThemeHelper.getInstance().getThemeDefaultByIndex(index).imgBgId);

        // apk
        if (subject.typeTheme == 0) {
            AppPatternTheme theme = MyResourceThemeHelper.getInstance().getAllPatternThemesInApk(mContext, subject.appId).get(index);
            if (theme != null) return getDrawableFromApkTheme(mContext, subject.appId, theme.imgBgId);
        }
        if (subject.typeTheme == 1) {
            AppPasscodeTheme theme = MyResourceThemeHelper.getInstance().getAllPasscodeThemesInApk(mContext, subject.appId).get(index);
            if (theme != null) return getDrawableFromApkTheme(mContext, subject.appId, theme.imgBgId);
        }
        return ContextCompat.getDrawable(mContext, R.drawable.passcode_pattern_default_bg);
    }

    /**
     * The type is written before branching so both kinds of subject record it. A default subject
     * clears the package to "" and stores the default index; a package subject stores package and
     * THEME_INDEX_SELECTED. Each branch leaves the other branch's index key as it was.
     */
    public void saveApplyLockTheme(Context mContext, MyThemeSubject subject, int position) {
        // 0: type Pattern | 1: type Passcode
        setCurrentTypeTheme(mContext, subject.typeTheme);

        //  default
        if (subject.isThemeDefault) {
            setUseThemeDefaults(mContext, true);
            setIndexUseThemeDefaults(mContext, position);
            saveApkThemeSelected(mContext, "");
        }
        // apk subject
        else {
            setUseThemeDefaults(mContext, false);
            saveApkThemeSelected(mContext, subject.appId);
            saveThemeIndexSelected(mContext, position);
        }
    }

    /**
     * Mirrors saveApplyLockTheme for the 2nd set, writing the type, flag, default index and
     * selected index keys directly instead of through shared setters.
     */
    public void saveApplyLockTheme2nd(Context mContext, MyThemeSubject subject, int position) {
        // 0: type Pattern | 1: type Passcode
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putInt("CURRENT_THEME_STYLE_2ND", subject.typeTheme);
        helper.editor.apply();

        //  default
        if (subject.isThemeDefault) {
            setUseThemeDefaults2nd(mContext, true);
            PreferencesThemeHelperLock indexHelper = PreferencesThemeHelperLock.getInstance(mContext);
            indexHelper.editor = indexHelper.prefsTheme.edit();
            indexHelper.editor.putInt("INDEX_THEME_DEFAULT_2ND", position);
            indexHelper.editor.apply();
            saveApkThemeSelected2nd(mContext, "");
        }
        // apk subject
        else {
            setUseThemeDefaults2nd(mContext, false);
            saveApkThemeSelected2nd(mContext, subject.appId);
            PreferencesThemeHelperLock indexHelper = PreferencesThemeHelperLock.getInstance(mContext);
            indexHelper.editor = indexHelper.prefsTheme.edit();
            indexHelper.editor.putInt("THEME_INDEX_SELECTED_2ND", position);
            indexHelper.editor.apply();
        }
    }

    /**
     * The flag written here decides which index getCurrentThemeIndex returns.
     */
    public void setUseThemeDefaults(Context mContext, boolean useThemeDefault) {
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putBoolean("IS_USE_THEME_SUBJECT_DEFAULT", useThemeDefault);
        helper.editor.apply();
    }

    public void setUseThemeDefaults2nd(Context mContext, boolean use) {
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putBoolean("IS_USE_THEME_SUBJECT_DEFAULT_2ND", use);
        helper.editor.apply();
    }

    public void setIndexUseThemeDefaults(Context mContext, int index) {
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putInt("INDEX_THEME_DEFAULT", index);
        helper.editor.apply();
    }

    public void saveThemeIndexSelected(Context mContext, int index) {
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putInt("THEME_INDEX_SELECTED", index);
        helper.editor.apply();
    }

    /**
     * In default mode both the default index and THEME_INDEX_SELECTED receive the value; otherwise
     * only THEME_INDEX_SELECTED is written.
     */
    public void setCurrentThemeIndex(Context mContext, int index) {
        if (isUseThemeDefaults(mContext)) setIndexUseThemeDefaults(mContext, index);
        saveThemeIndexSelected(mContext, index);
    }

    /**
     * Written by saveApplyLockTheme before any other key, and compared by isThemeApplied.
     */
    public void setCurrentTypeTheme(Context mContext, int typeTheme) {
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putInt("CURRENT_THEME_STYLE", typeTheme);
        helper.editor.apply();
    }

    /**
     * Returns 0 until saveIndexDiyThemeSelect stores a value.
     */
    public int getIndexDiyThemeSelect(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getInt("THEME_INDEX_DIY_SELECTED", 0);
    }

    public void saveIndexDiyThemeSelect(Context mContext, int index) {
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putInt("THEME_INDEX_DIY_SELECTED", index);
        helper.editor.apply();
    }

    /**
     * True only when type, package and effective index all match. Since default subjects store ""
     * as package, a default theme is matched by passing "": after applying default passcode theme
     * 2, isThemeApplied(ctx, "", 2, 1) is true.
     */
    public final boolean isThemeApplied(Context mContext, String packageName, int positionTheme, int typeTheme) {
        return (getCurrentTypeTheme(mContext) == typeTheme
                && getApkThemeSelected(mContext).equals(packageName)
                && getCurrentThemeIndex(mContext) == positionTheme);
    }

    /**
     * Builds one AppTheme per pattern or passcode theme in the subject's package, copying only the
     * preview drawable id; a type other than 0 or 1 yields an empty list.
     */
    public ArrayList<AppTheme> getAllThemesInApkTheme(Context mContext, MyThemeSubject myThemeSubject) {
        ArrayList<AppTheme> result = new ArrayList<>();

        // is Pattern lock
        if (myThemeSubject.typeTheme == 0) {
            for (AppPatternTheme theme : MyResourceThemeHelper.getInstance().getAllPatternThemesInApk(mContext, myThemeSubject.appId)) {
                // The position is the first index whose entry equals the current theme, taken from
                // a second lookup of the same package.
                int position = MyResourceThemeHelper.getInstance().getAllPatternThemesInApk(mContext, myThemeSubject.appId).indexOf(theme);

                AppTheme item = new AppTheme();
                item.thumbDrawId = theme.imagePreviewId;
                boolean isSelected = isThemeApplied(mContext, myThemeSubject.appId, position, 0);
                result.add(item);
            }
        }
        // is Passcode lock
        else if (myThemeSubject.typeTheme == 1) {
            for (AppPasscodeTheme theme : MyResourceThemeHelper.getInstance().getAllPasscodeThemesInApk(mContext, myThemeSubject.appId)) {
                // Same position lookup as the pattern branch, against the package's passcode
                // themes.
                int position = MyResourceThemeHelper.getInstance().getAllPasscodeThemesInApk(mContext, myThemeSubject.appId).indexOf(theme);

                AppTheme item = new AppTheme();
                item.thumbDrawId = theme.imagePreviewId;
                boolean isSelected = isThemeApplied(mContext, myThemeSubject.appId, position, 1);
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Written with the shared-editor pattern; read back by isEnableUseFingerPrint.
     */
    public void saveIsUseFingerPrint(Context mContext, boolean use) {
        PreferencesThemeHelperLock helper = PreferencesThemeHelperLock.getInstance(mContext);
        helper.editor = helper.prefsTheme.edit();
        helper.editor.putBoolean("USE_FINGER_PRINT", use);
        helper.editor.apply();
    }

    /**
     * Fingerprint use is off until saveIsUseFingerPrint stores true.
     */
    public boolean isEnableUseFingerPrint(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getBoolean("USE_FINGER_PRINT", false);
    }

    /**
     * Defaults to true, so the drawn pattern is shown until the setting is turned off.
     */
    public boolean isPatternVisibleOnDrawing(Context mContext) {
        return PreferencesThemeHelperLock.getInstance(mContext).prefsTheme.getBoolean("IS_PATTERN_VISIBLE_ON_DRAWING", true);
    }

    /**
     * Goes through the helper's saveBoolean rather than a local editor, under the same key the
     * reader uses.
     */
    public void setIsPatternVisibleOnDrawing(Context mContext, boolean show) {
        PreferencesThemeHelperLock.getInstance(mContext).saveBoolean("IS_PATTERN_VISIBLE_ON_DRAWING", show);
    }
}
