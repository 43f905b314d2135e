// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry serves.
// Ads never fill here: every load reports onError with NO_FILL on the main thread, so the
// app's flow goes on through its failure callbacks. Only the members the app calls exist.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The "ad choices" badge of a native ad. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
