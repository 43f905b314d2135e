/*
 * Adapts a Retrofit callback to MyCoreApiListener: 2xx replies pass the parsed body to onSuccess,
 * and anything else becomes an ErrorObject for onFailure.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.ErrorObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallback implements Callback {
    public final MyCoreApiListener apiListener;

    /**
     * The helper argument is ignored; only the listener is kept.
     */
    public ApiCallback(MyCoreBaseApiHelper myCoreBaseApiHelper, MyCoreApiListener myCoreApiListener) {
        this.apiListener = myCoreApiListener;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        this.apiListener.onFailure(new ErrorObject(th.getMessage()));
        String mess = "failure : " + th.getMessage();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // isSuccessful means a 2xx status; the body may still be null, for example on 204.
        if (response.isSuccessful()) {
            this.apiListener.onSuccess(response.body());
            return;
        }
        this.apiListener.onFailure(new ErrorObject(response.message()));
        String mess = "failure : " + response.message();
    }
}
