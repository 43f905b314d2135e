/*
 * Sends the forgot-password request through the static mApiService that MyCoreBaseApiHelper's
 * constructor builds, and routes the reply or error to the caller's listener through ApiCallback
 * on the main thread.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.ApiCallback;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreApiListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreBaseApiHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.response.myResponseForgotPassword;

import timber.log.Timber;

public class AppThemeApiHelper extends MyCoreBaseApiHelper {

    public static AppThemeApiHelper mApiHelper;

    public void forgotPassword(String appName, String resetMail, String resetCode, final MyCoreApiListener<myResponseForgotPassword> listener) {
        Timber.e("apicall forget pass str " + appName + " str2 " + resetMail, new Object[0]);
        // Enqueue returns at once; the listener fires later, after the HTTP reply or a network
        // failure.
        mApiService.forgotPassword(appName, resetMail, resetCode).enqueue(new ApiCallback(this, listener));
    }
}
