/*
 * Retrofit GET endpoints, created once per host by MyCoreBaseApiHelper.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.MyLinkToMoreApps;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.response.myResponseForgotPassword;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AppThemeApiInterface {

    /**
     * The leading slash resolves this path from the host root, ignoring any path in the base URL;
     * the three arguments join the fixed function_id=1 as query parameters.
     */
    @GET("/misc_api.php?function_id=1")
    @Headers({"Content-Type:application/json"})
    Call<myResponseForgotPassword> forgotPassword(@Query("app_name") String app_name, @Query("reset_mail") String reset_mail, @Query("reset_code") String reset_code);

    /**
     * With no leading slash, this path is appended to the base URL's path.
     */
    @GET("moreapp.php")
    Call<MyLinkToMoreApps> getMoreAppsPackage(@Query("app_id") String app_id);
}
