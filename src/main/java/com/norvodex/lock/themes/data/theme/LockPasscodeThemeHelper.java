/*
 * Builds and hands out a fixed table of twelve passcode lock themes. A single shared instance,
 * created lazily by getInstance, fills mDefaultThemes in its constructor. It does this by
 * configuring one template AppPasscodeTheme, storing a clone of it after each theme, and finally
 * copying every entry's background id into its preview id. Callers either take the whole list
 * through getDefaultThemeSubject or pick one entry with getThemeDefaultByIndex, which rebuilds an
 * empty list and falls back to the first theme for an index outside 0 to 11.
 */
package com.norvodex.lock.themes.data.theme;

import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockPasscodeThemeHelper {
    /**
     * Holds the built themes in order; list position equals each entry's themeIndex, 0 through 11,
     * which getThemeDefaultByIndex relies on when it looks a theme up by position.
     */
    public ArrayList<AppPasscodeTheme> mDefaultThemes;
    public static LockPasscodeThemeHelper instance;

    /**
     * Creates the helper on the first call and returns that same object afterwards, so the theme
     * list is built once and then reused, unless the public constructor or getDefaultThemes is
     * called directly.
     */
    public static LockPasscodeThemeHelper getInstance() {
        if (instance == null) {
            instance = new LockPasscodeThemeHelper();
        }
        return instance;
    }

    /**
     * The empty list assigned here is replaced straight away, since getDefaultThemes allocates its
     * own list before filling it.
     */
    public LockPasscodeThemeHelper() {
        mDefaultThemes = new ArrayList<>();
        getDefaultThemes();
    }

    /**
     * Returns the live list itself, not a copy; a list obtained here keeps its old entries if
     * getDefaultThemes runs later, because that method swaps in a new list rather than refilling
     * this one.
     */
    public ArrayList<AppPasscodeTheme> getDefaultThemeSubject() {
        return mDefaultThemes;
    }

    /**
     * Rebuilds the table from scratch on each call. One template object is edited step by step and
     * cloned into the list after each theme; every icon array is a fresh allocation, so
     * reassigning it for the next theme cannot alter the arrays referenced by entries already
     * added.
     */
    public final void getDefaultThemes() {
        mDefaultThemes = new ArrayList<>();
        // style and both indicator colours are set once here and never reassigned, so all twelve
        // clones carry the same values for them.
        AppPasscodeTheme theme1 = new AppPasscodeTheme();
        theme1.style = 1;
        theme1.indicatorColorNormal = R.color.black;
        theme1.indicatorColorActive = R.color.white;

        // Each block below has the same shape: themeIndex n, background bg(n+1), white text, the
        // digit and active-digit icon arrays, then a clone into the list; for example the block
        // with themeIndex 5 uses bg6 and lands at list position 5.
        theme1.themeIndex = 0;
        theme1.imgBgId = R.drawable.bg1;
        theme1.textColor = R.color.white;
        // Eleven entries: positions 0 to 9 hold number0 through number9, so a digit d maps to
        // index d, and position 10 holds ic_cross.
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        // Same layout as imgIconIds with the _active drawables for positions 0 to 9; position 10
        // keeps the plain ic_cross, so that key has no separate active image.
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        // A clone is stored rather than theme1 itself, since theme1 is edited again for the next
        // theme and adding it directly would leave twelve references to one object ending with
        // themeIndex 11.
        mDefaultThemes.add(theme1.clone());

        // Only themeIndex and imgBgId actually change from the previous block; textColor is set to
        // the same white and the icon arrays are rebuilt with identical contents.
        theme1.themeIndex = 1;
        theme1.imgBgId = R.drawable.bg2;
        theme1.textColor = R.color.white;
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 2;
        theme1.imgBgId = R.drawable.bg3;
        theme1.textColor = R.color.white;
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 3;
        theme1.imgBgId = R.drawable.bg4;
        theme1.textColor = R.color.white;
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 4;
        theme1.imgBgId = R.drawable.bg5;
        theme1.textColor = R.color.white;
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        mDefaultThemes.add(theme1.clone());


        theme1.themeIndex = 5;
        theme1.imgBgId = R.drawable.bg6;
        theme1.textColor = R.color.white;
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 6;
        theme1.imgBgId = R.drawable.bg7;
        theme1.textColor = R.color.white;
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 7;
        theme1.imgBgId = R.drawable.bg8;
        theme1.textColor = R.color.white;
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 8;
        theme1.imgBgId = R.drawable.bg9;
        theme1.textColor = R.color.white;
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 9;
        theme1.imgBgId = R.drawable.bg10;
        theme1.textColor = R.color.white;
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 10;
        theme1.imgBgId = R.drawable.bg11;
        theme1.textColor = R.color.white;
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        mDefaultThemes.add(theme1.clone());

        theme1.themeIndex = 11;
        theme1.imgBgId = R.drawable.bg12;
        theme1.textColor = R.color.white;
        theme1.imgIconIds = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2,
                R.drawable.number3, R.drawable.number4, R.drawable.number5, R.drawable.number6,
                R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_cross};
        theme1.imgActiveIconIds = new int[]{R.drawable.number0_active, R.drawable.number1_active,
                R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active,
                R.drawable.number7_active, R.drawable.number8_active, R.drawable.number9_active,
                R.drawable.ic_cross};

        // Twelfth and last entry, so the list ends at size 12 with positions 0 to 11.
        mDefaultThemes.add(theme1.clone());
        // Each theme's preview is its background.
        for (AppPasscodeTheme theme : mDefaultThemes) theme.imagePreviewId = theme.imgBgId;

    }

    /**
     * Returns the theme at list position index, e.g. 3 gives the bg4 entry. Any exception inside
     * the try, including IndexOutOfBoundsException for index 12 or -1, yields the first entry
     * instead of propagating.
     */
    public AppPasscodeTheme getThemeDefaultByIndex(int index) {
        try {
            // Refills the list if it was emptied elsewhere, e.g. by clearing the list returned
            // from getDefaultThemeSubject, so the get below has twelve entries to choose from.
            if (mDefaultThemes.isEmpty()) {
                getDefaultThemes();
            }
            return mDefaultThemes.get(index);
        } catch (Exception e) {
            // Falls back to position 0, the themeIndex 0 entry with background bg1.
            return mDefaultThemes.get(0);
        }
    }
}
