// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, play-services-ads), an ad
// service that is not rebuilt here. Ads never fill: every load reports onAdFailedToLoad(NO_FILL)
// on the main thread, so the app's flow goes on. Only the members the app calls exist.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = Collections.unmodifiableList(testDevices);
    }

    public static final class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices));
        }
    }
}
