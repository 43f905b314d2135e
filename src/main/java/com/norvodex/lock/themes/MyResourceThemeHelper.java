/*
 * Builds passcode and pattern lock themes from the resources of a separate installed theme
 * package, finding each resource by name. Each resulting list is cached per package name in one of
 * the two maps of a single shared instance. Callers go through getInstance and then ask for a
 * package's themes. getDrawerId and getStringId turn resource names into ids, and
 * getDrawableFromResId later loads a drawable by such an id using that package's resources.
 */
package com.norvodex.lock.themes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.CommonUtils;

public class MyResourceThemeHelper {
    /**
     * Keyed by theme package name and filled only by getAllPasscodeThemesInApk, including an empty
     * list after a failed load.
     */
    public HashMap<String, ArrayList<AppPasscodeTheme>> passcodeThemeApkMaps = new HashMap<>();
    public HashMap<String, ArrayList<AppPatternTheme>> patternThemeInApkMaps = new HashMap<>();

    public static MyResourceThemeHelper instance;

    /**
     * Creates the shared instance on first call, so both caches last as long as the static field
     * holds it.
     */
    public static MyResourceThemeHelper getInstance( ) {
        if (instance == null) {
            instance = new MyResourceThemeHelper();
        }
        return instance;
    }

    public ArrayList<AppPasscodeTheme> getAllPasscodeThemesInApk(Context context, String packageThemeName) {
        // A cached list is reused only if AppLockThemeUtils.isNotNullOrEmpty accepts it; otherwise
        // the package is read again and its cache entry is overwritten.
        if (AppLockThemeUtils.isNotNullOrEmpty(passcodeThemeApkMaps.get(packageThemeName))) {
            return passcodeThemeApkMaps.get(packageThemeName);
        }
        ArrayList<AppPasscodeTheme> listThemes = new ArrayList<>();
        try {
            // Throws if the package is not installed; the catch below then leaves listThemes
            // empty, and that empty list is still cached.
            Resources resources = context.getPackageManager().getResourcesForApplication(packageThemeName);
            if (resources != null) {

                int themes_size_passcode = getStringId(resources, packageThemeName, "themes_size_passcode"); // get total passcode theme
                // The count is the text of the string themes_size_passcode, parsed again on each
                // pass. Themes are numbered from 1, so a value of 3 reads bg1 to bg3. A missing or
                // non-numeric string throws and ends the loop, keeping the themes already added.
                for (int i = 1; i <= Integer.parseInt(resources.getString(themes_size_passcode)); i++) {
                    AppPasscodeTheme currentTheme = new AppPasscodeTheme();
                    currentTheme.appThemeId = packageThemeName;
                    currentTheme.style = 1;
                    currentTheme.imgBgId = getDrawerId(resources, packageThemeName, "bg" + i);
                    currentTheme.imagePreviewId = getDrawerId(resources, packageThemeName, "passcode_preview" + i);

                    // Stores the string resource id itself, not the text it holds.
                    int number_text_color = getStringId(resources, packageThemeName, "text_color" + i);
                    currentTheme.textColor = number_text_color;

                    // Slots 0 to 9 hold the digit keys and slot 10 the cross key; getDrawerId
                    // yields 0 for a name that is not found.
                    currentTheme.imgIconIds = new int[11];
                    for (int j = 0; j < 10; j++) {
                        StringBuilder pattenNameIcon = new StringBuilder();
                        pattenNameIcon.append("number");
                        pattenNameIcon.append(j);
                        currentTheme.imgIconIds[j] = getDrawerId(resources, packageThemeName, pattenNameIcon.toString());
                    }
                    currentTheme.imgIconIds[10] = getDrawerId(resources, packageThemeName, "ic_cross");
                    currentTheme.imgActiveIconIds = new int[11];
                    // Every digit first shares the one number_active drawable as a default.
                    for (int j = 0; j < 10; j++) {
                        currentTheme.imgActiveIconIds[j] = getDrawerId(resources, packageThemeName, "number_active");
                    }
                    currentTheme.imgActiveIconIds[10] = getDrawerId(resources, packageThemeName, "ic_cross_active");

                    // Per-theme overrides: for theme 2, digit 3 looks up number_active2_3. If it
                    // is found, the normal icon becomes number2_3, or the active one when that is
                    // absent. Without the active override, the normal name is never checked.
                    for (int j = 0; j < 10; j++) {
                        int currentIconActive = getDrawerId(resources, packageThemeName, "number_active" + i + "_" + j);
                        if (currentIconActive != 0) {
                            currentTheme.imgActiveIconIds[j] = currentIconActive;
                            int currentIconNormal = getDrawerId(resources, packageThemeName, "number" + i + "_" + j);
                            currentTheme.imgIconIds[j] = (currentIconNormal != 0) ? currentIconNormal : currentIconActive;
                        }
                    }
                    listThemes.add(currentTheme);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        passcodeThemeApkMaps.put(packageThemeName, listThemes);
        return listThemes;
    }

    public ArrayList<AppPatternTheme> getAllPatternThemesInApk(Context context, String packageThemeName) {
        if (AppLockThemeUtils.isNotNullOrEmpty(patternThemeInApkMaps.get(packageThemeName))) {
            return patternThemeInApkMaps.get(packageThemeName);
        }
        ArrayList<AppPatternTheme> listThemes = new ArrayList<>();
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(packageThemeName);
            if (resources != null) {

                int themes_size_pattern = getStringId(resources, packageThemeName, "themes_size_pattern"); // get total pattern theme
                for (int i = 1; i <= Integer.parseInt(resources.getString(themes_size_pattern)); i++) {
                    AppPatternTheme currentTheme = new AppPatternTheme();
                    currentTheme.appThemeId = packageThemeName;
                    currentTheme.style = 0;
                    currentTheme.imgBgId = getDrawerId(resources, packageThemeName, "bg" + i);
                    currentTheme.imagePreviewId = getDrawerId(resources, packageThemeName, "pattern_preview" + i);

                    // Fills every slot of the arrays that AppPatternTheme provides with shared
                    // defaults before the per-dot overrides for indexes 0 to 8 below.
                    Arrays.fill(currentTheme.imgActiveIconIds, getDrawerId(resources, packageThemeName, "btn_active"));
                    Arrays.fill(currentTheme.imgIconIds, getDrawerId(resources, packageThemeName, "btn_normal"));
                    for (int j = 0; j < 9; j++) {

                        int currentIconActive = getDrawerId(resources, packageThemeName, "btn_active" + i + "_" + j);
                        if (currentIconActive != 0) {
                            currentTheme.imgActiveIconIds[j] = currentIconActive;

                            int currentIconNormal = getDrawerId(resources, packageThemeName, "btn_normal" + i + "_" + j);
                            currentTheme.imgIconIds[j] = (currentIconNormal != 0) ? currentIconNormal : currentIconActive;
                        }
                    }

                    // backgroundColor receives the id of the line_color string, not its value.
                    int number_line_color = getStringId(resources, packageThemeName, "line_color" + i);
                    currentTheme.backgroundColor = number_line_color;

                    int number_text_color = getStringId(resources, packageThemeName, "text_color" + i);
                    currentTheme.textColor = number_text_color;
                    listThemes.add(currentTheme);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        patternThemeInApkMaps.put(packageThemeName, listThemes);
        return listThemes;
    }

    /**
     * resId must come from this package's resources, such as ids stored in the themes above; any
     * failure returns null.
     */
    public Drawable getDrawableFromResId (Context context, String packageNameResource, int resId) {
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(packageNameResource);
            return ResourcesCompat.getDrawable(resources, resId, null);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds a fully qualified name such as pkg:drawable/bg1, so no default type or package is
     * needed; returns 0 when no such resource exists.
     */
    public int getDrawerId(Resources resources, String packageName, String nameString) {
        return resources.getIdentifier(CommonUtils.concatThree(packageName, ":drawable/", nameString), null, null);
    }

    public int getStringId(Resources resources, String packageName, String nameString) {
        return resources.getIdentifier(CommonUtils.concatThree(packageName, ":string/", nameString), null, null);
    }
}
