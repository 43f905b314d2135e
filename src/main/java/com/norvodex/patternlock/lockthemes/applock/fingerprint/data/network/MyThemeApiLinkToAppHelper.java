package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.MyLinkToMoreApps;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.ApiCallback;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreApiListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreBaseApiHelper;

import retrofit2.Call;

public class MyThemeApiLinkToAppHelper extends MyCoreBaseApiHelper {

    /**
     * Public static field, never assigned in this class.
     */
    public static MyThemeApiLinkToAppHelper mApiHelper;

    /**
     * Enqueues the request and returns the call so the caller can cancel it. It uses the shared
     * mLinkApiService, which the base constructor builds on the link host.
     */
    public Call getMoreAppsPackage(String app_id, final MyCoreApiListener<MyLinkToMoreApps> listener) {
        Call<MyLinkToMoreApps> call = mLinkApiService.getMoreAppsPackage(app_id);
        call.enqueue(new ApiCallback(this, listener));
        return call;
    }
}
