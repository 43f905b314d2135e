package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.AppThemeApiInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyCoreBaseApiHelper {
    /**
     * Static field, so every construction of any subclass reassigns it for all helpers.
     */
    public static AppThemeApiInterface mApiService;

    public MyCoreBaseApiHelper() {
        Retrofit.Builder builder;
        // The client is built only while the shared field is still null. The first construction
        // builds it and later ones reuse it.
        if (Utils.retrofit == null) {
            builder = new Retrofit.Builder();
            builder.baseUrl("https://emailapi.vendor.example");
            builder.addConverterFactory(GsonConverterFactory.create());
            Utils.retrofit = builder.build();
        }
        mApiService = (AppThemeApiInterface) Utils.retrofit.create(AppThemeApiInterface.class);
        if (Utils.retrofitSecondary == null) {
            builder = new Retrofit.Builder();
            builder.baseUrl("http://linkapp.vendor.example/");
            builder.addConverterFactory(GsonConverterFactory.create());
            Utils.retrofitSecondary = builder.build();
        }
        AppThemeApiInterface s = (AppThemeApiInterface) Utils.retrofitSecondary.create(AppThemeApiInterface.class);
    }
}
