package com.norvodex.lock.themes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.lock.themes.custom.fingerprint.FingerPrintViewWithIndicatorApp;
import com.norvodex.lock.themes.custom.passcode.PasscodeViewApp;
import com.andrognito.patternlockview.PatternLockView;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.lock.themes.data.theme.LockPasscodeThemeHelper;
import com.norvodex.lock.themes.data.theme.LockPatternThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.change_theme.ChangePasswordThemeActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Shared steps of the theme tests: fresh theme singletons per test, the finished first-run setup,
 * typing on a passcode keypad and pressing list items and dialog buttons as a user does.
 */
public final class ThemesTestSupport {
    private ThemesTestSupport() {
    }

    /** Singletons of the theme code keep the previous test's preferences: drop them. */
    public static void resetThemeState() {
        PreferencesThemeHelperLock.mInstance = null;
        AppThemeHelper.mInstance = null;
        MyThemeModules.mThemeModules = null;
        MyThemeSubjectHelper.instance = null;
        LockPasscodeThemeHelper.instance = null;
        LockPatternThemeHelper.instance = null;
        MyResourceThemeHelper.instance = null;
        FingerPrintViewWithIndicatorApp.isScanning = false;
        FingerPrintViewWithIndicatorApp.sFingerPrintAuthHelper = null;
        FingerPrintViewWithIndicatorApp.sItfFingerPrintListenerList.clear();
        FingerPrintViewWithIndicatorApp.sCheckAuthUnlockListenerList.clear();
        // the platform creates the library's provider, which hands Picasso its context
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The state the first-run setup leaves behind, written through the app's own data manager. */
    static void finishSetup() {
        ApplicationLockModules.getInstant().dataManager.setAppSetupStatus(true);
    }

    /** Store tile i of the passcode tab, confirmed, gives the password screen's intent. */
    public static Intent pickTile(ThemeLockStoreActivity store, int position) {
        clickItem(store.laybackgrounds, position, R.id.ivWallpaper);
        pressPositive();
        Intent intent = nextStarted(store);
        org.junit.Assert.assertEquals(ChangePasswordThemeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the digits of code ("1234") on the keypad, then confirm when asked. */
    public static void typePasscode(PasscodeViewApp keypad, String code) {
        for (char c : code.toCharArray()) {
            keypad.keys[c - '0'].performClick();
        }
        idle();
    }

    /** Draws the dots (row * 3 + column) in order with one finger, as on a phone. */
    static void drawPattern(PatternLockView view, int... dots) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 600, 600);
        }
        float cw = view.getWidth() / 3f, ch = view.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = cw * (dots[i] % 3 + 0.5f), y = ch * (dots[i] / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, x, y, 0));
        }
        int last = dots[dots.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + dots.length * 20, MotionEvent.ACTION_UP,
                cw * (last % 3 + 0.5f), ch * (last / 3 + 0.5f), 0));
        idle();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static void clickItem(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.getLayoutManager().findViewByPosition(position);
        View target = childId == 0 ? item : item.findViewById(childId);
        target.performClick();
        idle();
    }

    static void pressPositive() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
