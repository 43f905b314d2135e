package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.zoom_image;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Zoomable photo view of the photo viewers. The tap listener types are ImageViewTouch's.
 */
public class ImageViewTouchMy extends ImageViewTouch {
    public ImageViewTouchMy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewTouchMy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
