// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, play-services-ads), an ad
// service that is not rebuilt here. Ads never fill: every load reports onAdFailedToLoad(NO_FILL)
// on the main thread, so the app's flow goes on. Only the members the app calls exist.
package com.google.android.gms.ads;

import android.content.Context;

/** An ad's width and height in dp; FULL_WIDTH (-1) means the width of its container. */
public final class AdSize {
    public static final int FULL_WIDTH = -1;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner: the given width, a height of about 15% of it (50..90 dp). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width * 15 / 100)));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
