// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves.
// Ads never fill here: every load reports onError with NO_FILL on the main thread, so the
// app's flow goes on through its failure callbacks. Only the members the app calls exist.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner slot. It stays empty: loadAd never fills it. */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** No banner ever fills, and the app listens to none: the slot just stays empty. */
    public void loadAd() {
    }

    /** An empty slot holds nothing to release. */
    public void destroy() {
    }
}
