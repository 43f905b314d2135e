/*
 * Shows a grouped list of apps in one of two modes chosen by a fragment argument: every installed
 * app, or only the apps marked for locking. The display list is rebuilt from the application's
 * sensitive, user-added and system app lists, with a header entry placed before each non-empty
 * group. A flat copy of the shown apps is kept for searching. A search marks apps in that copy as
 * ignored and rebuilds the display list, so a full rebuild first clears those marks. Taps from the
 * adapter either ask the presenter to toggle a lock or launch the app, and ask the user to turn
 * app lock on first when it is off.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.presenter.DeviceInstalledLockAppsPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.adapter.MyDeviceInstalledAppsAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.MyGroupAppInfo;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class DeviceInstalledLocksAppsFragment extends MyBaseFragment implements MyDeviceInstalledAppsAdapter.ItfAppsAdapterListener {
    /**
     * Set from outside through the setter and may be null; when it is null, a lock tap does
     * nothing even with app lock enabled.
     */
    public DeviceInstalledLockAppsPresenter installedAppsPresenter;
    public MyDeviceInstalledAppsAdapter mAdapter;
    public LinearLayoutManager mLlManager;

    @BindView(R.id.rv_all_apps)
    public MyEmptyRecyclerView rvAllApps;

    @BindView(R.id.empty_view)
    public UseEmptyView emptyView;

    public Unbinder mUnbinder;
    /**
     * The adapter holds this same list, so after onCreateView it is only cleared and refilled in
     * place, never replaced.
     */
    public ArrayList<AppEntity> mList = new ArrayList<>();
    /**
     * Flat list of the apps shown at the last full rebuild, with no header entries; search scans
     * only these.
     */
    public ArrayList<AppEntity> mListClone = new ArrayList<>();
    /**
     * Matched against "LOCKED_APPS_TAB" and "INSTALLED_APPS_TAB"; any other value makes both mode
     * checks false.
     */
    public String mTypePageApps;

    /**
     * Group headers: each one's enabled flag decides whether its member apps are hidden, and its
     * kind holds the count of members shown.
     */
    public MyGroupAppInfo mSensitiveGroup;
    public MyGroupAppInfo mUserAddGroup;
    public MyGroupAppInfo mSystemGroup;
    public ItfInstallAppsFrmListener installAppsListener;
    /**
     * Last applied search text, already accent-stripped; it is reapplied on every full rebuild.
     */
    public String mPrequerySearch;

    /**
     * Tells the host when a rebuild leaves the list empty, passing the page type.
     */
    public interface ItfInstallAppsFrmListener {
        void emptyLockedApps(String typeScreenLock);
    }

    /**
     * The page type travels in the arguments bundle so it survives recreation; onCreate reads it
     * back.
     */
    public static DeviceInstalledLocksAppsFragment newInstance(String type) {
        DeviceInstalledLocksAppsFragment fragment = new DeviceInstalledLocksAppsFragment();
        Bundle b = new Bundle();
        b.putString("TYPE_PAGE_APPS", type);
        fragment.setArguments(b);
        return fragment;
    }

    public void setInstalledAppsPresenter(DeviceInstalledLockAppsPresenter installedAppsPresenter) {
        this.installedAppsPresenter = installedAppsPresenter;
    }

    public void setItfInstallAppsFrmListener(ItfInstallAppsFrmListener itfInstallAppsFrmListener) {
        this.installAppsListener = itfInstallAppsFrmListener;
    }

    /**
     * The "no result" text shows only while the search view has focus.
     */
    public void setEmptyViewByVisibleSearchViewStatus(boolean isFocused) {
        if (this.emptyView != null) {
            this.emptyView.setTextNoResultVisible(isFocused ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * After this, displayApps no longer reapplies the old search, and handleSearch no longer skips
     * a repeat of that earlier text.
     */
    public void resetPrevQuerySearch() {
        this.mPrequerySearch = "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.mTypePageApps = getArguments().getString("TYPE_PAGE_APPS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_installed_apps, container, false);
        this.context.getPackageManager();
        this.mSensitiveGroup = new MyGroupAppInfo(getString(R.string.titile_sensitive_app), 0);
        this.mUserAddGroup = new MyGroupAppInfo(getString(R.string.third_party_app), 0);
        this.mSystemGroup = new MyGroupAppInfo(getString(R.string.system_app), 0);
        this.mList = new ArrayList<>();
        this.mUnbinder = ButterKnife.bind(this, rootView);
        this.mLlManager = new LinearLayoutManager(this.context);
        // The adapter is built on mList and is told whether this is the locked page.
        this.mAdapter = new MyDeviceInstalledAppsAdapter(this.context, this.mList, isLockedAppScreen());
        this.mAdapter.appsAdapterListener = this;
        this.rvAllApps.setLayoutManager(mLlManager);
        this.rvAllApps.setAdapter(mAdapter);
        this.rvAllApps.setEmptyView(this.emptyView);
        // At first the no-result text is visible only on the all-apps page.
        this.emptyView.setTextNoResultVisible(this.isInAllAppsScreen() ? View.VISIBLE : View.GONE);
        // This must run after the adapter is set, because it ends by notifying the adapter.
        this.displayApps();

        // The cast assumes the host activity is MainActivityHomeLock.
        if (isLockedAppScreen()) {
            ((MainActivityHomeLock) getActivity()).setTextSlidingTabLocked();
        }

        return rootView;
    }

    public final boolean isLockedAppScreen() {
        return "LOCKED_APPS_TAB".equals(mTypePageApps);
    }

    public final boolean isInAllAppsScreen() {
        return "INSTALLED_APPS_TAB".equals(mTypePageApps);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvAllApps and emptyView, so isFrmReady returns false afterwards.
        this.mUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.installAppsListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Apps hidden by search are always excluded; otherwise the all-apps page takes every app and
     * the locked page takes only apps with isNeedLock set.
     */
    public final boolean isNeedAdd(AppEntity app) {
        if (app.isIgnoreBySearch) {
            return false;
        }
        return "INSTALLED_APPS_TAB".equals(this.mTypePageApps) || app.isNeedLock;
    }

    /**
     * Rebuilds the display list as header, members, header, members. For example, 2 sensitive, 0
     * user and 3 system apps passing isNeedAdd give 7 entries, and the user group gets no header.
     * Each kept app's hide flag is set only for the current page mode. With isInitList false, the
     * clone is left alone, so a later search can bring back apps it hid.
     */
    public final void updateMainList(boolean isInitList) {
        this.mList.clear();
        if (isInitList) {
            this.mListClone.clear();
        }

        /*Display List Sensitive Apps*/
        ArrayList<AppEntity> listDisplaySensitive = new ArrayList<>();
        for (AppEntity mSensitiveApp : AppBaseApplication.mInstance.mSensitiveApps) {
            if (isNeedAdd(mSensitiveApp)) {
                if (isLockedAppScreen()) {
                    mSensitiveApp.isHideInLockList = !mSensitiveGroup.enabled;
                } else {
                    mSensitiveApp.isHideInAllList = !mSensitiveGroup.enabled;
                }

                listDisplaySensitive.add(mSensitiveApp);
            }
        }
        if (listDisplaySensitive.size() > 0) {
            // kind is the number of members shown, after search filtering.
            this.mSensitiveGroup.kind = listDisplaySensitive.size();
            AppEntity appGroup = new AppEntity();
            appGroup.groupAppInfo = this.mSensitiveGroup;
            this.mList.add(appGroup);
            this.mList.addAll(listDisplaySensitive);
            if (isInitList) {
                this.mListClone.addAll(listDisplaySensitive);
            }
        }

        /*Display List User Added Apps*/
        ArrayList<AppEntity> listDisplayUserAdd = new ArrayList<>();
        for (AppEntity mUserAddApp : AppBaseApplication.mInstance.mUserAddApps) {
            if (isNeedAdd(mUserAddApp)) {
                if (isLockedAppScreen()) {
                    mUserAddApp.isHideInLockList = !mUserAddGroup.enabled;
                } else {
                    mUserAddApp.isHideInAllList = !mUserAddGroup.enabled;
                }

                listDisplayUserAdd.add(mUserAddApp);
            }
        }
        if (listDisplayUserAdd.size() > 0) {
            this.mUserAddGroup.kind = listDisplayUserAdd.size();
            AppEntity appGroup = new AppEntity();
            appGroup.groupAppInfo = this.mUserAddGroup;
            this.mList.add(appGroup);
            this.mList.addAll(listDisplayUserAdd);
            if (isInitList) {
                this.mListClone.addAll(listDisplayUserAdd);
            }
        }

        /*Display List System Apps*/
        ArrayList<AppEntity> listDisplaySystem = new ArrayList<>();
        for (AppEntity mSystemApp : AppBaseApplication.mInstance.mSystemApps) {
            if (isNeedAdd(mSystemApp)) {
                if (isLockedAppScreen()) {
                    mSystemApp.isHideInLockList = !mSystemGroup.enabled;
                } else {
                    mSystemApp.isHideInAllList = !mSystemGroup.enabled;
                }

                listDisplaySystem.add(mSystemApp);
            }
        }
        if (listDisplaySystem.size() > 0) {
            this.mSystemGroup.kind = listDisplaySystem.size();
            AppEntity appGroup = new AppEntity();
            appGroup.groupAppInfo = this.mSystemGroup;
            this.mList.add(appGroup);
            this.mList.addAll(listDisplaySystem);
            if (isInitList) {
                this.mListClone.addAll(listDisplaySystem);
            }
        }
    }

    @Override
    public void handleLockApps(final AppEntity appEntity) {
        // When app lock is on, the toggle goes straight to the presenter; otherwise a dialog the
        // user must answer asks to enable it first.
        if (getDataManager().isAppLockEnabled()) {
            if (this.installedAppsPresenter != null) {
                this.installedAppsPresenter.changeCurStatusLockApp(appEntity);
            }
        } else {
            AlertDialog.Builder builder = Utils.getDangerDialogBuilder(this.context);
            builder.setTitle(getString(R.string.title_notice));
            builder.setMessage(getString(R.string.msg_enable_app_lock_for_use));
            builder.setPositiveButton(R.string.action_enable, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Order matters: the enabled flag is stored before the toggle, and the
                    // activity is told last; a failed cast there is caught and printed.
                    getDataManager().setAppLockEnable(true);
                    if (installedAppsPresenter != null) {
                        installedAppsPresenter.changeCurStatusLockApp(appEntity);
                    }
                    try {
                        ((MainActivityHomeLock) getActivity()).onUserConfirmEnableApplockFromListApp();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            builder.setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }

    }

    @Override
    public void openThisApp(String packageName) {
        // Dialer packages get a generic dial intent. Other packages use their launch intent, which
        // may be null, for example for an app without a launcher activity; then nothing starts.
        Intent i = Utils.isDialerPackage(packageName) ? new Intent("android.intent.action.DIAL") : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (i != null) {
            context.startActivity(i);
        }
    }

    public boolean isEmptyApps() {
        return this.mList == null || this.mList.isEmpty();
    }

    public void displayApps() {
        if (this.mListClone == null) {
            this.mListClone = new ArrayList<>();
        }
        // Clear the ignore marks before clearing the clone; otherwise apps hidden by an older
        // search would stay excluded from the rebuild below.
        for (AppEntity app : this.mListClone) {
            app.isIgnoreBySearch = false;
        }
        this.mListClone.clear();
        updateMainList(true);
        // Reapplying the stored search here means a refresh keeps the current filter.
        if (this.mPrequerySearch != null && !this.mPrequerySearch.isEmpty()) {
            updateStatusSearch(this.mPrequerySearch);
        }
        if (mList.isEmpty()) {
            if (this.installAppsListener != null) {
                this.installAppsListener.emptyLockedApps(mTypePageApps);
            }
            // Posting runs the check after the current message finishes, on the looper of the
            // thread that created the Handler.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    loadBannerAdsIfEmpty();
                }
            });

        }

        this.mAdapter.notifyDataSetChanged();
    }

    /**
     * If the list is still empty and the locked tab is showing, the sliding tab is expanded;
     * otherwise the centre ad view is hidden. Any exception, such as from the cast, is caught and
     * printed.
     */
    public void loadBannerAdsIfEmpty() {
        try {
            if (mList.isEmpty() && ((MainActivityHomeLock) getActivity()).isLockedAppsTabShowing()) {
                ((MainActivityHomeLock) getActivity()).expandSlidingTab();
            } else {
                emptyView.getViewCenterAd().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The adapter exists only after onCreateView, so calling this earlier does nothing.
     */
    public void refreshListApps() {
        if (this.mAdapter != null) {
            this.displayApps();
        }
    }

    /**
     * Index 0 of a non-empty list is always a header, so a positive index means the app is listed.
     * Only the all-apps page refreshes here.
     */
    public void notifyDataChanged(AppEntity app) {
        if (mList != null && mAdapter != null && this.mList.indexOf(app) > 0
                && "INSTALLED_APPS_TAB".equals(this.mTypePageApps)) {
            this.mAdapter.notifyDataSetChanged();
        }
    }

    public void handleSearch(String query) {
        // The stored text is already accent-stripped, so a raw query that differs only by accents
        // is not skipped.
        if (TextHideUtils.isEquals(query, this.mPrequerySearch) || this.mListClone == null || this.mList == null) {
            return;
        }
        String strSearch = TextHideUtils.removeAccents2(query);
        this.updateStatusSearch(strSearch);
        this.mAdapter.notifyDataSetChanged();
        this.mPrequerySearch = strSearch;
    }

    public void updateStatusSearch(String mTextSearch) {
        // Each cloned app is marked ignored unless its lowercased, trimmed and accent-stripped
        // name contains the text. Apps with a null name keep their old mark. The partial rebuild
        // keeps the clone intact.
        for (int i = 0; i < mListClone.size(); i++) {
            if (mListClone.get(i).name != null) {
                String appName = TextHideUtils.removeAccents2(mListClone.get(i).name.toLowerCase().trim());
                mListClone.get(i).isIgnoreBySearch = !appName.contains(mTextSearch);
            }
        }
        updateMainList(false);
    }

    /**
     * Counts entries in the current display list that have isNeedLock set, so apps hidden by
     * search are not counted.
     */
    public int lockAppSize() {
        int appSize = 0;
        if (this.mList != null) {
            for (AppEntity app : this.mList) {
                if (app.isNeedLock) {
                    appSize++;
                }
            }
        }
        return appSize;
    }

    /**
     * True from view binding until onDestroyView unbinds.
     */
    public boolean isFrmReady() {
        return this.rvAllApps != null;
    }
}
