/*
 * Application class that runs before any screen. attachBaseContext wraps the base context in the
 * user's chosen language. onCreate wires the module singleton, storage, the crash handler and the
 * install receiver. Three public lists hold the installed apps, sorted into groups each time
 * InstalledAppsHelperLock delivers its cache. An interstitial ad is shown at most once per stored
 * interval. An uncaught exception schedules the lock service to start again and ends the process.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.SystemClock;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.InterstitialAd;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model.InstalledAppsHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs.PreferencesHelperl;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.CheckLockPermissions;
import com.utility.DebugLog;
import com.utility.LockSharedPreference;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import unnamed.CommonUtils;

public class AppBaseApplication extends Application {

    /**
     * The three lists are cleared and refilled in place by updateGroupApps, so code holding these
     * references sees each new grouping.
     */
    public List<AppEntity> mSensitiveApps = new ArrayList<>();
    public List<AppEntity> mUserAddApps;
    public List<AppEntity> mSystemApps = new ArrayList<>();
    /**
     * Last stored show time, reloaded from preferences on every canShowOPA call.
     */
    public long timeOpaShow;
    public boolean mInterstitialOPAFailedToLoad;
    public InstalledAppsHelperLock mInstalledAppsHelper;
    public InterstitialAd mInterstitialOPA;
    /**
     * Set in onCreate, so it stays null until the application has been created.
     */
    public static AppBaseApplication mInstance;

    public AppBaseApplication() {
        mUserAddApps = new ArrayList<>();
    }

    /**
     * The context in the app language the user chose (cache_prefs "lang", default "en"), as the
     * activities' attachBaseContext builds it.
     */
    public static Context languageContext(Context base) {
        // This file is read only to test whether "lang" exists; the value itself comes from
        // SharedPrefHelper, and "en" is the fallback.
        SharedPreferences prefs = base.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        String lang = prefs.contains("lang") ? new SharedPrefHelper(base).getString("lang") : "en";
        // Copying the current configuration keeps every other setting and changes only the locale.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(CommonUtils.setDefaultLocale(lang));
        return base.createConfigurationContext(config);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping before super makes application-level resources use the chosen language;
        // MultiDex installs once the base context is attached.
        super.attachBaseContext(languageContext(base));
        MultiDex.install(this);
    }

    public boolean canShowOPA() {
        timeOpaShow = PreferencesHelperl.getPreviousTimeOPAShowed(this);
        // at most once every 15 minutes
        return System.currentTimeMillis() - timeOpaShow > 900000L;
    }

    public void getCacheApps() {
        // The helper is created once; every result it delivers, fresh or cached, is regrouped
        // through updateGroupApps.
        if (mInstalledAppsHelper == null)
            mInstalledAppsHelper = new InstalledAppsHelperLock(this, (installedApps, isFreshData) -> updateGroupApps(installedApps));

        mInstalledAppsHelper.getCacheApps();
    }

    public final void initModules() {
        // The same preferences instance goes to both the data manager and the module singleton, so
        // they share one store.
        PreferencesHelperl preferencesHelperl = providePreferencesHelper(this);
        ApplicationLockModules.getInstant().setDataManager(provideDataManager(preferencesHelperl));
        ApplicationLockModules.getInstant().setPreferencesHelper(preferencesHelperl);
        ApplicationLockModules.getInstant().setCheckPermissions(CheckLockPermissions.getInstant());
    }

    public boolean isAtleastOneAppGet() {
        return AppLockUtils.isNotNullOrEmpty(mSensitiveApps) || AppLockUtils.isNotNullOrEmpty(mUserAddApps)
                || AppLockUtils.isNotNullOrEmpty(mSystemApps);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Modules are wired before mInstance is set and before the other setup below.
        initModules();

        mInstance = this;

        DebugLog.DEBUG = false;

        //Set mode save SharedPreference
        LockSharedPreference.setPreferenceMode(this, LockSharedPreference.PreferenceMode.MODE_DEFAULT);

        //Paper init
        Paper.init(this);

        // The handler field is assigned at construction, so it is non-null by this point.
        Thread.setDefaultUncaughtExceptionHandler(mUncaughtExceptionHandler);//set handle crash

        //re-register receiver when action package added
        AppLockUtils.checkAndRegisterReceiverNewAppInstalled(this);

        //Migrate mapping
        MyAppLockDataFileManager.migrateMappingExtensionData();
    }

    public final MyDataManager provideDataManager(PreferencesHelperl preferencesHelperl) {
        return new MyDataManager(preferencesHelperl);
    }

    public final PreferencesHelperl providePreferencesHelper(Context context) {
        return new PreferencesHelperl(context);
    }

    /**
     * Clears the search-ignore flag on every app in all three groups, for example after a search
     * is cleared.
     */
    public void resetIgnoreBySearchAll() {
        for (AppEntity app : mSensitiveApps) {
            app.setIgnoreBySearch(false);
        }
        for (AppEntity app : mUserAddApps) {
            app.setIgnoreBySearch(false);
        }
        for (AppEntity app : mSystemApps) {
            app.setIgnoreBySearch(false);
        }
    }

    /**
     * canShowOPA also refreshes timeOpaShow; mInterstitialOPA is never assigned in this class, so
     * a caller must set it first.
     */
    public void showInterstitialOPA() {
        if (canShowOPA()) {
            mInterstitialOPA.show();
            //Save this time to prefs
            PreferencesHelperl.saveOPAShowedTime(this, System.currentTimeMillis());
        }
    }

    /**
     * A null list leaves the groups untouched. Priority above 0 goes to sensitive apps. Otherwise,
     * a type other than 2 goes to user apps. A type-2 app whose name does not start with "com."
     * goes to system apps. Any other app is dropped. Example: priority 0, type 2, name "com.x" is
     * skipped.
     */
    public void updateGroupApps(List<AppEntity> apps) {
        if (apps != null) {
            mSensitiveApps.clear();
            mUserAddApps.clear();
            mSystemApps.clear();

            // Points at the group the current app belongs to; continue skips the add for dropped
            // apps.
            List<AppEntity> appEntityListTmp = null;
            for (AppEntity app : apps) {
                if (app.getPriority() > 0) {
                    appEntityListTmp = mSensitiveApps;
                } else if (app.getAppType() != 2) {
                    appEntityListTmp = mUserAddApps;
                } else if (!app.getName().startsWith("com.")) {
                    appEntityListTmp = mSystemApps;
                } else {
                    continue;
                }
                appEntityListTmp.add(app);
            }
        }
    }

    /**
     * Called from the uncaught-exception handler with the application that owns it.
     */
    public static void restartAfterCrash(AppBaseApplication application, Throwable ex) {
        MyAppLockDataFileManager.logDebug("Uncaught exception start!");
        ex.printStackTrace();
        Context context = application.getApplicationContext();
        AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        // The elapsed-realtime wake-up alarm fires one second later even if the device sleeps; the
        // one-shot, immutable PendingIntent with request code 1001 starts AppCheckServicesLock.
        mgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1_000L
                , PendingIntent.getService(context, 1001, new Intent(context, AppCheckServicesLock.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        // The alarm is held by the system, so it still fires after the process exits with status
        // 2.
        System.exit(2);
    }

    /**
     * Captures this application so restartAfterCrash can reach its context and alarm service.
     */
    public Thread.UncaughtExceptionHandler mUncaughtExceptionHandler = (thread, ex) -> restartAfterCrash(AppBaseApplication.this, ex);
}
