/*
 * Background task that lists launcher-visible activities as AppEntity objects and passes the list
 * to the listener in onPostExecute. doInBackground drops this app's own package and any package
 * Utils.isDialerPackage accepts, keeps a single com.android.settings entry, and appends
 * Utils.getDialerAppEntity(pm) last. A failure on one entry skips only that entry. A failure
 * outside the loop still returns whatever had been gathered. The listener is called even when the
 * list is empty.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Loads the installed launcher apps in the background
 */

public class GetInstalledAppTaskApps extends AsyncTask<Void, Void, List<AppEntity>> {

    /**
     * Used on the background thread for getPackageManager and getPackageName.
     */
    public Context mContext;
    public ItfGetInstalledAppListener mListener;

    public GetInstalledAppTaskApps(Context context, ItfGetInstalledAppListener itfGetInstalledAppListener) {
        this.mContext = context;
        this.mListener = itfGetInstalledAppListener;

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public List<AppEntity> doInBackground(Void... voids) {

        List<AppEntity> data = new ArrayList<>();

        // Any exception here is swallowed; if getDialerAppEntity throws, the list is returned
        // without the dialer entry.
        try {
            PackageManager pm = mContext.getPackageManager();

            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> infos = pm.queryIntentActivities(mainIntent,
                    PackageManager.GET_META_DATA);

            // No launcher activities returns an empty list, never null. The Utils.getDialerAppEntity(pm) entry is
            // not appended in that case.
            if (infos == null || infos.isEmpty()) {
                return data;
            }

            int size = infos.size();

            for (int i = 0; i < size; i++) {
                ResolveInfo resolveInfo = infos.get(i);
                try {
                    // The app itself is never added.
                    if (!mContext.getPackageName().equals(resolveInfo.activityInfo.packageName)) {

                        // Packages for which Utils.isDialerPackage returns true are skipped.
                        if (Utils.isDialerPackage(resolveInfo.activityInfo.packageName)) {
                            continue;
                        }

                        AppEntity appEntity = AppLockUtils.getAppInfo(pm, resolveInfo);
                        // The check uses the package name AppLockUtils put into the entity.
                        boolean isSetting = "com.android.settings".equals(appEntity.packageName);

                        // keep only one settings entry
                        if (isSetting) {
                            // Linear scan of the results so far: if two activities from
                            // com.android.settings match, only the first is kept.
                            boolean isExistSetting = false;

                            for (AppEntity app : data) {
                            if (app.packageName.equals("com.android.settings")) {
                                    isExistSetting = true;
                                    break;
                                }
                            }

                            if (isExistSetting) {
                                continue;
                            }
                        }

                        data.add(appEntity);
                    }
                } catch (Exception e) {
                    Timber.d(e.getMessage());
                    e.printStackTrace();
                }
            }

            // Added after the loop, so with N apps kept the list holds N+1 entries.
            data.add(Utils.getDialerAppEntity(pm));
        } catch (Exception e) {
        }
        return data;
    }

    @Override
    public void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public void onPostExecute(List<AppEntity> getAppResult) {
        super.onPostExecute(getAppResult);

        // With a null listener the result is dropped.
        if (mListener != null) {
            mListener.onGetInstalledAppsSuccess(getAppResult);
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    public interface ItfGetInstalledAppListener {
        /**
         * call when get all application success
         *
         * @param packageNames installed launcher apps
         */
        void onGetInstalledAppsSuccess(List<AppEntity> packageNames);
    }
}
