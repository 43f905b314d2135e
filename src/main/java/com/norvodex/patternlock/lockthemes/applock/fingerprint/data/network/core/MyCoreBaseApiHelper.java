package com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.AppThemeApiInterface;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyCoreBaseApiHelper {
    /**
     * Default-preferences setting: when set (e.g. "http://127.0.0.1:8089/"), both API hosts are
     * this address instead of the code's own URLs.
     */
    public static final String KEY_API_BASE_URL = "API_BASE_URL";

    /**
     * Answers arrive on the main thread, where the listeners touch the screen.
     */
    public static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * Static field, so every construction of any subclass reassigns it for all helpers.
     */
    public static AppThemeApiInterface mApiService;
    /**
     * The same calls on the link host, which serves the more-apps link.
     */
    public static AppThemeApiInterface mLinkApiService;

    public MyCoreBaseApiHelper() {
        Retrofit.Builder builder;
        // The client is built only while the shared field is still null. The first construction
        // builds it and later ones reuse it.
        if (Utils.retrofit == null) {
            builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl("https://emailapi.vendor.example"));
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.callbackExecutor(MAIN_THREAD);
            Utils.retrofit = builder.build();
        }
        mApiService = Utils.retrofit.create(AppThemeApiInterface.class);
        if (Utils.retrofitSecondary == null) {
            builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl("http://linkapp.vendor.example/"));
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.callbackExecutor(MAIN_THREAD);
            Utils.retrofitSecondary = builder.build();
        }
        mLinkApiService = Utils.retrofitSecondary.create(AppThemeApiInterface.class);
    }

    /**
     * The code's own URL unless the API_BASE_URL setting points elsewhere.
     */
    public static String baseUrl(String codeUrl) {
        if (AppBaseApplication.mInstance == null) {
            return codeUrl;
        }
        String setting = PreferenceManager.getDefaultSharedPreferences(AppBaseApplication.mInstance).getString(KEY_API_BASE_URL, null);
        return TextUtils.isEmpty(setting) ? codeUrl : setting;
    }
}
