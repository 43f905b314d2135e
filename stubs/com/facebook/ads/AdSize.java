// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves.
// Ads never fill here: every load reports onError with NO_FILL on the main thread, so the
// app's flow goes on through its failure callbacks. Only the members the app calls exist.
package com.facebook.ads;

/** Banner sizes; the height is in dp. */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
