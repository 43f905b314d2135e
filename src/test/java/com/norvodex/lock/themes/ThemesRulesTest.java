package com.norvodex.lock.themes;

import static com.norvodex.lock.themes.ThemesTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.norvodex.lock.themes.custom.passcode.AppPasscodeViewWithIndicator;
import com.norvodex.lock.themes.custom.passcode.MyPasscodeStatusView;
import com.norvodex.lock.themes.custom.passcode.PasscodeViewApp;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.ConfirmAllLock2ndPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/** The password forms (fixed and free length, "1,2,3" digits) and the rules that pick a theme. */
@RunWith(RobolectricTestRunner.class)
public class ThemesRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        resetThemeState();
        finishSetup();
    }

    private boolean unlocked() {
        return PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false);
    }

    private String savedPassword() {
        return MyThemeModules.getInstance().getLockedPassword(app);
    }

    @Test
    public void lockScreenKeypadTakesTheSavedLengthAgainAfterAWrongTryAndAClear() {
        MyThemeModules.getInstance().setCurrentTypeTheme(app, 1);
        MyThemeModules.getInstance().setLockedPassword(app, "9,8,7,6,5,4");
        StartupMyActivityLock lock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        idle();
        AppPasscodeViewWithIndicator passcode = lock.mUnlockAppView.mPasscodeViewWithIndicator;
        PasscodeViewApp keypad = passcode.mPasscodeView;

        typePasscode(keypad, "98765");
        keypad.keys[10].performClick();
        typePasscode(keypad, "1");
        assertEquals(1, keypad.enteredNumbers.size());
        typePasscode(keypad, "23456");
        assertFalse(unlocked());
        assertEquals(0, keypad.enteredNumbers.size());
        typePasscode(keypad, "987654");
        assertTrue(unlocked());
    }

    @Test
    public void setupTakesFourToTwelveDigitsOnConfirmThenTheSameLengthAgain() {
        Intent intent = new Intent(app, ChangePasswordThemeActivity.class)
                .putExtra("INDEX_THEME", 0)
                .putExtra("THEME_SUBJECT", MyThemeSubjectHelper.getInstance().getDefaultPasscodeThemeSubject(app));
        ChangePasswordThemeActivity change = Robolectric.buildActivity(ChangePasswordThemeActivity.class, intent).setup().get();
        idle();
        PasscodeViewApp keypad = change.setupPasswordFragment.passcodeFrm.passcodeView;
        MyPasscodeStatusView status = change.setupPasswordFragment.passcodeFrm.passcodeStatusView;

        typePasscode(keypad, "123");
        status.findViewById(R.id.img_indicator_confirm).performClick();
        assertEquals(0, keypad.getMaxLength());
        typePasscode(keypad, "45");
        status.findViewById(R.id.img_indicator_confirm).performClick();
        idle();
        assertEquals(app.getString(R.string.enter_passcode_again), status.mTvStatus.getText().toString());
        assertEquals(5, keypad.getMaxLength());

        typePasscode(keypad, "12354");
        assertEquals(app.getString(R.string.passcode_not_match), status.mTvStatus.getText().toString());
        typePasscode(keypad, "12345");
        assertEquals("1,2,3,4,5", savedPassword());
        assertTrue(change.isFinishing());
    }

    @Test
    public void themeOfARemovedPackFallsBackToTheDefaultTheme() {
        MyThemeModules modules = MyThemeModules.getInstance();
        modules.setCurrentTypeTheme(app, 1);
        modules.setLockedPassword(app, "1,2,3,4");
        modules.setUseThemeDefaults(app, false);
        modules.saveApkThemeSelected(app, MyThemeSubjectHelper.defaultThemeAppIds[3]);
        modules.saveThemeIndexSelected(app, 4);

        StartupMyActivityLock lock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        idle();
        assertTrue(modules.isUseThemeDefaults(app));
        assertEquals("", modules.getApkThemeSelected(app));
        assertEquals(R.drawable.bg1, ((AppPasscodeTheme) lock.mUnlockAppView.theme).imgBgId);
    }

    @Test
    public void secondaryLockLeavesThePackWaitingForTheMainLock() {
        MyThemeModules modules = MyThemeModules.getInstance();
        modules.save2ndPassword(app, "[0,1,2,5]");
        String pack = MyThemeSubjectHelper.defaultThemeAppIds[0];
        modules.saveApkThemeMaybeSelectInFuture(app, pack);

        Robolectric.buildActivity(ConfirmAllLock2ndPassActivity.class).setup().get();
        idle();
        assertEquals(pack, modules.getApkThemeMaybeSelectInFuture(app));
    }
}
