/*
 * A pattern-lock theme holding nine normal and nine active node icon resource ids, one pair per
 * node of the grid, plus a background color resource. clone is shallow, so copies share both icon
 * arrays with the source.
 */
package com.norvodex.lock.themes.data.entity;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppPatternTheme extends AppBaseTheme implements Cloneable {

    public int[] imgIconIds = new int[9];
    public int[] imgActiveIconIds = new int[9];
    /**
     * A color resource id, not a color value.
     */
    public int backgroundColor = R.color.white_transparent;


    @Override
    public AppPatternTheme clone() {
        try {
            return (AppPatternTheme) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
