package com.norvodex.patternlock.lockthemes.applock.fingerprint;

import static com.norvodex.patternlock.lockthemes.applock.fingerprint.LockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.andrognito.patternlockview.PatternLockView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.test.TestActivityApp2;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.test.TestActivitymApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.AuthFingerPrintActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.GuideHideMySelfServiceApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockAlarmReceiver;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewPhoneCallService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import io.paperdb.Paper;

import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The lock service and its overlay, the new-app prompt, the incoming-call
 * lock and the keep-alive receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    private static final String BANK = "com.example.bank";

    @After
    public void tearDown() {
        forgetPaperBooks();
    }

    @Before
    public void setUp() {
        freshProcess();
        finishSetupWithPattern();
        grantUsageAccess();
        installApp(BANK, "Bank");
        installApp("com.example.game", "Game");
        MyDataManager.getInstance(app()).saveAppsLocked(Collections.singletonList(BANK));
    }

    /** The lock service as the app starts it; its 200 ms timer is replaced by explicit ticks. */
    private AppCheckServicesLock startLockService() {
        Intent start = new Intent(app(), AppCheckServicesLock.class).setAction("ACTION_START_FOREGROUND_SERVICE");
        AppCheckServicesLock service = Robolectric.buildService(AppCheckServicesLock.class, start).create().startCommand(0, 1).get();
        service.timer.cancel();
        return service;
    }

    private Intent nextStartedService() {
        return shadowOf((Application) app()).getNextStartedService();
    }

    @Test
    public void lockedAppInFrontIsCoveredUntilTheRightPattern() {
        AppCheckServicesLock checker = startLockService();
        nextStartedService();
        bringToFront(BANK);
        checker.updateTask.run();

        Intent lockView = nextStartedService();
        assertEquals(LockViewService.class.getName(), lockView.getComponent().getClassName());
        assertEquals(BANK, MyDataManager.getInstance(app()).getAppIdAppNeedLock());

        ServiceController<LockViewService> controller = Robolectric.buildService(LockViewService.class, lockView).create().startCommand(0, 1);
        LockViewService overlay = controller.get();
        idle(300);
        WindowManager wm = (WindowManager) app().getSystemService(android.content.Context.WINDOW_SERVICE);
        assertTrue(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews().contains(overlay.popupView));
        layOut(overlay.popupView);
        PatternLockView pattern = findFirst(overlay.popupView, PatternLockView.class);

        drawPattern(pattern, 8, 7, 6, 3);
        idle(200);
        assertEquals(app().getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(overlay).isStoppedBySelf());

        drawPattern(pattern, PATTERN_DOTS);
        idle(200);
        assertTrue(shadowOf(overlay).isStoppedBySelf());
        HashMap<String, Long> unlocked = Paper.book().read("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", new HashMap<>());
        assertTrue(unlocked.containsKey(BANK));
        controller.destroy();
        assertFalse(((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews().contains(overlay.popupView));
    }

    @Test
    public void overlayGuideForAHiddenIconCanBringTheIconBack() {
        MyDataManager.getInstance(app()).mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
        AppCheckServicesLock checker = startLockService();
        nextStartedService();
        bringToFront(BANK);
        checker.updateTask.run();
        LockViewService overlay = Robolectric.buildService(LockViewService.class, nextStartedService()).create().startCommand(0, 1).get();
        idle(300);
        layOut(overlay.popupView);

        View guideButton = overlay.popupView.findViewById(R.id.btn_guide_hide_app);
        assertEquals(View.VISIBLE, guideButton.getVisibility());
        idle(600); // the overlay ignores a tap within half a second of the previous one
        guideButton.performClick();
        Intent guideStart = nextStartedService();
        assertEquals(GuideHideMySelfServiceApp.class.getName(), guideStart.getComponent().getClassName());
        GuideHideMySelfServiceApp guide = Robolectric.buildService(GuideHideMySelfServiceApp.class, guideStart).create().startCommand(0, 1).get();
        idle(300);
        layOut(guide.promptsView);
        guide.btnOk.performClick();
        idle(100);
        assertEquals(1, guide.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, guide.disableHideView.getVisibility());
        guide.disableHideView.performClick();
        guide.btnOk.performClick();
        assertTrue(shadowOf(guide).isStoppedBySelf());

        // the right pattern now also brings the launcher icon back
        drawPattern(findFirst(overlay.popupView, PatternLockView.class), PATTERN_DOTS);
        idle(200);
        assertTrue(shadowOf(overlay).isStoppedBySelf());
        assertFalse(MyDataManager.getInstance(app()).mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", true));
    }

    /** A sensor with one finger enrolled, and the lock set to use it. */
    private static org.robolectric.shadows.ShadowFingerprintManager enrolFingerprint() {
        android.hardware.fingerprint.FingerprintManager fm = (android.hardware.fingerprint.FingerprintManager)
                app().getSystemService(android.content.Context.FINGERPRINT_SERVICE);
        org.robolectric.shadows.ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(fm);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        com.norvodex.lock.themes.MyThemeModules.getInstance().saveIsUseFingerPrint(app(), true);
        return sensor;
    }

    @Test
    public void enrolledFingerprintUnlocksTheOverlay() {
        org.robolectric.shadows.ShadowFingerprintManager sensor = enrolFingerprint();
        AppCheckServicesLock checker = startLockService();
        nextStartedService();
        bringToFront(BANK);
        checker.updateTask.run();
        ServiceController<LockViewService> controller = Robolectric.buildService(LockViewService.class, nextStartedService()).create().startCommand(0, 1);
        idle(300);

        Intent auth = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(AuthFingerPrintActivityApp.class.getName(), auth.getComponent().getClassName());
        AuthFingerPrintActivityApp screen = Robolectric.buildActivity(AuthFingerPrintActivityApp.class, auth).setup().get();
        sensor.authenticationSucceeds();
        idle(200);
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void overlayStoppedAtOnceOpensNoFingerprintScreen() {
        enrolFingerprint();
        AppCheckServicesLock checker = startLockService();
        nextStartedService();
        bringToFront(BANK);
        checker.updateTask.run();
        // the user leaves the bank app at once, so the overlay is stopped before its 200 ms delay
        Robolectric.buildService(LockViewService.class, nextStartedService()).create().startCommand(0, 1).destroy();
        idle(300);

        assertNull(shadowOf((Application) app()).getNextStartedActivity());
    }

    @Test
    public void testScreensStart() {
        TestActivitymApp screen = Robolectric.buildActivity(TestActivitymApp.class).setup().get();
        screen.findViewById(R.id.addicon).performClick();
        assertEquals(LockViewService.class.getName(), nextStartedService().getComponent().getClassName());
        idle(100);
        screen.findViewById(R.id.activity_settings).performClick();
        Intent second = shadowOf(screen).getNextStartedActivity();
        Robolectric.buildActivity(TestActivityApp2.class, second).setup();
        assertEquals("ok, good", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appThatIsNotLockedIsLeftAlone() {
        AppCheckServicesLock checker = startLockService();
        nextStartedService();
        bringToFront("com.example.game");
        checker.updateTask.run();
        assertNull(nextStartedService());
        assertTrue(defaultPrefs().getBoolean("isCurrentAppUnlocked", false));
    }

    /** The answer of one tick for the bank app, unlocked that long ago, under the given time-out. */
    private int tick(AppCheckServicesLock checker, Long unlockedAgo, int autoLockTimeOut) {
        HashMap<String, Long> unlocked = new HashMap<>();
        if (unlockedAgo != null) unlocked.put(BANK, System.currentTimeMillis() - unlockedAgo);
        Paper.book().write("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", unlocked);
        Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", autoLockTimeOut);
        return checker.isConcernedAppIsInForeground();
    }

    @Test
    public void autoLockTimeOutDecidesWhetherAnUnlockedAppLocksAgain() {
        AppCheckServicesLock checker = startLockService();
        checker.mListAppsNeedLock = MyDataManager.getInstance(app()).getAppsLocked();
        bringToFront(BANK);

        // "immediately" (0): unlocked 20 s ago, locked again
        assertEquals(91, tick(checker, 20_000L, 0));
        // 30 s: still unlocked
        assertEquals(92, tick(checker, 20_000L, 30_000));
        // 5 s: the time is up
        assertEquals(91, tick(checker, 20_000L, 5_000));
        // until the screen goes off (-1): unlocked however long ago
        assertEquals(92, tick(checker, 3_600_000L, -1));
        // ... and the screen coming on again locks it
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(100);
        assertEquals(91, checker.isConcernedAppIsInForeground());
        // an app never unlocked is locked in every mode
        assertEquals(91, tick(checker, null, -1));
        assertEquals(91, tick(checker, null, 30_000));
    }

    @Test
    public void newlyInstalledAppPromptsAndYesLocksIt() {
        // the receiver the Application registers at start (a static, set by an earlier test's process)
        org.robolectric.util.ReflectionHelpers.setStaticField(AppLockUtils.class, "newAppInstalledReceiver", null);
        AppLockUtils.checkAndRegisterReceiverNewAppInstalled(app());

        installApp("com.example.wallet", "Wallet");
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.wallet")));
        idle(200);

        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app().getString(R.string.msg_ask_lock_new_app_installed, "Wallet"), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
        assertTrue(MyDataManager.getInstance(app()).getAppsLocked().contains("com.example.wallet"));
        assertFalse(prompt.isShowing());
    }

    private static void phoneState(String state) {
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
        idle(600);
    }

    @Test
    public void incomingCallIsCoveredWhereTheSettingIsOn() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNull(nextStartedService());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);

        MyDataManager.getInstance(app()).saveIsLockIncommingCall(true);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        Intent started = nextStartedService();
        assertEquals(LockViewPhoneCallService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("EXTRA_MUST_HIDE_FINGERPRINT", false));
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
    }

    @Test
    public void keepAliveAlarmRestartsTheLockService() {
        new LockAlarmReceiver().onReceive(app(), new Intent(app(), LockAlarmReceiver.class));
        assertEquals(AppCheckServicesLock.class.getName(), nextStartedService().getComponent().getClassName());
    }
}
