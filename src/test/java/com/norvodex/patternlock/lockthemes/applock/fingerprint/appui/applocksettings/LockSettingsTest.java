package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lib.AppSelfLibLock;
import com.norvodex.lib.MyAppRateDialogActivity;
import com.norvodex.lock.themes.ThemesTestSupport;
import com.norvodex.lock.themes.custom.passcode.PasscodeViewApp;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall.SampleDeviceAdminReceiverApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AppIntruderCountChooserDialogFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.AppClearDataAndAppCacheActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer.MyAppNavigationView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault.CheckMainPageActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault.MyAppSettingsActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.ChangeAppIcon;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.MyInavderManagerActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.ConfirmAllLock2ndPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.AppThemeApiHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.MyThemeApiLinkToAppHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreBaseApiHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import io.paperdb.Paper;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import standin.mailapi.MailApiServer;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The lock settings jobs, opened the way the app opens them: the unlock screen's "open settings"
 * action opens the lock home with its settings drawer (MyAppNavigationView); the flavour's home
 * (CheckMainPageActivity) with the same action starts MyAppSettingsActivity. SettingsmActivity and
 * the clear-data screen are opened from the lock home's overflow menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private MainActivityHomeLock home;
    private ActivityController<MainActivityHomeLock> homeController;
    private SharedPreferences prefs;

    /**
     * Each test is a new process for the app: its singletons made in an earlier test would keep
     * that test's preferences.
     */
    public static void freshProcess() {
        com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager.instance = null;
        com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock.mInstance = null;
        com.norvodex.lock.themes.data.theme.AppThemeHelper.mInstance = null;
        com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall.MyPolicyManager.instance = null;
        Utils.retrofit = null;
        Utils.retrofitSecondary = null;
        AppThemeApiHelper.mApiHelper = null;
        MyThemeApiLinkToAppHelper.mApiHelper = null;
        AppSelfLibLock.isStopped = false;
    }

    @Before
    public void setUp() {
        freshProcess();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debounce reset before the next test
        ShadowLooper.idleMainLooper();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The flavour's home with the action the unlock screen forwards opens the settings screen. */
    private MyAppSettingsActivity openSettings() {
        Intent home = new Intent(app, CheckMainPageActivity.class).putExtra("action", "OPEN_NAVIGATION_SCREEN");
        CheckMainPageActivity main = Robolectric.buildActivity(CheckMainPageActivity.class, home).setup().get();
        idle(200);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAppSettingsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyAppSettingsActivity.class, next).setup().get();
    }

    private static void press(Activity activity, int id) {
        // the rows ignore a second tap within 500 ms
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        idle(300);
    }

    private static void pressDialogButton(int which) {
        android.app.Dialog latest = ShadowAlertDialog.getLatestDialog();
        if (latest instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) latest).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) latest).getButton(which).performClick();
        }
        idle(300);
    }

    /** The unlock screen's "open settings" action opens the lock home with its settings drawer. */
    private MyAppNavigationView openDrawer() {
        Intent intent = new Intent(app, MainActivityHomeLock.class).putExtra("action", "OPEN_NAVIGATION_SCREEN");
        homeController = Robolectric.buildActivity(MainActivityHomeLock.class, intent).setup();
        home = homeController.get();
        idle(300);
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            // screens the home opened by itself are not what the tests look at
        }
        return home.findViewById(R.id.nav_view);
    }

    /** The lock home's overflow menu item opens its screen, built from the intent the home sent. */
    private <T extends Activity> T fromHomeMenu(int itemId, Class<T> screen) {
        openDrawer();
        assertTrue(shadowOf(home).clickMenuItem(itemId));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private Intent nextService() {
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void enableAppLockRowStopsAndStartsTheLockService() {
        MyAppNavigationView drawer = openDrawer();
        while (nextService() != null) {
            // services the home started on its own
        }
        assertTrue(drawer.itemEnableApplock.isChecked());

        press(home, R.id.item_enable_applock);
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE); // "Disable"
        assertFalse(prefs.getBoolean("ENABLE_APP_LOCK", true));
        Intent stop = nextService();
        assertEquals(AppCheckServicesLock.class.getName(), stop.getComponent().getClassName());
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", stop.getAction());

        press(home, R.id.item_enable_applock);
        assertTrue(prefs.getBoolean("ENABLE_APP_LOCK", false));
        assertTrue(drawer.itemEnableApplock.isChecked());
        assertEquals("ACTION_START_FOREGROUND_SERVICE", nextService().getAction());
    }

    @Test
    public void flavourSettingsScreenDisablesAndEnablesAppLock() {
        MyAppSettingsActivity settings = openSettings();
        assertTrue(settings.itemEnableApplock.isChecked());

        press(settings, R.id.item_enable_applock);
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE); // "Disable"
        assertFalse(prefs.getBoolean("ENABLE_APP_LOCK", true));
        assertFalse(settings.itemEnableApplock.isChecked());

        press(settings, R.id.item_enable_applock);
        assertTrue(prefs.getBoolean("ENABLE_APP_LOCK", false));
        assertTrue(settings.itemEnableApplock.isChecked());
    }

    @Test
    public void fingerprintWithoutEnrolledFingerOpensSecuritySettings_andSwitchesSave() {
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        MyAppNavigationView drawer = openDrawer();

        press(home, R.id.item_use_finger_print);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(MyThemeModules.getInstance().isEnableUseFingerPrint(app));
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        boolean visible = MyThemeModules.getInstance().isPatternVisibleOnDrawing(app);
        press(home, R.id.item_visible_pattern);
        assertEquals(!visible, MyThemeModules.getInstance().isPatternVisibleOnDrawing(app));

        boolean ask = home.getDataManager().isAskLockingNewApp();
        press(home, R.id.item_ask_locking_new_app);
        assertEquals(!ask, home.getDataManager().isAskLockingNewApp());
        assertEquals(!ask, drawer.itemAskLockNewApp.isChecked());
    }

    @Test
    public void intruderSelfieAsksCameraAndStorageThenTheTriesCount() {
        MyAppNavigationView drawer = openDrawer();
        assertEquals(View.GONE, drawer.itemIntruderManager.getVisibility());

        press(home, R.id.item_intruder_selfie);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle(500);

        SharedPreferences themePrefs = app.getSharedPreferences("TohLockThemeSubjects", Context.MODE_PRIVATE);
        assertTrue(themePrefs.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false));
        assertEquals(View.VISIBLE, drawer.itemIntruderManager.getVisibility());
        AppIntruderCountChooserDialogFragment chooser = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppIntruderCountChooserDialogFragment) chooser = (AppIntruderCountChooserDialogFragment) f;
        }
        chooser.getView().findViewById(R.id.rb_4).performClick();
        idle(300);
        assertEquals(5, themePrefs.getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3));

        press(home, R.id.item_intruder_manager);
        assertEquals(MyInavderManagerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoLockTimeOutChooserSavesTheChoice() {
        openDrawer();

        press(home, R.id.item_auto_lock_time_out);
        DialogFragment chooser = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AutoLockTimeOutChooserDialogFragment");
        chooser.getDialog().findViewById(R.id.rb_3).performClick();
        idle(300);

        assertEquals(60000, (int) Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0));
        assertFalse(chooser.isAdded());
    }

    @Test
    public void preventUninstallLocksSettingsAndAsksForDeviceAdmin() {
        ShadowAppOpsManager appOps = shadowOf(app.getSystemService(AppOpsManager.class));
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        MyAppNavigationView drawer = openDrawer();
        home.getDataManager().saveAppsLocked(new java.util.ArrayList<>()); // the user unlocked Settings

        press(home, R.id.item_prevent_uninstall);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE); // "lock Settings too?"
        assertTrue(home.getDataManager().getAppsLocked().contains("com.android.settings"));
        MaterialDialog admin = (MaterialDialog) ShadowDialog.getLatestDialog();
        admin.getActionButton(DialogAction.POSITIVE).performClick();
        idle(300);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        ComponentName receiver = request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(SampleDeviceAdminReceiverApp.class.getName(), receiver.getClassName());

        // the system grants it; the row then turns it off again
        ShadowDevicePolicyManager policy = shadowOf(app.getSystemService(DevicePolicyManager.class));
        policy.setActiveAdmin(receiver);
        homeController.pause().resume(); // back from the system screen: the drawer re-reads it
        assertTrue(drawer.itemPreventUninstall.isChecked());
        press(home, R.id.item_prevent_uninstall);
        assertFalse(app.getSystemService(DevicePolicyManager.class).isAdminActive(receiver));
        assertFalse(drawer.itemPreventUninstall.isChecked());
        assertFalse(Paper.book().read("KEY_ENABLE_PREVENT_UNINSTALL", true));
    }

    @Test
    public void moreAppsFetchesTheLinkFromTheApiAndOpensIt() throws Exception {
        MailApiServer server = new MailApiServer(0, tmp.newFolder("outbox"), "ExampleDeveloper").start();
        try {
            prefs.edit().putString(MyCoreBaseApiHelper.KEY_API_BASE_URL, server.baseUrl()).commit();
            openDrawer();
            prefs.edit().putString("KEY_LINK_TO_MORE_APPS", "").commit();

            press(home, R.id.item_more_app);
            Intent opened = null;
            long end = System.currentTimeMillis() + 15000;
            while (opened == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                opened = shadowOf(home).getNextStartedActivity();
            }

            assertEquals("market://dev?id=ExampleDeveloper", prefs.getString("KEY_LINK_TO_MORE_APPS", ""));
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("market://dev?id=ExampleDeveloper", opened.getDataString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void rateShareGetProRowsAndTheRateCounterOnBack() {
        openDrawer();
        press(home, R.id.item_rate);
        assertEquals("https://play.google.com/store/apps/details?id=tallalia.spacecleaner.cleaner.cachecleaner.cacheq",
                shadowOf(home).getNextStartedActivity().getDataString());
        press(home, R.id.item_getpro);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("applockpro"));
        press(home, R.id.item_share);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=tallalia.spacecleaner.cleaner.cachecleaner.cacheq"));

        // on the home as the unlock screen opens it, back asks before leaving; "No" stays
        home = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();
        home.onBackPressed();
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());

        // the next back shows the rate prompt; the home closes once it is gone
        home.onBackPressed();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppRateDialogActivity.class.getName(), rate.getComponent().getClassName());
        ActivityController<MyAppRateDialogActivity> prompt = Robolectric.buildActivity(MyAppRateDialogActivity.class, rate).setup();
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE); // "Later"
        idle(300);
        assertFalse(home.isFinishing());
        prompt.pause().stop().destroy();
        idle(300);
        assertTrue(home.isFinishing());
    }

    @Test
    public void changeIconRowPicksTheIconTheLockScreenShows() {
        openDrawer();
        press(home, R.id.item_change_icon);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChangeAppIcon.class.getName(), next.getComponent().getClassName());
        ChangeAppIcon picker = Robolectric.buildActivity(ChangeAppIcon.class, next).setup().get();

        ((ViewGroup) picker.findViewById(R.id.lnl_icons)).getChildAt(1).performClick();
        assertEquals(R.drawable.ic_lock, app.getSharedPreferences("lock_pref", Context.MODE_PRIVATE).getInt("defaulticon", 0));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void clearCacheAndData() throws Exception {
        File cached = new File(app.getCacheDir(), "thumbs/a.bin");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        prefs.edit().putString("APPS_LOCKED", "[\"com.example.mail\"]").commit();
        AppClearDataAndAppCacheActivity screen = fromHomeMenu(R.id.action_clear_data_cache, AppClearDataAndAppCacheActivity.class);

        press(screen, R.id.lnl_clear_cache);
        assertFalse(cached.exists());
        assertFalse(screen.lnlClearCache.isEnabled());

        press(screen, R.id.lnl_clear_data);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs.contains("APPS_LOCKED"));
        assertFalse(screen.lnlClearData.isEnabled());
    }

    @Test
    public void hideMyselfSetsUpTheSecondPasswordWhichAloneShowsTheIconAgain() {
        ThemesTestSupport.resetThemeState();
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true); // granted at setup
        prefs.edit().putString("APPS_LOCKED", "[\"com.example.mail\"]").commit();
        ComponentName alias = new ComponentName(app, "com.tohsoft.app.locker.applock.fingerprint.StartupActivityAlias");
        SettingsmActivity settings = fromHomeMenu(R.id.action_settings, SettingsmActivity.class);

        // hiding first sets up a secondary password in the theme store; a mismatch is refused
        press(settings, R.id.btn_hide_applock);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent storeIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertFalse(prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class, storeIntent).setup().get();
        Intent changeIntent = ThemesTestSupport.pickTile(store, 0);
        ChangePasswordThemeActivity change = Robolectric.buildActivity(ChangePasswordThemeActivity.class, changeIntent).setup().get();
        PasscodeViewApp keypad = change.setupPasswordFragment.passcodeFrm.passcodeView;
        ThemesTestSupport.typePasscode(keypad, "2580");
        change.setupPasswordFragment.passcodeFrm.passcodeStatusView.findViewById(R.id.img_indicator_confirm).performClick();
        ThemesTestSupport.typePasscode(keypad, "1111");
        assertFalse(change.isFinishing());
        ThemesTestSupport.typePasscode(keypad, "2580");
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("", MyThemeModules.getInstance().getLockedPassword(app)); // the main one stays
        shadowOf(store).receiveResult(changeIntent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        shadowOf(settings).receiveResult(storeIntent, Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(alias));

        // showing it again asks for that password: a wrong one is refused
        press(settings, R.id.btn_hide_applock);
        Intent confirmIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        ConfirmAllLock2ndPassActivity confirm = Robolectric.buildActivity(ConfirmAllLock2ndPassActivity.class, confirmIntent).setup().get();
        PasscodeViewApp unlock = confirm.mUnlockAppView.mPasscodeViewWithIndicator.mPasscodeView;
        ThemesTestSupport.typePasscode(unlock, "1111");
        assertEquals(app.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        ThemesTestSupport.typePasscode(unlock, "2580");
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        shadowOf(settings).receiveResult(confirmIntent, Activity.RESULT_OK, null);
        assertFalse(prefs.getBoolean("KEY_APP_ICON_IS_HIDED", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(alias));

        // hidden again: the drawer shows its row while the icon is hidden, and it brings the icon back
        press(settings, R.id.btn_hide_applock);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        shadowOf(settings).receiveResult(storeIntent, Activity.RESULT_OK, null);
        MyAppNavigationView drawer = openDrawer();
        assertEquals(View.VISIBLE, drawer.itemHideMyself.getVisibility());
        assertTrue(drawer.itemHideMyself.isChecked());
        press(home, R.id.item_hide_myself);
        assertFalse(prefs.getBoolean("KEY_APP_ICON_IS_HIDED", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(alias));
        assertEquals(View.GONE, drawer.itemHideMyself.getVisibility());
    }

    @Test
    public void securityMailIsCheckedThenSaved() {
        SettingsmActivity settings = Robolectric.buildActivity(SettingsmActivity.class).setup().get();

        press(settings, R.id.btn_change_security_mail);
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ChangeSecurityMailDialog");
        EditText mail = dialog.getView().findViewById(R.id.edt_content);
        mail.setText("not a mail");
        dialog.getView().findViewById(R.id.btn_right).performClick();
        idle(300);
        assertEquals(app.getString(R.string.msg_email_incorrect_format), ShadowToast.getTextOfLatestToast());

        mail.setText("owner@example.com");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.getView().findViewById(R.id.btn_right).performClick();
        idle(300);
        assertEquals("owner@example.com", MyThemeModules.getInstance().getRestoreEmail(app));
        assertEquals("owner@example.com", ((TextView) settings.findViewById(R.id.tv_current_secu_mail)).getText().toString());
    }
}

