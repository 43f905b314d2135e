// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves.
// Ads never fill here: every load reports onError with NO_FILL on the main thread, so the
// app's flow goes on through its failure callbacks. Only the members the app calls exist.
package com.facebook.ads;

/** The reason a load failed; this stand-in only ever reports NO_FILL. */
public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
