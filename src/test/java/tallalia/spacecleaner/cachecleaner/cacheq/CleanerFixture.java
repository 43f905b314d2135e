package tallalia.spacecleaner.cachecleaner.cacheq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import tallalia.spacecleaner.cachecleaner.cacheq.fragments.AdvanceFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.fragments.HomeFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;

/** The phone the cleaner tests run on: fake installed apps, their cache folders and files. */
final class CleanerFixture {
    private CleanerFixture() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app keeps its scan state in statics; a new test is a new start of the app. */
    static void freshStart() {
        // Scans an earlier test started may still run on AsyncTask's pool and add to the static
        // lists below: let them end first.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        MainActivity.appmyList.clear();
        MainActivity.installedapps.clear();
        MainActivity.i = 0;
        Constants.appcachemlist.clear();
        Constants.resulltmm.clear();
        for (java.util.List<?> list : java.util.Arrays.asList(HomeFragment.results, HomeFragment.resultslog,
                HomeFragment.resultsempty, HomeFragment.resultsthumb, HomeFragment.resultsapk,
                HomeFragment.resultsapkhome, HomeFragment.resultsinstapk, HomeFragment.resultsinstapkhome,
                HomeFragment.installedapps, AdvanceFragment.resultsdoc, AdvanceFragment.resultsarch,
                AdvanceFragment.resultslarge, AdvanceFragment.resultslargehome, AdvanceFragment.resultsimg,
                AdvanceFragment.resultsvid, AdvanceFragment.resultsvidhome, AdvanceFragment.resultsaud,
                AdvanceFragment.resultsaudhome)) {
            list.clear();
        }
    }

    /** Installs a launcher app whose external cache folder holds one file of the given size. */
    static File installAppWithCache(String packageName, String label, int cacheBytes) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);

        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        launcher.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);

        File cache = cacheDirOf(packageName);
        if (cacheBytes > 0) {
            write(new File(cache, "blob.bin"), cacheBytes);
        }
        return cache;
    }

    /** {@code <external>/Android/data/<pkg>/cache}, next to this app's own external cache. */
    static File cacheDirOf(String packageName) {
        File data = app().getExternalCacheDir().getParentFile().getParentFile();
        return new File(data, packageName + "/cache");
    }

    static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Lets the main looper run in steps of 50 ms until done, for at most maxMillis of the phone's
     * clock and at least as long in real time (background scans run on real threads).
     */
    static void runUntil(BooleanSupplier done, long maxMillis) {
        long start = System.currentTimeMillis();
        for (long t = 0; !done.getAsBoolean()
                && (t < maxMillis || System.currentTimeMillis() - start < maxMillis); t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Every TextView text under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** Forgets the activities started so far (Robolectric keeps every start of a test). */
    static void clearStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** What the user's last action started: call clearStarted before the action. */
    static Intent lastStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String lastStartedClass(Activity activity) {
        Intent last = lastStarted(activity);
        return last == null || last.getComponent() == null ? null : last.getComponent().getClassName();
    }
}
