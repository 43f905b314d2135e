package com.norvodex.patternlock.lockthemes.applock.fingerprint;

import static com.norvodex.patternlock.lockthemes.applock.fingerprint.LockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyClickAppMyActionDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StopAppLockInMainForgeGroundActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.UnlockAppCheckOnResume2Activity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The entry after setup asks for the password, the lock home lists and locks
 * apps, and the app's own screens lock again when the user comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class LockHomeTest {

    @After
    public void tearDown() {
        forgetPaperBooks();
    }

    @Before
    public void setUp() {
        freshProcess();
        finishSetupWithPattern();
        grantUsageAccess();
    }

    private MainActivityHomeLock unlockFromCleaner() {
        StartupMyActivityLock startup = Robolectric.buildActivity(StartupMyActivityLock.class,
                new Intent(app(), StartupMyActivityLock.class)).setup().get();
        idle(500);
        PatternLockView pattern = findFirst(startup.getWindow().getDecorView(), PatternLockView.class);

        drawPattern(pattern, 0, 1, 2, 4);
        idle(200);
        assertNull(shadowOf(startup).getNextStartedActivity());
        assertEquals(startup.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());

        drawPattern(pattern, PATTERN_DOTS);
        idle(200);
        assertTrue(themePrefs().getBoolean("KEY_APP_IS_UNLOCKED", false));
        Intent home = shadowOf(startup).getNextStartedActivity();
        assertEquals(MainActivityHomeLock.class.getName(), home.getComponent().getClassName());
        MainActivityHomeLock main = Robolectric.buildActivity(MainActivityHomeLock.class, home).setup().get();
        waitFor(() -> main.mProgressBar.getVisibility() == View.GONE);
        return main;
    }

    @Test
    public void homeListsTheInstalledAppsAndLocksTwoOfThem() {
        installApp("com.example.chat", "Chat");
        installApp("com.example.bank", "Bank");
        installApp("com.example.game", "Game");
        MainActivityHomeLock main = unlockFromCleaner();

        main.mViewPager.setCurrentItem(1, false);
        idle(200);
        androidx.recyclerview.widget.RecyclerView list = main.mInstalledAppsFrm.rvAllApps;
        rowOf(list, "Game");
        rowOf(list, "Chat").findViewById(R.id.img_lock).performClick();
        idle(200);
        rowOf(list, "Bank").findViewById(R.id.img_lock).performClick();
        idle(200);

        List<String> locked = MyDataManager.getInstance(app()).getAppsLocked();
        assertTrue(locked.containsAll(Arrays.asList("com.example.chat", "com.example.bank")));
        assertFalse(locked.contains("com.example.game"));
        assertEquals(main.getString(R.string.tab_locked_apps, locked.size()), main.mTabLayout.getTabAt(0).getText().toString());
        // the tab of locked apps shows them
        main.mViewPager.setCurrentItem(0, false);
        idle(200);
        rowOf(main.mLockedAppsFrm.rvAllApps, "Bank");
    }

    @Test
    public void lockingWithoutUsageAccessAsksForItAndLocksOnReturn() {
        installApp("com.example.bank", "Bank");
        setUsageAccess(android.app.AppOpsManager.MODE_IGNORED);
        ActivityController<MainActivityHomeLock> controller = Robolectric.buildActivity(MainActivityHomeLock.class).setup();
        MainActivityHomeLock main = controller.get();
        waitFor(() -> main.mProgressBar.getVisibility() == View.GONE);
        main.mViewPager.setCurrentItem(1, false);
        idle(200);
        rowOf(main.mInstalledAppsFrm.rvAllApps, "Bank").findViewById(R.id.img_lock).performClick();
        idle(200);
        assertFalse(MyDataManager.getInstance(app()).getAppsLocked().contains("com.example.bank"));

        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        String settings = shadowOf(main).getNextStartedActivity().getAction();
        assertTrue(settings.equals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
                || settings.equals(android.provider.Settings.ACTION_SETTINGS));

        // back from the settings with access granted: the app asked for is locked
        grantUsageAccess();
        controller.pause().stop().restart().start().resume();
        idle(200);
        assertTrue(MyDataManager.getInstance(app()).getAppsLocked().contains("com.example.bank"));
    }

    @Test
    public void rowActionDialogLocksAndOpensTheApp() {
        installApp("com.example.chat", "Chat");
        MainActivityHomeLock main = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();
        waitFor(() -> main.mProgressBar.getVisibility() == View.GONE);
        main.mViewPager.setCurrentItem(1, false);
        idle(200);

        rowOf(main.mInstalledAppsFrm.rvAllApps, "Chat").performClick();
        idle(300);
        MyClickAppMyActionDialog dialog = (MyClickAppMyActionDialog) main.getSupportFragmentManager().findFragmentByTag("ClickAppActionDialog");
        android.widget.TextView lock = dialog.getView().findViewById(R.id.btn_unlock);
        assertEquals(main.getString(R.string.action_lock), lock.getText().toString());
        lock.performClick();
        idle(300);
        assertTrue(MyDataManager.getInstance(app()).getAppsLocked().contains("com.example.chat"));

        rowOf(main.mInstalledAppsFrm.rvAllApps, "Chat").performClick();
        idle(300);
        dialog = (MyClickAppMyActionDialog) main.getSupportFragmentManager().findFragmentByTag("ClickAppActionDialog");
        assertEquals(main.getString(R.string.action_unlock), ((android.widget.TextView) dialog.getView().findViewById(R.id.btn_unlock)).getText().toString());
        dialog.getView().findViewById(R.id.btn_open).performClick();
        idle(300);
        assertEquals("com.example.chat", shadowOf(main).getNextStartedActivity().getPackage());
    }

    @Test
    public void unlockingTheLastLockedAppWithTheIconHiddenWarnsFirst() {
        installApp("com.example.bank", "Bank");
        MyDataManager data = MyDataManager.getInstance(app());
        data.mPrefs.saveBoolean("ALREADY_ADD_SETTING_APP_TO_LOCK_DEFAULT", true);
        data.mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
        data.saveAppsLocked(Arrays.asList("com.example.bank"));
        MainActivityHomeLock main = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();
        waitFor(() -> main.mProgressBar.getVisibility() == View.GONE);

        rowOf(main.mLockedAppsFrm.rvAllApps, "Bank").findViewById(R.id.img_lock).performClick();
        idle(200);
        // the locker could not be opened again: the user is warned instead
        assertTrue(MyDataManager.getInstance(app()).getAppsLocked().contains("com.example.bank"));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appsCanBeLockedAfterTheScreenTurns() {
        installApp("com.example.bank", "Bank");
        ActivityController<MainActivityHomeLock> controller = Robolectric.buildActivity(MainActivityHomeLock.class).setup();
        waitFor(() -> controller.get().mProgressBar.getVisibility() == View.GONE);
        controller.recreate();
        MainActivityHomeLock main = controller.get();
        waitFor(() -> main.mProgressBar.getVisibility() == View.GONE);
        main.mViewPager.setCurrentItem(1, false);
        idle(200);

        androidx.recyclerview.widget.RecyclerView list = null;
        for (androidx.fragment.app.Fragment frm : main.getSupportFragmentManager().getFragments()) {
            if (frm.getView() != null && frm.getView().findViewById(R.id.rv_all_apps) != null
                    && "INSTALLED_APPS_TAB".equals(frm.getArguments().getString("TYPE_PAGE_APPS"))) {
                list = frm.getView().findViewById(R.id.rv_all_apps);
            }
        }
        rowOf(list, "Bank").findViewById(R.id.img_lock).performClick();
        idle(200);
        assertTrue(MyDataManager.getInstance(app()).getAppsLocked().contains("com.example.bank"));
    }

    private static int cachedRows(String appId) {
        java.io.File file = app().getDatabasePath("cache_list_app.sqlite");
        if (!file.exists()) return 0;
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(file.getPath(), null,
                android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
             android.database.Cursor c = db.rawQuery("SELECT name FROM installed_apps WHERE appId = ?", new String[]{appId})) {
            return c.getCount();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Test
    public void scannedAppsAreCachedForTheNextStart() {
        installApp("com.example.chat", "Chat");
        MainActivityHomeLock main = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();
        waitFor(() -> main.mProgressBar.getVisibility() == View.GONE);
        waitFor(() -> cachedRows("com.example.chat") == 1);

        // the next start groups the apps from the cache before any scan
        AppBaseApplication application = (AppBaseApplication) app();
        application.mUserAddApps.clear();
        com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper.instance = null;
        Robolectric.buildActivity(StartupMyActivityLock.class, new Intent(app(), StartupMyActivityLock.class)).setup();
        waitFor(() -> !application.mUserAddApps.isEmpty());
        assertEquals("Chat", application.mUserAddApps.get(0).name);
    }

    @Test
    public void searchKeepsTheMatchingApps() {
        installApp("com.example.chat", "Chat");
        installApp("com.example.bank", "Bank");
        MainActivityHomeLock main = unlockFromCleaner();
        main.mViewPager.setCurrentItem(1, false);
        idle(200);

        main.searchView.edtSearch.setText("ban");
        idle(200);
        rowOf(main.mInstalledAppsFrm.rvAllApps, "Bank");
        boolean chatShown = false;
        for (AppEntity app : main.mInstalledAppsFrm.mList) chatShown |= "Chat".equals(app.name);
        assertFalse(chatShown);
    }

    @Test
    public void stopAppLockScreenTurnsTheLockOffAfterThePassword() {
        StopAppLockInMainForgeGroundActivity screen = Robolectric.buildActivity(StopAppLockInMainForgeGroundActivity.class).setup().get();
        idle(500);
        drawPattern(findFirst(screen.getWindow().getDecorView(), PatternLockView.class), PATTERN_DOTS);
        idle(200);
        assertFalse(MyDataManager.getInstance(app()).isAppLockEnabled());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appsAreGroupedSensitiveThenUserThenSystem() {
        AppBaseApplication application = (AppBaseApplication) app();
        AppEntity messenger = entity("Messenger", 1, 5);
        AppEntity settings = entity("Settings", 2, 3);
        AppEntity notes = entity("Notes", 1, -1);
        AppEntity clock = entity("Clock", 2, -1);
        AppEntity service = entity("com.android.service", 2, -1);
        application.updateGroupApps(Arrays.asList(messenger, settings, notes, clock, service));

        // a priority app is sensitive whatever its type
        assertEquals(Arrays.asList(messenger, settings), application.mSensitiveApps);
        assertEquals(Arrays.asList(notes), application.mUserAddApps);
        // system apps named like a package are left out
        assertEquals(Arrays.asList(clock), application.mSystemApps);
        // no list keeps the groups as they are
        application.updateGroupApps(null);
        assertEquals(1, application.mUserAddApps.size());
    }

    private static AppEntity entity(String name, int type, int priority) {
        AppEntity app = new AppEntity();
        app.name = name;
        app.packageName = "pkg." + name;
        app.appType = type;
        app.priority = priority;
        return app;
    }

    @Test
    public void ownScreenLocksAgainWhenTheUserComesBack() {
        ActivityController<MainActivityHomeLock> controller = Robolectric.buildActivity(MainActivityHomeLock.class).setup();
        waitFor(() -> controller.get().mProgressBar.getVisibility() == View.GONE);
        // the user leaves for another app and comes back
        controller.pause().stop();
        controller.restart().start().resume();
        Intent unlock = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UnlockAppCheckOnResume2Activity.class.getName(), unlock.getComponent().getClassName());

        UnlockAppCheckOnResume2Activity screen = Robolectric.buildActivity(UnlockAppCheckOnResume2Activity.class, unlock).setup().get();
        idle(500);
        drawPattern(findFirst(screen.getWindow().getDecorView(), PatternLockView.class), PATTERN_DOTS);
        idle(200);
        assertTrue(themePrefs().getBoolean("KEY_APP_IS_UNLOCKED", false));
        assertEquals(MainActivityHomeLock.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
