// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, play-services-ads), an ad
// service that is not rebuilt here. Ads never fill: every load reports onAdFailedToLoad(NO_FILL)
// on the main thread, so the app's flow goes on. Only the members the app calls exist.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/** A banner. */
public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
