package com.norvodex.patternlock.lockthemes.applock.fingerprint;

import static com.norvodex.patternlock.lockthemes.applock.fingerprint.LockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.norvodex.lock.themes.custom.passcode.MyPasscodeStatusView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.MyJobService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The app locker's entry from the cleaner and its first-run setup.
 */
@RunWith(RobolectricTestRunner.class)
public class LockSetupTest {

    @After
    public void tearDown() {
        forgetPaperBooks();
    }

    @Before
    public void setUp() {
        freshProcess();
    }

    private org.robolectric.android.controller.ActivityController<AppsSetupActivityApp> setupController;

    /** Opens the locker the way the cleaner's home card does, then follows to the setup screen. */
    private AppsSetupActivityApp openSetupFromCleaner() {
        Context app = app();
        StartupMyActivityLock startup = Robolectric.buildActivity(StartupMyActivityLock.class,
                new Intent(app, StartupMyActivityLock.class)).setup().get();
        Intent next = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(AppsSetupActivityApp.class.getName(), next.getComponent().getClassName());
        assertTrue(startup.isFinishing());
        setupController = Robolectric.buildActivity(AppsSetupActivityApp.class, next).setup();
        idle(1000);
        return setupController.get();
    }

    @Test
    public void setupWithPatternStoresItAndOpensTheLockHome() {
        AppsSetupActivityApp setup = openSetupFromCleaner();
        PatternLockView pattern = setup.findViewById(R.id.pv_setup_pattern);
        TextView state = setup.findViewById(R.id.tv_state_setup_pattern);

        drawPattern(pattern, 0, 1, 2, 5, 8);
        assertEquals(setup.getString(R.string.draw_pattern_again), state.getText().toString());
        drawPattern(pattern, 0, 1, 2, 5, 8);
        idle(500);

        assertEquals("[0,1,2,5,8]", themePrefs().getString("UNLOCK_PASSWORD", null));
        assertEquals(0, themePrefs().getInt("CURRENT_THEME_STYLE", -1));
        assertEquals(1, setup.mViewPager.getCurrentItem());

        // the usage-access page: go on
        setup.findViewById(R.id.layout_submit).performClick();
        idle(500);

        assertTrue(defaultPrefs().getBoolean("IS_APP_SETUP_FINISHED", false));
        Intent home = shadowOf(setup).getNextStartedActivity();
        assertEquals(MainActivityHomeLock.class.getName(), home.getComponent().getClassName());
        Intent service = shadowOf((Application) app()).getNextStartedService();
        assertEquals(AppCheckServicesLock.class.getName(), service.getComponent().getClassName());
        // the keep-alive job that restarts the lock service
        JobScheduler jobs = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(MyJobService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
    }

    @Test
    public void sensorWithoutAFingerAddsTheFingerprintStep() {
        android.hardware.fingerprint.FingerprintManager fm = (android.hardware.fingerprint.FingerprintManager)
                app().getSystemService(Context.FINGERPRINT_SERVICE);
        org.robolectric.shadows.ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(fm);
        sensor.setIsHardwareDetected(true);
        AppsSetupActivityApp setup = openSetupFromCleaner();
        assertEquals(3, setup.mPagerAdapter.getCount());
        PatternLockView pattern = setup.findViewById(R.id.pv_setup_pattern);
        drawPattern(pattern, PATTERN_DOTS);
        drawPattern(pattern, PATTERN_DOTS);
        idle(300);
        setup.findViewById(R.id.layout_submit).performClick();
        idle(300);
        assertEquals(2, setup.mViewPager.getCurrentItem());
        assertFalse(defaultPrefs().getBoolean("IS_APP_SETUP_FINISHED", false));

        // "not now" ends the setup without a finger
        setup.findViewById(R.id.ads_center).performClick();
        idle(300);
        assertTrue(defaultPrefs().getBoolean("IS_APP_SETUP_FINISHED", false));
        assertEquals(MainActivityHomeLock.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setupAsksForTheOverlayAndUsageAccess() {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
        setUsageAccess(android.app.AppOpsManager.MODE_IGNORED);
        AppsSetupActivityApp setup = openSetupFromCleaner();
        Intent overlay = shadowOf(setup).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());

        PatternLockView pattern = setup.findViewById(R.id.pv_setup_pattern);
        drawPattern(pattern, PATTERN_DOTS);
        drawPattern(pattern, PATTERN_DOTS);
        idle(300);
        TextView turnOn = setup.findViewById(R.id.btnturnontext);
        setup.findViewById(R.id.btn_turn_on_use_access).performClick();
        idle(300);
        String settings = shadowOf(setup).getNextStartedActivity().getAction();
        assertTrue(settings.equals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
                || settings.equals(android.provider.Settings.ACTION_SETTINGS));
        assertEquals(com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockGuideEnableUsageAccessService.class.getName(),
                shadowOf((Application) app()).getNextStartedService().getComponent().getClassName());
        assertNotEquals(setup.getString(R.string.enabled), turnOn.getText().toString());

        // back from the settings with access granted
        grantUsageAccess();
        setupController.pause().resume();
        assertEquals(setup.getString(R.string.enabled), turnOn.getText().toString());
    }

    @Test
    public void patternOfFewerThanFourDotsIsRefused() {
        AppsSetupActivityApp setup = openSetupFromCleaner();
        PatternLockView pattern = setup.findViewById(R.id.pv_setup_pattern);
        TextView state = setup.findViewById(R.id.tv_state_setup_pattern);

        drawPattern(pattern, 0, 4, 8);
        assertEquals(setup.getString(R.string.warning_pattern_not_acceptable), state.getText().toString());
        // a refused pattern is not the first entry: four dots now start the confirmation
        drawPattern(pattern, 6, 4, 2, 5);
        assertEquals(setup.getString(R.string.draw_pattern_again), state.getText().toString());
        drawPattern(pattern, 6, 4, 2, 1);
        assertEquals(setup.getString(R.string.pattern_not_matched), state.getText().toString());
        assertNull(themePrefs().getString("UNLOCK_PASSWORD", null));
    }

    @Test
    public void setupWithPasscodeRefusesAMismatchAndStoresTheMatch() {
        AppsSetupActivityApp setup = openSetupFromCleaner();
        setup.findViewById(R.id.layout_change_pass_type).performClick();
        idle(200);
        TextView status = ((MyPasscodeStatusView) setup.findViewById(R.id.tv_state_setup_passcode)).mTvStatus;

        typePasscode(setup, 1, 2, 3, 4);
        setup.findViewById(R.id.img_indicator_confirm).performClick();
        typePasscode(setup, 1, 2, 3, 5);
        assertEquals(setup.getString(R.string.passcode_not_match), status.getText().toString());
        assertNull(themePrefs().getString("UNLOCK_PASSWORD", null));

        typePasscode(setup, 1, 2, 3, 4);
        idle(500);
        assertEquals("1,2,3,4", themePrefs().getString("UNLOCK_PASSWORD", null));
        assertEquals(1, themePrefs().getInt("CURRENT_THEME_STYLE", -1));
        assertEquals(1, setup.mViewPager.getCurrentItem());
    }

    private static void typePasscode(AppsSetupActivityApp setup, int... digits) {
        int[] keys = {R.id.img_passcode_0, R.id.img_passcode_1, R.id.img_passcode_2, R.id.img_passcode_3,
                R.id.img_passcode_4, R.id.img_passcode_5, R.id.img_passcode_6, R.id.img_passcode_7,
                R.id.img_passcode_8, R.id.img_passcode_9};
        android.view.View page = setup.findViewById(R.id.pv_setup_passcode);
        for (int d : digits) {
            page.findViewById(keys[d]).performClick();
        }
    }
}
