/*
 * Builds and serves twelve pattern lock themes the same way as the passcode theme table. A lazily
 * created shared instance fills mDefaultThemes by editing one template AppPatternTheme and cloning
 * it after each theme, then copies each entry's background id into its preview id. Unlike the
 * passcode table, the list object is cleared and refilled in place, so a list handed out by
 * getDefaultThemeSubject reflects a rebuild.
 */
package com.norvodex.lock.themes.data.theme;

import com.norvodex.lock.themes.data.entity.AppPatternTheme;

import java.util.ArrayList;
import java.util.Arrays;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockPatternThemeHelper {
    public ArrayList<AppPatternTheme> mDefaultThemes;
    public static LockPatternThemeHelper instance;

    public static LockPatternThemeHelper getInstance() {
        if(instance == null) {
            instance = new LockPatternThemeHelper();
        }
        return instance;
    }

    public LockPatternThemeHelper() {
        // Must run before getDefaultThemes, which calls clear() on this field and would throw a
        // NullPointerException on a null list.
        mDefaultThemes = new ArrayList<>();
        getDefaultThemes();
    }

    public ArrayList<AppPatternTheme> getDefaultThemeSubject() {
        return mDefaultThemes;
    }

    /**
     * Each theme n (0 to 11) takes line_color_(n+1), text_color_(n+1) and bg(n+1); for example
     * themeIndex 2 gets line_color_3, text_color_3 and bg3.
     */
    public final void getDefaultThemes() {
        // Clearing rather than reallocating keeps the same list object, so callers holding it see
        // the rebuilt twelve entries and repeated calls do not pile up duplicates.
        mDefaultThemes.clear();
        AppPatternTheme theme1 = new AppPatternTheme();
        // style 0 and both indicator colours are set once and shared by all twelve clones.
        theme1.style = 0;
        theme1.indicatorColorNormal = R.color.black;
        theme1.indicatorColorActive = R.color.white;

        theme1.themeIndex = 0;
        theme1.backgroundColor = R.color.line_color_1;
        theme1.textColor = R.color.text_color_1;
        theme1.imgBgId = R.drawable.bg1;
        // Arrays.fill writes into theme1's existing arrays instead of allocating new ones, so
        // those arrays must already exist once AppPatternTheme is constructed. Since every theme
        // fills them with the same drawables, the entries end up with identical icon ids whether
        // or not clones share the arrays.
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);

        // theme1 itself is edited again below, so adding it directly would make every position
        // refer to one object.
        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 1;
        theme1.backgroundColor = R.color.line_color_2;
        theme1.textColor = R.color.text_color_2;
        theme1.imgBgId = R.drawable.bg2;
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 2;
        theme1.backgroundColor = R.color.line_color_3;
        theme1.textColor = R.color.text_color_3;
        theme1.imgBgId = R.drawable.bg3;
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 3;
        theme1.backgroundColor = R.color.line_color_4;
        theme1.textColor = R.color.text_color_4;
        theme1.imgBgId = R.drawable.bg4;
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 4;
        theme1.backgroundColor = R.color.line_color_5;
        theme1.textColor = R.color.text_color_5;
        theme1.imgBgId = R.drawable.bg5;
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 5;
        theme1.backgroundColor = R.color.line_color_6;
        theme1.textColor = R.color.text_color_6;
        theme1.imgBgId = R.drawable.bg6;
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 6;
        theme1.backgroundColor = R.color.line_color_7;
        theme1.textColor = R.color.text_color_7;
        theme1.imgBgId = R.drawable.bg7;
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 7;
        theme1.backgroundColor = R.color.line_color_8;
        theme1.textColor = R.color.text_color_8;
        theme1.imgBgId = R.drawable.bg8;
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 8;
        theme1.backgroundColor = R.color.line_color_9;
        theme1.textColor = R.color.text_color_9;
        theme1.imgBgId = R.drawable.bg9;
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 9;
        theme1.backgroundColor = R.color.line_color_10;
        theme1.textColor = R.color.text_color_10;
        theme1.imgBgId = R.drawable.bg10;
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 10;
        theme1.backgroundColor = R.color.line_color_11;
        theme1.textColor = R.color.text_color_11;
        theme1.imgBgId = R.drawable.bg11;
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 11;
        theme1.backgroundColor = R.color.line_color_12;
        theme1.textColor = R.color.text_color_12;
        theme1.imgBgId = R.drawable.bg12;
        Arrays.fill(theme1.imgIconIds, R.drawable.btn_white);
        Arrays.fill(theme1.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(theme1.clone());
        // Each theme's preview is its background.
        for (AppPatternTheme theme : mDefaultThemes) theme.imagePreviewId = theme.imgBgId;
    }

    /**
     * Same lookup as the passcode helper: position index, e.g. 7 gives the bg8 entry, and any
     * exception such as an out-of-range index returns position 0.
     */
    public AppPatternTheme getThemeDefaultByIndex(int index) {
        try {
            if (mDefaultThemes.isEmpty()) {
                getDefaultThemes();
            }
            return mDefaultThemes.get(index);
        } catch (Exception e) {
            return mDefaultThemes.get(0);
        }
    }
}
