package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.AppClearDataAndAppCacheActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault.CheckMainPageActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault.MyAppSettingsActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.ConfirmAllLock2ndPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.AppThemeApiHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.MyThemeApiLinkToAppHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreBaseApiHelper;
import com.norvodex.lib.AppSelfLibLock;
import com.norvodex.lib.MyAppRateDialogActivity;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.paperdb.Paper;
import standin.mailapi.MailApiServer;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The lock settings jobs, opened the way the app opens them: the lock home of this flavour
 * (CheckMainPageActivity) with the "open settings" action starts MyAppSettingsActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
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

    @Test
    public void disableThenEnableAppLock() {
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
        MyAppSettingsActivity settings = openSettings();

        press(settings, R.id.item_use_finger_print);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(MyThemeModules.getInstance().isEnableUseFingerPrint(app));
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        boolean visible = MyThemeModules.getInstance().isPatternVisibleOnDrawing(app);
        press(settings, R.id.item_visible_pattern);
        assertEquals(!visible, MyThemeModules.getInstance().isPatternVisibleOnDrawing(app));

        boolean ask = prefs.getBoolean("IS_ASK_LOCKING_NEW_APP_INSTALL", false);
        press(settings, R.id.item_ask_locking_new_app);
        assertEquals(!ask, settings.getDataManager().isAskLockingNewApp());
        assertEquals(!ask, settings.itemAskLockNewApp.isChecked());
    }

    @Test
    public void autoLockTimeOutChooserSavesTheChoice() {
        MyAppSettingsActivity settings = openSettings();

        press(settings, R.id.item_auto_lock_time_out);
        DialogFragment chooser = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("AutoLockTimeOutChooserDialogFragment");
        assertNotNull(chooser);
        chooser.getDialog().findViewById(R.id.rb_3).performClick();
        idle(300);

        assertEquals(60000, (int) Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0));
        assertFalse(chooser.isAdded());
    }

    @Test
    public void moreAppsFetchesTheLinkFromTheApiAndOpensIt() throws Exception {
        MailApiServer server = new MailApiServer(0, tmp.newFolder("outbox"), "ExampleDeveloper").start();
        try {
            prefs.edit().putString(MyCoreBaseApiHelper.KEY_API_BASE_URL, server.baseUrl()).commit();
            Utils.retrofit = null;
            Utils.retrofitSecondary = null;
            AppThemeApiHelper.mApiHelper = null;
            MyThemeApiLinkToAppHelper.mApiHelper = null;
            MyAppSettingsActivity settings = openSettings();

            press(settings, R.id.item_more_app);
            Intent opened = null;
            long end = System.currentTimeMillis() + 15000;
            while (opened == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                opened = shadowOf(settings).getNextStartedActivity();
            }

            assertEquals("market://dev?id=ExampleDeveloper", prefs.getString("KEY_LINK_TO_MORE_APPS", ""));
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("market://dev?id=ExampleDeveloper", opened.getDataString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void shareRowAndRateCounterOnBack() {
        MyAppSettingsActivity settings = openSettings();
        press(settings, R.id.item_share);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=tallalia.spacecleaner.cleaner.cachecleaner.cacheq"));

        // first back on the home asks before leaving
        CheckMainPageActivity main = Robolectric.buildActivity(CheckMainPageActivity.class).setup().get();
        main.onBackPressed();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());

        // the next back shows the rate prompt; the home closes once it is gone
        CheckMainPageActivity again = Robolectric.buildActivity(CheckMainPageActivity.class).setup().get();
        again.onBackPressed();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppRateDialogActivity.class.getName(), rate.getComponent().getClassName());
        assertFalse(AppSelfLibLock.isStopped);
        ActivityController<MyAppRateDialogActivity> prompt = Robolectric.buildActivity(MyAppRateDialogActivity.class, rate).setup();
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE); // "Later"
        prompt.pause().stop().destroy();
        idle(300);
        assertTrue(again.isFinishing());
    }

    @Test
    public void clearCacheAndData() throws Exception {
        File cached = new File(app.getCacheDir(), "thumbs/a.bin");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        prefs.edit().putString("APPS_LOCKED", "[\"com.example.mail\"]").commit();
        AppClearDataAndAppCacheActivity screen = Robolectric.buildActivity(AppClearDataAndAppCacheActivity.class).setup().get();

        press(screen, R.id.lnl_clear_cache);
        assertFalse(cached.exists());
        assertFalse(screen.lnlClearCache.isEnabled());

        press(screen, R.id.lnl_clear_data);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs.contains("APPS_LOCKED"));
        assertFalse(screen.lnlClearData.isEnabled());
    }

    @Test
    public void hideMyselfHidesTheLauncherIconAndTheSecondPasswordShowsItAgain() {
        prefs.edit().putString("APPS_LOCKED", "[\"com.example.mail\"]").commit();
        ComponentName alias = new ComponentName(app, "com.tohsoft.app.locker.applock.fingerprint.StartupActivityAlias");
        SettingsmActivity settings = Robolectric.buildActivity(SettingsmActivity.class).setup().get();

        press(settings, R.id.btn_hide_applock);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(alias));

        press(settings, R.id.btn_hide_applock);
        Intent confirm = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmAllLock2ndPassActivity.class.getName(), confirm.getComponent().getClassName());
        shadowOf(settings).receiveResult(confirm, Activity.RESULT_OK, null);
        assertFalse(prefs.getBoolean("KEY_APP_ICON_IS_HIDED", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(alias));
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
