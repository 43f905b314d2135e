/*
 * Builds the list of installed apps for the lock list, either from a fresh background scan or from
 * a database cache, and reports it to the OnGetInstalledAppResult passed in. Both paths fill
 * mAllApps, run updateLockedApp to mark apps found in the locked list, and then call back. The
 * second argument of that callback is false for a scan and true for the cache. handleLockApp
 * writes one app's changed lock state back to MyDataManager.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model;

import android.content.Context;
import android.os.AsyncTask;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.GetInstalledAppTaskApps;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.ApplockDbListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * helper class for get list apps installed task
 */
public class InstalledAppsHelperLock {
	public Context mContext;
	public OnGetInstalledAppResult mGetAppResult;
	public GetInstalledAppTaskApps mGetInstalledAppTask;
	public MyDataManager mDataManager;
	/**
	 * Holds the latest app list. updateLockedApp marks entries in place, so callers receive these
	 * same AppEntity objects.
	 */
	public ArrayList<AppEntity> mAllApps = new ArrayList<>();

	public InstalledAppsHelperLock(Context context, OnGetInstalledAppResult appResult) {
		mDataManager = ApplicationLockModules.getInstant().dataManager;
		mContext = context;
		mGetAppResult = appResult;
	}

	public void getAppsInstalled() {
		// Without a result listener there is nothing to report to, so no scan is started.
		if (mGetAppResult != null) {
			// Cancels a scan still in progress so the new request replaces it instead of running
			// beside it.
			if (mGetInstalledAppTask != null) {
				mGetInstalledAppTask.cancel(true);
				mGetInstalledAppTask = null;
			}
			mGetInstalledAppTask = new GetInstalledAppTaskApps(mContext, new GetInstalledAppTaskApps.ItfGetInstalledAppListener() {
				@Override
				public void onGetInstalledAppsSuccess(List<AppEntity> apps) {
					// a new list each scan: a list handed out earlier (e.g. to the cache) stays as it was
					mAllApps = new ArrayList<>(apps);
					updateLockedApp();
					mGetAppResult.onGetInstalledAppsSuccess(mAllApps, false);
				}
			});
			// The thread-pool executor runs the scan in parallel instead of queueing it behind
			// other AsyncTasks on the default serial executor.
			mGetInstalledAppTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	public void getCacheApps() {
		if (mGetAppResult != null) {
			MyAppDbHelper.getInstance(mContext).getCacheApps(new ApplockDbListener<List<AppEntity>>() {
				@Override
				public void onSuccess(List<AppEntity> appEntities) {
					// the cache delivers null when it was not loaded within its time-out
					if (appEntities == null) {
						return;
					}
					// The cache path clears and refills the current list object instead of making
					// a new one.
					mAllApps.clear();
					for (AppEntity appEntity : appEntities) {
						String packageName = appEntity.packageName;
						boolean isAddApp = true;
						// skip apps that are already locked when the option to hide them is on
						if (mDataManager.mPrefs.prefs.getBoolean("HIDE_APP_ALREADY_LOCKED", false)) {
							for (String lockedPackage : mDataManager.getAppsLocked()) {
								if (packageName.equalsIgnoreCase(lockedPackage)) {
									isAddApp = false;
									break;
								}
							}
						}
						if (isAddApp) {
							mAllApps.add(appEntity);
						}
					}
					updateLockedApp();
					mGetAppResult.onGetInstalledAppsSuccess(mAllApps, true);
				}
			});
		}
	}

	public void handleLockApp(AppEntity appEntity) {
		if (appEntity.isNeedLock) {
			mDataManager.addLocked(appEntity.packageName);
		}
		else {
			ArrayList<String> appsLocked = mDataManager.getAppsLocked();
			// remove matches the package name exactly. A name that is not in the list leaves the
			// list unchanged before it is saved back.
			appsLocked.remove(appEntity.packageName);
			mDataManager.saveAppsLocked(appsLocked);
			// Unlocking the system settings app while prevent-uninstall is on posts an event so
			// that option is switched off.
			if ((appEntity.packageName.equals("com.android.settings") && Paper.book()
						 .read("KEY_ENABLE_PREVENT_UNINSTALL", false))) {
				EventBus.getDefault().post(MyEventLock.OFF_PREVENT_UNINSTALL_APP);
			}
		}
	}

	/**
	 * Sets isNeedLock to true only for apps whose package is in the locked list, and clears no
	 * flags. The work grows with the number of locked packages times the number of apps.
	 */
	public void updateLockedApp() {
		List<String> appsLocked = mDataManager.getAppsLocked();
		for (String packageName : appsLocked) {
			for (AppEntity app : mAllApps) {
				if (packageName.equals(app.packageName)) {
					app.isNeedLock = true;
					break;
				}
			}
		}
	}
}
