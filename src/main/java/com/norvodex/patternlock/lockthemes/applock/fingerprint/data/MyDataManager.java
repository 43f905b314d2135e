/*
 * Lazily created singleton over PreferencesHelperl that reads and writes app-lock settings under
 * fixed keys in mPrefs.prefs. The locked-app list is stored as a JSON string array under
 * APPS_LOCKED. getAppsLocked returns an empty list while ENABLE_APP_LOCK is false, but addLocked
 * always works on the stored list. The priority app list is built once and cached, and it uses the
 * gallery and sms packages from MyPriorityPackageApps.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs.PreferencesHelperl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * mData manager
 */

public class MyDataManager implements MyPriorityPackageApps {

    public static MyDataManager instance;
    public PreferencesHelperl mPrefs;
    public ArrayList<String> mPriorityApp;

    /**
     * Gson shared by saveAppsLocked and readStoredAppsLocked, so both sides use the same JSON
     * form.
     */
    public Gson gson = new Gson();

    public MyDataManager(PreferencesHelperl prefs) {
        this.mPrefs = prefs;
    }

    /**
     * The first caller's application context backs the instance for the rest of the process; later
     * contexts are ignored.
     */
    public static MyDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new MyDataManager(new
                    PreferencesHelperl(context.getApplicationContext()));
        }
        return instance;

    }

    public void savePreviousAppLocked(String pkName) {
        mPrefs.saveString("previousAppLocked", pkName);
    }

    /**
     * Returns false until saveIsLockIncommingCall has stored a value.
     */
    public boolean isLockIncommingCall() {
        return mPrefs.prefs.getBoolean("APP_IN_COMMING_CALL", false);
    }

    public String getAppIdAppNeedLock() {
        return mPrefs.prefs.getString("APP_ID_NEED_LOCK", "");
    }

    /**
     * save all applications which need lock
     *
     * @param appIds : list of applications
     */
    public void saveAppsLocked(List<String> appIds) {
        // A list holding "a" and "b" is stored as the JSON array ["a","b"], replacing the previous
        // value.
        String value = gson.toJson(appIds);
        // Each write gets a fresh editor and stores it on mPrefs, replacing any editor already
        // held there.
        mPrefs.editor = mPrefs.prefs.edit();
        mPrefs.editor.putString("APPS_LOCKED", value);
        mPrefs.editor.apply();
    }

    public ArrayList<String> getAppsLocked() {
        // While the lock is disabled, callers see no locked apps, but the stored list is left
        // unchanged.
        if (!isAppLockEnabled()) {
            return new ArrayList<String>();
        }
        return readStoredAppsLocked();
    }

    public void addLocked(String packageName) {
        // The stored list is read even while app lock is disabled, so saving keeps its entries.
        ArrayList<String> list = readStoredAppsLocked();
        // If the name is already in the list, nothing is written to prefs.
        if (!list.contains(packageName)) {
            list.add(packageName.trim());
            saveAppsLocked(list);
        }
    }

    private ArrayList<String> readStoredAppsLocked() {
        String appIds = mPrefs.prefs.getString("APPS_LOCKED", "");
        // An empty value, or JSON that fails to parse, gives a new empty list.
        if (!TextUtils.isEmpty(appIds)) {
            try {
                // Copied into an ArrayList because the list from Arrays.asList has a fixed size,
                // and addLocked needs to add to it.
                return new ArrayList<>(Arrays.asList(gson.fromJson(appIds, String[].class)));
            } catch (Exception e) {
            }
        }
        return new ArrayList<>();
    }



    public boolean isAppLockEnabled() {
        // Defaults to true, so the lock is on until setAppLockEnable(false) is called.
        return mPrefs.prefs.getBoolean("ENABLE_APP_LOCK", true);
    }

    public void setAppLockEnable(boolean isChecked) {
        mPrefs.saveBoolean("ENABLE_APP_LOCK", isChecked);
    }

    public void saveIsCurrentAppUnlocked(boolean b) {
        mPrefs.saveBoolean("isCurrentAppUnlocked", b);
    }


    public void saveLinkToMoreApps(String linkToMoreApps) {
        mPrefs.saveString("KEY_LINK_TO_MORE_APPS", linkToMoreApps);
    }

    public String getLinkToMoreApps() {
        return mPrefs.prefs.getString("KEY_LINK_TO_MORE_APPS", "");
    }

    public void saveIsLockIncommingCall(boolean isChecked) {
        mPrefs.saveBoolean("APP_IN_COMMING_CALL", isChecked);
    }

    public void setAppSetupStatus(boolean isFinish) {
        mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", isFinish);
    }

    public boolean isAskLockingNewApp() {
        return mPrefs.prefs.getBoolean("IS_ASK_LOCKING_NEW_APP_INSTALL", true);
    }

    public void setIsAskLockingNewApp(boolean b) {
        mPrefs.saveBoolean("IS_ASK_LOCKING_NEW_APP_INSTALL", b);
    }

    public ArrayList<String> getPriorityApps() {

        // Returns the cached list object itself, so changes a caller makes to it are seen by every
        // later call.
        if (mPriorityApp != null) return mPriorityApp;
        mPriorityApp = new ArrayList<>();

        // setting
        mPriorityApp.add("com.android.settings");
        // CHPLAY
        mPriorityApp.add("com.android.vending");
        mPriorityApp.add("com.google.android.gm"); // Gmail
        // gallery and sms are interface constants from MyPriorityPackageApps, each resolved once.
        mPriorityApp.add(gallery);
        mPriorityApp.add(sms);
        // facebook messenger
        mPriorityApp.add("com.facebook.orca");
        mPriorityApp.add("com.facebook.katana");
        mPriorityApp.add("com.facebook.lite");
        mPriorityApp.add("com.facebook.mlite");
        mPriorityApp.add("com.zing.zalo");
        // whatsapp
        mPriorityApp.add("com.whatsapp");
        mPriorityApp.add("com.skype.raider");
        mPriorityApp.add("com.viber.voip");
        mPriorityApp.add("jp.naver.line.android");
        mPriorityApp.add("com.snapchat.android");

        return mPriorityApp;
    }

    public boolean justOpenPackageInstaller() {
        // Reads a timestamp stored under this key and defaults to 0 when none is set; with 0, the
        // check below is false on any realistic clock.
        long lastCheck = mPrefs.prefs.getLong("com.google.android.packageinstaller", 0L);
        long currentTime = System.currentTimeMillis();
        // True only within one second: stored 10000 and now 10500 gives 500 < 1000, so true; at
        // 11000 the difference is 1000, so false.
        return currentTime - lastCheck < 1000;
    }

    public void setOpeningAds(boolean isOpening) {
        mPrefs.saveBoolean("IS_OPENING_ADS", isOpening);
    }

    public boolean isSuggestProVersionLater() {
        return mPrefs.prefs.getBoolean("SUGGEST_PRO_VERSION_LATER", false);
    }

    public int getTimeCountAskGetProversion() {
        return mPrefs.prefs.getInt("TIME_COUNT_ASK_GET_PRO_VERSION", 0);
    }

    public void setTimeCountAskGetProversion(int count) {
        // Same fresh-editor pattern as saveAppsLocked.
        mPrefs.editor = mPrefs.prefs.edit();
        mPrefs.editor.putInt("TIME_COUNT_ASK_GET_PRO_VERSION", count);
        mPrefs.editor.apply();
    }

    /**
     * @param isOpen is user want app run in background
     */
    public void setScreenEnableBackgroundOpen(boolean isOpen) {
        mPrefs.saveBoolean("SETTING_START_BACKGROUND_AUTO", isOpen);
    }

    public boolean isScreenEnableBackgroundOpened() {
        // Defaults to false, so on devices that pass the isChinaDevice check, onResume of the
        // unlock screen shows the background button until the setting is saved.
        return mPrefs.prefs.getBoolean("SETTING_START_BACKGROUND_AUTO", false);
    }

    public void setIsUiGuideHideMyAppIsShowing(boolean isShowing) {
        mPrefs.saveBoolean("IS_UI_HIDE_MY_APP_SHOWING", isShowing);

    }
}
