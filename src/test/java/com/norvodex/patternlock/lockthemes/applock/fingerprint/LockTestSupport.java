package com.norvodex.patternlock.lockthemes.applock.fingerprint;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.andrognito.patternlockview.PatternLockView;

import java.time.Duration;

/**
 * What the lock tests share: a phone with installed apps, drawing a pattern with the finger, and
 * the stored lock settings.
 */
final class LockTestSupport {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Installs an app with a launcher activity, as the phone's installer would. */
    static void installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.name = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = packageName;
        activityInfo.name = main.getClassName();
        activityInfo.nonLocalizedLabel = label;
        activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app().getPackageManager()).addOrUpdateActivity(activityInfo);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    static SharedPreferences themePrefs() {
        return app().getSharedPreferences("TohLockThemeSubjects", Context.MODE_PRIVATE);
    }

    static SharedPreferences defaultPrefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** Gives the view a size when its window has not laid it out (an overlay window). */
    static void layOut(View root) {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    /** Draws through the dots (ids 0..8, row by row) with one finger and lifts it. */
    static void drawPattern(PatternLockView view, int... dots) {
        float cellW = view.getWidth() / 3f;
        float cellH = view.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = cellW * (dots[i] % 3 + 0.5f);
            float y = cellH * (dots[i] / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + i * 20, action, x, y, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
            if (i == dots.length - 1) {
                MotionEvent up = MotionEvent.obtain(down, down + i * 20 + 10, MotionEvent.ACTION_UP, x, y, 0);
                view.dispatchTouchEvent(up);
                up.recycle();
            }
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The app keeps singletons holding the previous test's context and preferences; each test
     * starts like a fresh process.
     */
    static void freshProcess() {
        com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager.instance = null;
        com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper.instance = null;
        com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MySqliteDataController.instance = null;
        com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MySqliteDataController.mDatabase = null;
        com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MySqliteInstalledAppController.instance = null;
        com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock.resetLockView();
        com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock.mInstance = null;
        com.norvodex.lock.themes.data.theme.AppThemeHelper.mInstance = null;
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        com.norvodex.patternlock.lockthemes.applock.fingerprint.service.PhoneCallReceiver.lastState = android.telephony.TelephonyManager.CALL_STATE_IDLE;
        forgetPaperBooks();
    }

    /**
     * Paper caches its books (and their folder) statically: drop them so this test's Paper data
     * lives in this test's files folder, and no later test reads it.
     */
    static void forgetPaperBooks() {
        java.util.Map<?, ?> books = org.robolectric.util.ReflectionHelpers.getStaticField(io.paperdb.Paper.class, "mBookMap");
        books.clear();
    }

    /** The pattern of the finished setup: the top row and the middle of the right column. */
    static final String PATTERN = "[0,1,2,5]";
    static final int[] PATTERN_DOTS = {0, 1, 2, 5};

    /** The state setup leaves behind when it finished with PATTERN (AppSetupPasswordFragment). */
    static void finishSetupWithPattern() {
        com.norvodex.lock.themes.MyThemeModules themes = com.norvodex.lock.themes.MyThemeModules.getInstance();
        themes.setCurrentThemeIndex(app(), 4);
        themes.setCurrentTypeTheme(app(), 0);
        themes.setLockedPassword(app(), PATTERN);
        defaultPrefs().edit().putBoolean("IS_APP_SETUP_FINISHED", true).commit();
    }

    static void grantUsageAccess() {
        setUsageAccess(android.app.AppOpsManager.MODE_ALLOWED);
    }

    static void setUsageAccess(int mode) {
        android.app.AppOpsManager appOps = (android.app.AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                app().getPackageName(), mode);
    }

    /** Lets the main looper run, and background tasks finish, until the condition holds (10 s at most). */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list row whose app name is the given text. */
    static View rowOf(androidx.recyclerview.widget.RecyclerView list, String name) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View label = row.findViewById(tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.tv_name);
            if (label instanceof android.widget.TextView && name.contentEquals(((android.widget.TextView) label).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The app brought to the front, as the usage-stats service reports it. */
    static void bringToFront(String packageName) {
        android.app.usage.UsageStatsManager usm = (android.app.usage.UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent(org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName).setClass(packageName + ".MainActivity")
                .setTimeStamp(System.currentTimeMillis() - 500)
                .setEventType(android.app.usage.UsageEvents.Event.MOVE_TO_FOREGROUND).build());
    }

    private LockTestSupport() {
    }
}
