package com.norvodex.lock.themes;

import static com.norvodex.lock.themes.ThemesTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.custom.passcode.AppPasscodeViewWithIndicator;
import com.norvodex.lock.themes.custom.passcode.PasscodeViewApp;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The theme store: a tile leads through the password step to the theme on the lock screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesStoreTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        resetThemeState();
        finishSetup();
    }

    /** Store tile i of the passcode tab, confirmed, gives the password screen's intent. */
    private Intent pickTile(ThemeLockStoreActivity store, int position) {
        clickItem(store.laybackgrounds, position, R.id.ivWallpaper);
        pressPositive();
        Intent intent = nextStarted(store);
        assertEquals(ChangePasswordThemeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Sets passcode code twice on the password screen; returns whether it finished with OK. */
    private boolean setPasscode(Intent changeIntent, String code) {
        ChangePasswordThemeActivity change = Robolectric.buildActivity(ChangePasswordThemeActivity.class, changeIntent).setup().get();
        idle();
        PasscodeViewApp keypad = change.setupPasswordFragment.passcodeFrm.passcodeView;
        typePasscode(keypad, code);
        change.setupPasswordFragment.passcodeFrm.passcodeStatusView.findViewById(R.id.img_indicator_confirm).performClick();
        idle();
        typePasscode(keypad, code);
        return change.isFinishing() && shadowOf(change).getResultCode() == Activity.RESULT_OK;
    }

    static StartupMyActivityLock lockScreen() {
        StartupMyActivityLock lock = Robolectric.buildActivity(StartupMyActivityLock.class).setup().get();
        idle();
        return lock;
    }

    @Test
    public void passcodeTileSetsPasswordAndThemeOnLockScreen() {
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        idle();
        Intent change = pickTile(store, 2);
        assertEquals(2, change.getIntExtra("INDEX_THEME", -1));
        assertTrue(setPasscode(change, "2580"));

        assertEquals(1, MyThemeModules.getInstance().getCurrentTypeTheme(app));
        assertEquals(2, MyThemeModules.getInstance().getCurrentThemeIndex(app));

        StartupMyActivityLock lock = lockScreen();
        UnlockAppViewApp view = lock.mUnlockAppView;
        AppPasscodeViewWithIndicator passcode = view.mPasscodeViewWithIndicator;
        assertEquals(View.VISIBLE, passcode.getVisibility());
        assertEquals(R.drawable.bg3, ((AppPasscodeTheme) view.theme).imgBgId);

        typePasscode(passcode.mPasscodeView, "1111");
        assertFalse(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false));
        typePasscode(passcode.mPasscodeView, "2580");
        assertTrue(PreferencesThemeHelperLock.getInstance(app).prefsTheme.getBoolean("KEY_APP_IS_UNLOCKED", false));
        assertEquals(MainActivityHomeLock.class.getName(), nextStarted(lock).getComponent().getClassName());

        // back in the store, the applied theme's tile carries the tick
        ThemeLockStoreActivity again = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        idle();
        RecyclerView tiles = again.laybackgrounds;
        assertEquals(View.VISIBLE, tiles.getLayoutManager().findViewByPosition(2).findViewById(R.id.layDone).getVisibility());
        assertEquals(View.GONE, tiles.getLayoutManager().findViewByPosition(0).findViewById(R.id.layDone).getVisibility());
    }
}
