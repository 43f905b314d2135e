package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lib.AppSelfLibLock;
import com.norvodex.lib.CoreServiceLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.SettingsmActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.AppClearDataAndAppCacheActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer.MyAppNavigationView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppSearchView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.presenter.DeviceInstalledLockAppsPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.DeviceInstalledmAppsMvpViewLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.fragment.DeviceInstalledLocksAppsFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.MyHiddenPhotoActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.PrivateVideomActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Home of the app locker: the locked apps and all installed apps in two sliding tabs, a search
 * over both, and the settings drawer. Tapping the lock of a row locks or unlocks that app.
 */
public class MainActivityHomeLock extends BaseActivityApp implements DeviceInstalledmAppsMvpViewLock,
        AppSearchView.ItfSearchViewListener, DeviceInstalledLocksAppsFragment.ItfInstallAppsFrmListener {

    public static final String LOCKED_APPS_TAB = "LOCKED_APPS_TAB";
    public static final String INSTALLED_APPS_TAB = "INSTALLED_APPS_TAB";

    public Toolbar mToolbar;
    public View mProgressBar;
    public AppSearchView searchView;
    public DrawerLayout mDrawerLayout;
    public ActionBarDrawerToggle mDrawerToggle;
    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public DeviceInstalledLockAppsPresenter mPresenter;
    public DeviceInstalledLocksAppsFragment mLockedAppsFrm;
    public DeviceInstalledLocksAppsFragment mInstalledAppsFrm;

    public static void startInstance(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivityHomeLock.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home_lock);
        mToolbar = findViewById(R.id.tool_bar);
        mProgressBar = findViewById(R.id.progressbar);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        searchView = new AppSearchView(this, findViewById(R.id.view_search_root));
        searchView.mListener = this;
        searchView.searchView.setVisibility(View.GONE);
        setupToolbar();

        mPresenter = new DeviceInstalledLockAppsPresenter(this);
        mPresenter.attachView(this);
        mPresenter.checkForAddSettingsAppToLockDefault();
        mPresenter.createPrivateVaultFolder();

        mLockedAppsFrm = DeviceInstalledLocksAppsFragment.newInstance(LOCKED_APPS_TAB);
        mInstalledAppsFrm = DeviceInstalledLocksAppsFragment.newInstance(INSTALLED_APPS_TAB);
        for (DeviceInstalledLocksAppsFragment frm : new DeviceInstalledLocksAppsFragment[]{mLockedAppsFrm, mInstalledAppsFrm}) {
            frm.setInstalledAppsPresenter(mPresenter);
            frm.setItfInstallAppsFrmListener(this);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? mLockedAppsFrm : mInstalledAppsFrm;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                DeviceInstalledLocksAppsFragment frm = (DeviceInstalledLocksAppsFragment) super.instantiateItem(container, position);
                frm.setInstalledAppsPresenter(mPresenter);
                frm.setItfInstallAppsFrmListener(MainActivityHomeLock.this);
                if (position == 0) {
                    mLockedAppsFrm = frm;
                } else {
                    mInstalledAppsFrm = frm;
                }
                return frm;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? getLockedTabTitle() : getString(R.string.tab_all_apps);
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);

        initLibRate();
        reloadData();
        if ("OPEN_NAVIGATION_SCREEN".equals(getIntent().getStringExtra("action"))) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void setupToolbar() {
        setSupportActionBar(mToolbar);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    /**
     * The rate library's package request, off the UI thread; its failure leaves the screen as it is.
     * Sub-screens (LockAndGalleryActivity) skip it.
     */
    public void initLibRate() {
        new Thread(() -> {
            try {
                CoreServiceLock.initPackageName(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void setDrawerEnabled(boolean enabled) {
        mDrawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerToggle.setDrawerIndicatorEnabled(enabled);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_home_lock, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            searchView.searchView.setVisibility(View.VISIBLE);
            searchView.edtSearch.requestFocus();
            return true;
        }
        // The private vault of the media screens (the drawer's rows open the older datahide one).
        if (item.getItemId() == R.id.action_private_photo || item.getItemId() == R.id.action_private_video) {
            toActivityNow(item.getItemId() == R.id.action_private_photo ? MyHiddenPhotoActivity.class : PrivateVideomActivityLock.class);
            return true;
        }
        if (item.getItemId() == R.id.action_settings || item.getItemId() == R.id.action_clear_data_cache) {
            toActivityNow(item.getItemId() == R.id.action_settings ? SettingsmActivity.class : AppClearDataAndAppCacheActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void toActivityNow(Class<? extends Activity> clazz) {
        closeDrawer();
        startActivityNowMy(clazz);
    }

    public void closeDrawer() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Scans the installed apps again; displayAllApps shows them.
     */
    public void reloadData() {
        mProgressBar.setVisibility(View.VISIBLE);
        mPresenter.getInstalledApps();
    }

    public void reloadListApps() {
        for (DeviceInstalledLocksAppsFragment frm : new DeviceInstalledLocksAppsFragment[]{mLockedAppsFrm, mInstalledAppsFrm}) {
            if (frm.isFrmReady()) {
                frm.refreshListApps();
            }
        }
        setTextSlidingTabLocked();
    }

    public void startChangeTypeLock() {
        closeDrawer();
        Intent intent = new Intent(this, ThemeLockStoreActivity.class);
        startActivityForResult(intent, 173);
    }

    /**
     * Back from choosing a new lock type: the lock service rebuilds its lock view with it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 173) {
            AppCheckServicesLock.resetLockView();
            AppCheckServicesLock.startMy(this);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public String getLockedTabTitle() {
        return getString(R.string.tab_locked_apps, getDataManager().getAppsLocked().size());
    }

    public void setTextSlidingTabLocked() {
        if (mTabLayout != null && mTabLayout.getTabCount() > 0) {
            mTabLayout.getTabAt(0).setText(getLockedTabTitle());
        }
    }

    public void onUserConfirmEnableApplockFromListApp() {
        startMyAppCheckService();
        reloadListApps();
    }

    public boolean isLockedAppsTabShowing() {
        return mViewPager.getCurrentItem() == 0;
    }

    /**
     * Nothing locked yet: moves to the tab of all apps, where apps are locked.
     */
    public void expandSlidingTab() {
        mViewPager.setCurrentItem(1, true);
    }

    @Override
    public void emptyLockedApps(String typeScreenLock) {
        setTextSlidingTabLocked();
    }

    @Override
    public void onQuerySearch(String query) {
        for (DeviceInstalledLocksAppsFragment frm : new DeviceInstalledLocksAppsFragment[]{mLockedAppsFrm, mInstalledAppsFrm}) {
            if (frm.isFrmReady()) {
                frm.handleSearch(query);
            }
        }
    }

    public void onDismissSearch() {
        searchView.searchView.setVisibility(View.GONE);
        ViewHideUtils.hideKeyboardFrom(this, searchView.edtSearch);
        getAppInstance().resetIgnoreBySearchAll();
        for (DeviceInstalledLocksAppsFragment frm : new DeviceInstalledLocksAppsFragment[]{mLockedAppsFrm, mInstalledAppsFrm}) {
            frm.resetPrevQuerySearch();
        }
        reloadListApps();
    }

    @Override
    public void showSettingEnableAccess() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_notice)
                .setMessage(R.string.msg_confirm_enable_use_access_data)
                .setPositiveButton(R.string.action_allow, (dialog, which) -> {
                    setIsMyAppAlive(true);
                    ViewHideUtils.startUsageAccessSettings(this);
                })
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    @Override
    public void showWarningDisableHideMySelf(AppEntity appEntity) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_warning)
                .setMessage(R.string.lock_at_least_1_app_to_enable_hide_my_self)
                .setPositiveButton(R.string.action_unlock, (dialog, which) -> {
                    // the icon comes back, since no app is left to open the locker from
                    getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                    Utils.setAppIconVisibility(this, true);
                    mPresenter.changeLockApp(appEntity);
                })
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    @Override
    public void showStatusLockApp(AppEntity appEntity) {
        showToast(getString(appEntity.isNeedLock ? R.string.msg_app_locked : R.string.msg_app_unlocked, appEntity.name));
        reloadListApps();
    }

    @Override
    public void displayAllApps(List<AppEntity> apps, boolean isFromCache) {
        mProgressBar.setVisibility(View.GONE);
        getAppInstance().updateGroupApps(apps);
        if (!isFromCache) {
            MyAppDbHelper.getInstance(this).saveCacheApps(apps);
        }
        reloadListApps();
    }

    @Override
    public void onResume() {
        super.onResume();
        // apps queued while usage access was missing are locked once it is granted
        mPresenter.handleLockQueueAppsIfExist();
        // the drawer re-reads its rows after device-admin or security settings
        MyAppNavigationView drawer = findViewById(R.id.nav_view);
        drawer.refreshPreventUnInstallApps();
        drawer.onActivityResume();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else if (searchView.isShowing()) {
            searchView.resetSearchView();
            onDismissSearch();
        } else if (AppSelfLibLock.showRateActivityNewStyleHighScore(this, 1, "app@developer.example", getString(R.string.app_name))) {
            // leaves once the rate prompt has closed
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (AppSelfLibLock.isStopped) {
                        finish();
                    } else {
                        handler.postDelayed(this, 100);
                    }
                }
            });
        } else if (getDataManager().mPrefs.prefs.getBoolean("NEVER_SHOW_AGAIN_LIB_RATE", false)) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.msg_exit_app)
                    .setView(getLayoutInflater().inflate(R.layout.dialog_exit_app, null))
                    .setPositiveButton(R.string.msg_yes, (dialog, which) -> finish())
                    .setNegativeButton(R.string.msg_no, (dialog, which) -> dialog.cancel())
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.cancelGetInstalledTasks();
        mPresenter.detachView();
        super.onDestroy();
    }
}
