/*
 * Shows the installed apps in a searchable list during setup so the user can pick apps to lock,
 * and finishes setup when the done button is tapped. InstalledAppsHelperLock loads the apps and
 * calls back onRefresh and onGetInstalledAppsSuccess. Each load is kept whole in mListClone and
 * filtered into mList, which the adapter displays by reference. Toggles from the adapter arrive in
 * handleLockApps. Without usage-data access they are queued in mQueueLockApps and a dialog points
 * to the system settings; onResume then clears the queue and reloads.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.selectapptolockApp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppSearchView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.model.InstalledAppsHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.selectapptolockApp.adapter.SelectAppsLockAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class SelectAppToLockFragmentApp extends MyBaseFragment implements OnGetInstalledAppResult, AppSearchView.ItfSearchViewListener, SelectAppsLockAdapter.ItfSelectsAppsAdapterListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Filled in by the generated binding, and set back to null by its unbind.
     */
    public MyEmptyRecyclerView rvAllApps;

    public View emptyView;

    public View viewRoot;

    /**
     * Kept so showSettingEnableAccess can see whether a dialog is already on screen and avoid
     * opening a second one.
     */
    public AlertDialog mEnableAccessDialog;

    public InstalledAppsHelperLock mAppHelper;
    /**
     * This is the same list object the adapter holds, so it is edited in place with clear and
     * addAll. Assigning a new list here would leave the adapter showing the old one.
     */
    public ArrayList<AppEntity> mList;
    public SelectAppsLockAdapter mAdapter;

    public AppSearchView mSearchView;
    /**
     * Scratch list reused by each search to collect matches before they are copied into mList.
     */
    public ArrayList<AppEntity> mFilteredList;
    /**
     * Full unfiltered result of the last load. Searches filter from this copy, not from mList, so
     * narrowing and then widening a query brings rows back.
     */
    public ArrayList<AppEntity> mListClone = new ArrayList<>();
    public LinearLayoutManager mLlManager;

    /**
     * Toggles made while usage-data access is off, keyed by app. Putting an equal key again
     * replaces the earlier state, so only the latest toggle for that app is held.
     */
    public HashMap<AppEntity, Boolean> mQueueLockApps;


    /**
     * Rebuilds mList from mListClone, keeping apps whose lowercased, trimmed and accent-stripped
     * name contains the accent-stripped query. For example, with Camera, Calendar and Maps loaded,
     * the query ca keeps Camera and Calendar and drops Maps.
     */
    @Override
    public void onQuerySearch(String search) {
        if (mFilteredList == null) {
            mFilteredList = new ArrayList<>();
        }
        mFilteredList.clear();

        String searchName = TextHideUtils.removeAccents2(search);
        for (int i = 0; i < mListClone.size(); i++) {
            if (TextHideUtils.removeAccents2(mListClone.get(i).name.toLowerCase().trim()).contains(searchName)) {
                mFilteredList.add(mListClone.get(i));
            }
        }
        mList.clear();
        mList.addAll(mFilteredList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDismissSearch() {

    }

    /**
     * Handles the done button in order. It schedules the periodic service check when the host is a
     * BaseActivityApp, then starts AppCheckServicesLock as a foreground service. Next it stores
     * the setup-finished flag. Only after that does it pass the main activity to
     * AppstartActivityClearTask.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done_button:
                if (context instanceof BaseActivityApp) {
                    ((BaseActivityApp) context).periodicCheckRunServiceLockApp();
                }
                ContextCompat.startForegroundService(context,new Intent(context, AppCheckServicesLock.class));
                ApplicationLockModules.getInstant().dataManager.setAppSetupStatus(true);
                ((BaseActivityApp) getActivity()).AppstartActivityClearTask(((BaseActivityApp) getActivity()).mainActivity());
                break;
        }
    }

    /**
     * Order matters here. bind must run first, because viewRoot, rvAllApps and emptyView are null
     * until then. mList must exist before the adapter that wraps it. Loading starts in onResume,
     * not here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_app_to_lock,
                container, false);
        unbinder = ButterKnife.bind(this, view);

        mQueueLockApps = new HashMap<>();

        mSearchView = new AppSearchView(context, viewRoot);
        mSearchView.mListener = this;

        mList = new ArrayList<>();
        mLlManager = new LinearLayoutManager(context);
        mAdapter = new SelectAppsLockAdapter(context, mList);
        mAdapter.mListener = this;

        rvAllApps.setLayoutManager(mLlManager);
        rvAllApps.setAdapter(mAdapter);
        rvAllApps.setEmptyView(emptyView);
        emptyView.setVisibility(View.INVISIBLE);

        // Created here, but only asked for apps from onResume, after a granted toggle, and after
        // the dialog is cancelled.
        mAppHelper = new InstalledAppsHelperLock(context, this);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clears any queued toggles before reloading, so returning from the usage-access settings
     * starts with an empty queue and a fresh list.
     */
    @Override
    public void onResume() {
        super.onResume();
        handleLockQueueAppsIfExist();
        mAppHelper.getAppsInstalled();
    }


    /**
     * Releases the view references set at bind time; the binding throws if unbind is called a
     * second time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Called by the helper with the loaded apps. The full list is cloned into mListClone before
     * onQuerySearch runs, because the search filters from that clone. In the reverse order the
     * current query would be applied to the previous load. The apps are then saved to the cache.
     */
    @Override
    public void onGetInstalledAppsSuccess(List<AppEntity> appEntities, boolean isPartList) {

        AppLockUtils.dismissProgress();
        mList.clear();
        mList.addAll(appEntities);
        mAdapter.notifyDataSetChanged();

        // clone copies the list, not the AppEntity objects, so both lists share the same entries.
        mListClone = (ArrayList<AppEntity>) mList.clone();
        onQuerySearch(mSearchView.getQuerySearch());

        MyAppDbHelper.getInstance(context).saveCacheApps(appEntities);
    }

    /**
     * Shows the loading message only while nothing has been loaded yet. Once mList has entries, a
     * reload runs without a progress dialog.
     */
    @Override
    public void onRefresh() {

        if (AppLockUtils.isNullOrEmpty(mList)) {
            AppLockUtils.showProgress(context, getString(R.string.msg_loading));
        } else {
            AppLockUtils.dismissProgress();
        }
    }

    /**
     * Called by the adapter on each toggle. Without usage-data access, the toggle is queued and
     * the settings prompt is shown. With access, only the installed-app list is reloaded, so the
     * rows rebind from the data manager's locked set.
     */
    @Override
    public void handleLockApps(AppEntity app, boolean isLocked) {
        if (!ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(context)) {
            mQueueLockApps.put(app, isLocked);

            showSettingEnableAccess();
        } else {
            mAppHelper.getAppsInstalled();
        }
    }

    /**
     * Returns early for a missing or empty queue. Otherwise the queue ends empty, whether or not
     * access has been granted.
     */
    public void handleLockQueueAppsIfExist() {
        if (mQueueLockApps == null || mQueueLockApps.isEmpty()) {
            return;
        }
        if (ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(context)) {
            // Queued entries are not acted on; the queue is only cleared below
            for (Map.Entry<AppEntity, Boolean> entry : mQueueLockApps.entrySet()) {
            }
        }
        mQueueLockApps.clear();
    }

    /**
     * Prompt shown at most once at a time. Allow opens the usage-access settings and leaves the
     * queue for onResume. Cancel drops the queue and reloads, so the switches show the stored
     * locked state again.
     */
    public void showSettingEnableAccess() {
        if (mEnableAccessDialog != null && mEnableAccessDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setMessage(getString(R.string.msg_confirm_enable_use_access_data))
                .setPositiveButton(getString(R.string.action_allow), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ViewHideUtils.startUsageAccessSettings(getActivity());
                    }
                });

        builder
                .setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        if (!mQueueLockApps.isEmpty()) {
                            mQueueLockApps.clear();
                        }
                        mAppHelper.getAppsInstalled();
                    }
                });
        // With cancelling off, back or an outside tap cannot close it, so the user has to pick one
        // of the two buttons.
        builder.setCancelable(false);
        mEnableAccessDialog = builder.show();
    }
}
