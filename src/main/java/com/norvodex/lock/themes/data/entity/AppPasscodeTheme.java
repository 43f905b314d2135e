package com.norvodex.lock.themes.data.entity;

public class AppPasscodeTheme extends AppBaseTheme implements Cloneable {

    /**
     * Eleven icon ids per state: digits 0 to 9, then the cross at index 10. super.clone shares
     * these arrays with the source object.
     */
    public int[] imgIconIds = new int[11];
    public int[] imgActiveIconIds = new int[11];

    @Override
    public AppPasscodeTheme clone() {
        try {
            return (AppPasscodeTheme) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
