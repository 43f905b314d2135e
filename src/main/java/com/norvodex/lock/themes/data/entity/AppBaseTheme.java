/*
 * Holds the fields common to every lock-screen theme: its position in its own list, its style
 * code, an id string, and Android resource ids for indicator colors, preview image, text color and
 * background. The color fields default to resource ids for white and black, not to color values.
 */
package com.norvodex.lock.themes.data.entity;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppBaseTheme {

    public int themeIndex; // Index in List has the same type
    /**
     * Used as the theme type code when the theme is selected: 0 pattern, 1 passcode, 2 DIY.
     */
    public int style;
    public String appThemeId;

    public int indicatorColorActive = R.color.white;
    public int indicatorColorNormal = R.color.black;
    public int imagePreviewId;
    public int textColor = R.color.white;
    public int imgBgId;

}
