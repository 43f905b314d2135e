/*
 * Reads a Gson-serialized list of AppAdsObjectLock from shared preferences, and sends a GET
 * request naming this app's package to a fixed ads URL. getListObjectApps fills the list in
 * DialogListAppsAcitivityLock, and initPackageName starts GetAdPackageTask, which runs the request
 * on the AsyncTask background thread. The response body is not read; the task's only write to
 * shared state is setting newPackage to null when the request throws.
 */
package com.norvodex.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.CommonUtils;

public class CoreServiceLock {

    public static List<AppAdsObjectLock> listApps = new ArrayList<AppAdsObjectLock>();
    public static String newPackage;
    public static String PREF_ADS_OBJECT = "PREF_ADS_OBJECT";
    public static String PREF_PUT_LIST_ADS_OBJECT = "PREF_PUT_LIST_ADS_OBJECT";

    public static List<AppAdsObjectLock> getListObjectApps(Context ctx) {
        // Starts empty, so the caller gets an empty list rather than null when nothing is stored
        // under PREF_PUT_LIST_ADS_OBJECT.
        List<AppAdsObjectLock> listApps = new ArrayList<AppAdsObjectLock>();
        SharedPreferences settingsNotify = ctx.getSharedPreferences(CoreServiceLock.PREF_ADS_OBJECT, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = settingsNotify.getString(CoreServiceLock.PREF_PUT_LIST_ADS_OBJECT, null);
        if (json != null) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AppAdsObjectLock objects rather than generic maps.
            Type type = new TypeToken<List<AppAdsObjectLock>>() {
            }.getType();
            listApps = gson.fromJson(json, type);
            return listApps;
        }
        return listApps;
    }

    public static void initPackageName(Context ctx) {
        // The request is sent only below Android 9 (API 28); on newer versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            String parameter = ctx.getApplicationContext().getPackageName();
            String url = CommonUtils.concatStrings("http://ads.example/adt.php?type=1&package=", parameter);
            new GetAdPackageTask(ctx).execute(url);
        }
    }

    public static class GetAdPackageTask extends AsyncTask<String, Void, Object> {

        public String resp;
        public Context context;

        public GetAdPackageTask(Context context) {
            this.context = context;
        }

        @Override
        public Object doInBackground(String... params) {
            // Lifts StrictMode limits for this worker thread so that network calls on it are not
            // flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            AbstractHttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(params[0]);
            try {
                client.execute(get);
            } catch (Exception e) {
                e.printStackTrace();
                CoreServiceLock.newPackage = null;
            } finally {
                // Closes the client's connections whether the request succeeded or threw.
                client.getConnectionManager().shutdown();
            }


            return resp;
        }
    }
}
