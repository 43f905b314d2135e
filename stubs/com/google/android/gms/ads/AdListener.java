// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, play-services-ads), an ad
// service that is not rebuilt here. Ads never fill: every load reports onAdFailedToLoad(NO_FILL)
// on the main thread, so the app's flow goes on. Only the members the app calls exist.
package com.google.android.gms.ads;

/** Ad events; every callback does nothing unless the app overrides it. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
