package com.norvodex.lock.themes;

import static com.norvodex.lock.themes.ThemesTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.ConfirmAllLock2ndPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The lock screen's views (pattern, passcode, DIY, fingerprint) as StartupMyActivityLock shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesLockScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        resetThemeState();
        finishSetup();
    }

    private boolean unlocked() {
        return PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false);
    }

    static StartupMyActivityLock lockScreen() {
        StartupMyActivityLock lock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        idle();
        return lock;
    }

    /** The passcode "1,2,3,4" as the setup stores it. */
    private void passcodeSetUp() {
        MyThemeModules.getInstance().setCurrentTypeTheme(app, 1);
        MyThemeModules.getInstance().setLockedPassword(app, "1,2,3,4");
    }

    @Test
    public void patternThemeFromStoreUnlocksWithTheNewPatternOnly() {
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        idle();
        store.btnchangepattern.performClick();
        idle();
        clickItem(store.laybackgrounds, 1, R.id.ivWallpaper);
        pressPositive();
        Intent intent = nextStarted(store);
        assertEquals(7, intent.getIntExtra("INDEX_THEME", -1));
        ChangePasswordThemeActivity change = Robolectric.buildActivity(ChangePasswordThemeActivity.class, intent).setup().get();
        idle();
        drawPattern(change.setupPasswordFragment.patternFrm.mPatternView, 0, 1, 2, 5, 8);
        drawPattern(change.setupPasswordFragment.patternFrm.mPatternView, 0, 1, 2, 5, 8);
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

        StartupMyActivityLock lock = lockScreen();
        UnlockAppViewApp view = lock.mUnlockAppView;
        assertEquals(View.VISIBLE, view.mPatternViewWithIndicator.getVisibility());
        assertEquals(R.drawable.bg8, ((AppPatternTheme) view.theme).imgBgId);
        assertEquals(R.drawable.bg8, shadowOf(view.mImgBackground.getBackground()).getCreatedFromResId());

        drawPattern(view.mPatternViewWithIndicator.patternLockView, 0, 3, 6, 7);
        assertFalse(unlocked());
        drawPattern(view.mPatternViewWithIndicator.patternLockView, 0, 1, 2, 5, 8);
        assertTrue(unlocked());
        assertEquals(MainActivityHomeLock.class.getName(), nextStarted(lock).getComponent().getClassName());
    }

    private ShadowFingerprintManager enrolledFinger() {
        FingerprintManager manager = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager shadow = Shadow.extract(manager);
        shadow.setIsHardwareDetected(true);
        shadow.setDefaultFingerprints(1);
        MyThemeModules.getInstance().saveIsUseFingerPrint(app, true);
        return shadow;
    }

    @Test
    public void fingerprintSuccessUnlocks() {
        passcodeSetUp();
        ShadowFingerprintManager finger = enrolledFinger();
        StartupMyActivityLock lock = lockScreen();
        assertEquals(View.VISIBLE, lock.mUnlockAppView.mFingerPrintWithIndicator.getVisibility());

        finger.authenticationSucceeds();
        idle();
        assertTrue(unlocked());
        assertEquals(MainActivityHomeLock.class.getName(), nextStarted(lock).getComponent().getClassName());
    }

    @Test
    public void repeatedFingerprintFailuresFallBackToThePasscode() {
        passcodeSetUp();
        ShadowFingerprintManager finger = enrolledFinger();
        StartupMyActivityLock lock = lockScreen();
        UnlockAppViewApp view = lock.mUnlockAppView;
        for (int i = 0; i < 5; i++) {
            finger.authenticationFails();
            idle();
        }
        assertFalse(unlocked());
        assertEquals(View.VISIBLE, view.mPasscodeViewWithIndicator.getVisibility());
        typePasscode(view.mPasscodeViewWithIndicator.mPasscodeView, "1234");
        assertTrue(unlocked());
    }

    @Test
    public void secondaryPasswordConfirmsWithItsOwnPasswordOnly() {
        passcodeSetUp();
        MyThemeModules.getInstance().save2ndPassword(app, "[0,4,8,5]");
        ConfirmAllLock2ndPassActivity confirm = Robolectric.buildActivity(ConfirmAllLock2ndPassActivity.class).setup().get();
        idle();
        UnlockAppViewApp view = confirm.getUnlockAppView();
        assertEquals(View.VISIBLE, view.mPatternViewWithIndicator.getVisibility());

        drawPattern(view.mPatternViewWithIndicator.patternLockView, 0, 1, 2, 3);
        assertFalse(confirm.isFinishing() && shadowOf(confirm).getResultCode() == Activity.RESULT_OK);
        drawPattern(view.mPatternViewWithIndicator.patternLockView, 0, 4, 8, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(unlocked());
    }
}
