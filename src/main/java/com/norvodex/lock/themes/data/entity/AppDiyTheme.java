/*
 * A DIY theme that adds digit images, a mask, a button shape and two layout resources, one regular
 * and one small. clone is a shallow copy, so clones share the same imgIds array.
 */
package com.norvodex.lock.themes.data.entity;

public class AppDiyTheme extends AppBaseTheme implements Cloneable {

    /**
     * Ten slots, filled elsewhere with digit images 0 through 9 in order.
     */
    public int[] imgIds = new int[10];
    public int maskId;

    public int shapeId;

    public int layoutId;
    public int layoutIdSmall;

    @Override
    public AppDiyTheme clone() {
        try {
            // A shallow copy: the array field is shared between the copy and the original, so
            // writing into one copy's imgIds changes all of them.
            return (AppDiyTheme) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
