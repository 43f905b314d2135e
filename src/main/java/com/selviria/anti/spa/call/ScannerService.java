/*
 * Service that classifies every installed application when started and publishes the results in
 * static lists that the list screens read. onStartCommand rebuilds everything from scratch. It
 * sorts each package as ignored, whitelisted, blacklisted (spy) or permission-flagged, and adds
 * boot-receiver evidence. It then scores flagged apps by weighted permissions, keeping only strong
 * warnings, and turns the stored permissions into display names. Finally it deduplicates the
 * all-apps list and saves counts and a scan time to PROGFREE. Binding returns a ServiceBinder.
 */
package com.selviria.anti.spa.call;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class ScannerService extends Service {
    /**
     * Every scanned package, including ignored, spy and warning ones, listed once after the dedup
     * step.
     */
    public static List AppAppList = new ArrayList();
    /**
     * Package name to its list of dangerous permissions: permission strings during the scan,
     * display names once it ends.
     */
    public static HashMap hasmapAppDetail = new HashMap();
    /**
     * Packages matching a whiteList prefix.
     */
    public static List pakageNameAppList = new ArrayList();
    /**
     * Packages exactly equal to a blackList entry.
     */
    public static List spayAppList = new ArrayList();
    /**
     * Non-spy packages whose dangerous-permission weights add up to at least 7 by the end of the
     * scan.
     */
    public static List warAppList = new ArrayList();
    public List<ApplicationInfo> applicationInfoList;
    public final IBinder onServiceBinder = new ServiceBinder(this);
    public PackageManager packageManager;
    public SharedPreferences sharedPreferences;
    /**
     * Comma-separated ignore list from PROGFREE, null when none was saved.
     */
    public String strIgnorList = null;

    static {
        AppAppList.size();
        spayAppList.size();
        warAppList.size();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return onServiceBinder;
    }

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.packageManager = getPackageManager();
        this.applicationInfoList = this.packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        this.sharedPreferences = getSharedPreferences("PROGFREE", MODE_PRIVATE);
        // The default preferences file that PreferenceActivity screens save to, kept in
        // AntiSpyActivity's static field and read for ignoreSystemApps below.
        AntiSpyActivity.srdPreference = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        this.strIgnorList = this.sharedPreferences.getString("ignoreList", null);
        // Each run replaces the lists and clears the map, so results from an earlier scan don't
        // carry over.
        warAppList = new ArrayList();
        this.spayAppList = new ArrayList();
        this.AppAppList = new ArrayList();
        hasmapAppDetail.clear();
        pakageNameAppList.clear();
        String[] blackList = getResources().getStringArray(R.array.blackListPackagesDefs);
        String[] whiteList = getResources().getStringArray(R.array.whiteListPackagesDefs);
        Boolean ignoreSystemApps = AntiSpyActivity.srdPreference.getBoolean("ignoreSystemApps", true);
        // dangerousPermissions, permissionName and impValues line up by index. They must keep the
        // same order and hold at least 8 entries, because getItem checks exactly 8.
        String[] dangerousPermissions = {"android.permission.RECEIVE_BOOT_COMPLETED", "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.RECORD_AUDIO", "android.permission.PROCESS_OUTGOING_CALLS", "com.android.browser.permission.READ_HISTORY_BOOKMARKS", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        String[] permissionName = {getString(R.string.RECEIVE_BOOT_COMPLETED), getString(R.string.READ_SMS), getString(R.string.RECEIVE_SMS), getString(R.string.RECORD_AUDIO), getString(R.string.PROCESS_OUTGOING_CALLS), getString(R.string.READ_HISTORY_BOOKMARKS), getString(R.string.ACCESS_COARSE_LOCATION), getString(R.string.ACCESS_FINE_LOCATION)};
        // Weight of each permission in dangerousPermissions
        int[] impValues = {5, 2, 2, 2, 2, 2, 0, 1};
        String packageName = null;
        for (ApplicationInfo packageInfo : this.applicationInfoList) {
            try {
                // requestedPermissions is null for a package that requests none.
                String[] permission = this.packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                // System packages skip every check while ignoreSystemApps is on, which is its
                // default.
                if (ignoreSystemApps && (packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                    packageName = packageInfo.packageName;
                } else {
                    // Ignored apps are matched as "name," inside the saved string, so each entry
                    // needs a trailing comma ("com.a,com.b," matches com.b). They go only to the
                    // all-apps list and skip every check below.
                    if (this.strIgnorList != null && this.strIgnorList.contains(packageInfo.packageName + ",")) {
                        this.AppAppList.add(packageInfo.packageName);
                        packageName = packageInfo.packageName;
                        continue;
                    }
                    // Whitelist entries match as prefixes; a match still lets the blacklist and
                    // permission checks run.
                    for (String startsWith : whiteList) {
                        if (packageInfo.packageName.startsWith(startsWith)) {
                            this.AppAppList.add(packageInfo.packageName);
                            pakageNameAppList.add(packageInfo.packageName);
                            break;
                        }
                    }
                    int iSpyApp = 0;
                    // Blacklist entries must equal the package name exactly; a hit marks the app
                    // as spy so it won't also be put on the warning list.
                    for (String equals : blackList) {
                        if (packageInfo.packageName.equals(equals)) {
                            spayAppList.add(packageInfo.packageName);
                            iSpyApp = 1;
                        }
                    }
                    if (permission != null) {
                        int i;
                        List<Object> listPermission = new ArrayList();
                        for (i = 0; i < permission.length; i++) {
                            // Only permissions listed in dangerousPermissions are kept, so the map
                            // holds just the ones that carry a weight.
                            if (Arrays.asList(dangerousPermissions).contains(permission[i])) {
                                listPermission.add(permission[i]);
                            }
                        }
                        // An app enters the map only with at least one dangerous permission, and
                        // becomes a warning candidate unless it is already a spy app.
                        if (listPermission.size() > 0) {
                            hasmapAppDetail.put(packageInfo.packageName, listPermission);
                            if (iSpyApp == 0) {
                                warAppList.add(packageInfo.packageName);
                            }
                        }
                    }
                    this.AppAppList.add(packageInfo.packageName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // A flagged app with a receiver for the boot broadcast gets RECEIVE_BOOT_COMPLETED counted
        // even if it did not request it, which adds 5 to its score below.
        for (ResolveInfo ri : this.packageManager.queryBroadcastReceivers(new Intent("android.intent.action.BOOT_COMPLETED"), 0)) {
            if (hasmapAppDetail.get(ri.activityInfo.packageName) != null) {
                if (this.strIgnorList != null) {
                    this.strIgnorList.contains(ri.activityInfo.packageName + ",");
                }
                ArrayList bootPermissions = (ArrayList) hasmapAppDetail.get(ri.activityInfo.packageName);
                if (!bootPermissions.contains("android.permission.RECEIVE_BOOT_COMPLETED")) {
                    bootPermissions.add("android.permission.RECEIVE_BOOT_COMPLETED");
                }
            }
        }
        // The loop runs over this array copy so that warAppList.remove can run without disturbing
        // the iteration.
        String[] packages = (String[]) warAppList.toArray(new String[warAppList.size()]);
        if (packages.length > 0) {
            for (String warnPackage : packages) {
                if (this.strIgnorList != null) {
                    this.strIgnorList.contains(warnPackage + ",");
                }
                // Apps whose permission weights add up to less than 7 are not warned about
                int weightSum = 0;
                // Example: RECEIVE_BOOT_COMPLETED (5) plus READ_SMS (2) gives 7, so the app stays
                // warned; RECORD_AUDIO (2), ACCESS_COARSE_LOCATION (0) and ACCESS_FINE_LOCATION
                // (1) give 3, so it moves to the all-apps list.
                for (String grantedPermission : (ArrayList<String>) hasmapAppDetail.get(warnPackage)) {
                    weightSum += impValues[getItem(dangerousPermissions, grantedPermission)];
                }
                if (weightSum < 7) {
                    warAppList.remove(warnPackage);
                    this.AppAppList.add(warnPackage);
                }
            }
        }
        // Replacing the value of an existing key is not a structural change to a HashMap, so the
        // put inside this keySet loop does not throw ConcurrentModificationException.
        for (Object key : hasmapAppDetail.keySet()) {
            if (this.strIgnorList != null) {
                this.strIgnorList.contains(key + ",");
            }
            ArrayList<Object> listDangPermiNames = new ArrayList();
            for (String appPermission : (ArrayList<String>) hasmapAppDetail.get(key)) {
                // getItem gives the permission's index, and permissionName at that index gives its
                // localized label.
                listDangPermiNames.add(permissionName[getItem(dangerousPermissions, appPermission)]);
            }
            hasmapAppDetail.put(key, listDangPermiNames);
        }

        Date date = new Date();
        date.getDate();
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(getApplicationContext());
        // Each scanned app is listed once, though several rules above may add it.
        AppAppList = new ArrayList(new LinkedHashSet(AppAppList));
        this.AppAppList.size();
        // The counts are taken after dedup; lastScan joins the device's date format and time
        // format.
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putInt("allApps", AppAppList.size());
        editor.putInt("warnApps", warAppList.size());
        editor.putInt("spyApps", spayAppList.size());
        editor.putString("lastScan", dateFormat.format(date) + " " + timeFormat.format(date));
        editor.commit();
        // START_STICKY lets the system recreate the service after killing it, which calls
        // onStartCommand again and reruns the scan.
        return START_STICKY;
    }

    /**
     * Linear search of the first 8 entries; for example, READ_SMS returns 1. A permission that is
     * not found returns 0, the same index as RECEIVE_BOOT_COMPLETED.
     */
    public static int getItem(String[] permissuionNames, String permission) {
        for (int i = 0; i < 8; i++) {
            if (permissuionNames[i].equals(permission)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Maps each package name in AppList to its icon; a package whose icon can't be loaded still
     * gets an entry, with a null value.
     */
    public static HashMap getAppInfo(List AppList, PackageManager packageManager) {
        HashMap appInfo = new HashMap();
        for (String app : (List<String>) AppList) {
            Drawable appIcon = null;
            try {
                appIcon = packageManager.getApplicationIcon(app);
            } catch (Exception e) {
            }
            appInfo.put(app, appIcon);
        }
        return appInfo;
    }
}
