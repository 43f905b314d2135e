/*
 * Presenter for the installed-apps lock list: it asks InstalledAppsHelperLock for apps, forwards
 * the results to the view and toggles an app's lock when the user taps it. Taps made before
 * usage-data access is granted are queued, and handleLockQueueAppsIfExist replays them once access
 * exists. The presenter registers on the EventBus in its constructor, unregisters in detachView
 * and rescans whenever APPS_LOCKED_CHANGED is posted. It also locks the settings app once by
 * default and creates the private vault folder.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.presenter;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model.InstalledAppsHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.DeviceInstalledmAppsMvpViewLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.GetInstalledAppTaskApps;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class DeviceInstalledLockAppsPresenter extends AppBasePresenter<DeviceInstalledmAppsMvpViewLock> implements OnGetInstalledAppResult {
	public InstalledAppsHelperLock mAppHelper;
	public Context mContext;
	/**
	 * Holds apps tapped while usage access was missing. It is created lazily and cleared after
	 * each replay attempt.
	 */
	public List<AppEntity> mQueueLockApps;

	public DeviceInstalledLockAppsPresenter(Context context) {
		mContext = context;
		mAppHelper = new InstalledAppsHelperLock(context, this);
		EventBus.getDefault().register(this);
	}


	/**
	 * Also clears the helper's task field, so the next getAppsInstalled does not try to cancel the
	 * same task again.
	 */
	public void cancelGetInstalledTasks() {
		if (mAppHelper != null) {
			GetInstalledAppTaskApps mLoadInstalledAppTask = mAppHelper.mGetInstalledAppTask;
			if (mLoadInstalledAppTask != null) {
				mLoadInstalledAppTask.cancel(true);
				mAppHelper.mGetInstalledAppTask = null;
			}
		}
	}

	public void changeCurStatusLockApp(AppEntity appEntity) {

		// Locking needs usage-data access, so without it the tap is stored and the user is sent to
		// grant access.
		if (!ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(mContext)) {
			if (mQueueLockApps == null) {
				mQueueLockApps = new ArrayList<>();
			}
			if (!mQueueLockApps.contains(appEntity)) {
				mQueueLockApps.add(appEntity);
			}

			getMvpView().showSettingEnableAccess();
			return;
		}
		MyDataManager dataManager = ApplicationLockModules.getInstant().dataManager;
		boolean isHiddedAppIcon = dataManager.mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false);
		List<String> appsLocked = dataManager.getAppsLocked();
		// isNeedLock still holds the old state here, so true means this tap would unlock. Example:
		// the icon is hidden and only com.android.settings is locked, so tapping it shows the
		// warning instead of leaving no app locked.
		if (appEntity.isNeedLock && isHiddedAppIcon
				&& appsLocked.size() == 1) {
			getMvpView().showWarningDisableHideMySelf(appEntity);
		}
		else {
			changeLockApp(appEntity);
		}
	}

	public void changeLockApp(AppEntity appEntity) {
		// The flag is flipped before handleLockApp, which reads it to decide whether to add or
		// remove the package.
		appEntity.isNeedLock = !appEntity.isNeedLock;
		mAppHelper.handleLockApp(appEntity);
		getMvpView().showStatusLockApp(appEntity);
	}

	@Override
	public void detachView() {
		// Unregistering matches the register call in the constructor. Without it the bus would
		// keep a reference to this presenter and go on delivering events to it.
		mvpView = null;
		EventBus.getDefault().unregister(this);
	}

	public void getInstalledApps() {
		if (mAppHelper != null) {
			mAppHelper.getAppsInstalled();
		}
	}

	public void resetQueueLockApps() {
		if (mQueueLockApps != null && !mQueueLockApps.isEmpty()) {
			mQueueLockApps.clear();
		}
	}

	@Subscribe
	public void onEvent(MyEventLock eventLock) {
		switch (eventLock) {
		case APPS_LOCKED_CHANGED:
			getInstalledApps();
			break;
		}
	}

	@Override
	public void onGetInstalledAppsSuccess(List<AppEntity> allApps, boolean isNeedAds) {
		Timber.d("size allApps: " + allApps.size());
		getMvpView().displayAllApps(allApps, isNeedAds);
	}

	public void handleLockQueueAppsIfExist() {
		if (mQueueLockApps != null && !mQueueLockApps.isEmpty()) {
			boolean isEnabledUsed = ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(mContext);
			if (isEnabledUsed) {
				for (AppEntity appEntity : mQueueLockApps) {
					changeCurStatusLockApp(appEntity);
				}
			}
			// The queue is cleared even when access is still missing, so those taps are dropped
			// and not retried.
			mQueueLockApps.clear();
		}
	}

	public void createPrivateVaultFolder() {
		boolean isEmptyVault = MyAppLockDataFileManager.isVaultEmpty();
		File dirVault;
		if (isEmptyVault)
			dirVault = new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/ZG9udF9yZW1vdmU=/.vault/"));
		else dirVault = new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.vault/"));
		dirVault.mkdirs();
		try {
			// A failure to create .nomedia is only logged, and the directory made above is kept.
			File nomedia = new File(MyAppLockDataFileManager.pathPrivateVaultFolder(), ".nomedia");
			nomedia.createNewFile();
		}
		catch (Exception ex) {
			Timber.d("create .nomedia false: " + ex.getMessage());
		}
	}

	public void checkForAddSettingsAppToLockDefault() {
		// lock the system settings app once, on first run
		if (!mAppHelper.mDataManager.mPrefs.prefs.getBoolean("ALREADY_ADD_SETTING_APP_TO_LOCK_DEFAULT", false)) {
			mAppHelper.mDataManager.addLocked("com.android.settings");
			// The flag is saved after locking, so later calls skip this step even if the user has
			// since unlocked settings.
			mAppHelper.mDataManager.mPrefs.saveBoolean("ALREADY_ADD_SETTING_APP_TO_LOCK_DEFAULT", true);
		}
	}
}
