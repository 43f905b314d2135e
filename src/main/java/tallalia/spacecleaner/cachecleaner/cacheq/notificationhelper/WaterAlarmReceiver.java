/*
 * Broadcast receiver with two jobs. On boot it schedules a daily alarm for itself through Utils.
 * On any other broadcast it scans the cache folders of launcher apps and posts a notification with
 * their total size. onReceive stores the context in c before getCatchList runs, and both
 * computeAppsCacheSize and getCatchList read that field. computeAppsCacheSize matches package
 * folders beside this app's own data folder, sizes each match with getFolderSize and adds the
 * bytes into the shared msize field. getCatchList refills the list field, saves the app count,
 * formats msize and shows it in a custom notification.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.notificationhelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tallalia.spacecleaner.cachecleaner.cacheq.MainActivity;
import tallalia.spacecleaner.cachecleaner.cacheq.apphelp.AppCache;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class WaterAlarmReceiver extends BroadcastReceiver {
    /**
     * Launcher packages equal to an entry here, compared case-sensitively, are skipped before any
     * folder is measured.
     */
    public static final String[] EXCLUDED_PACKAGE_NAMES = {
            "com.virus.remove.china.unwanted",
            "com.virus.remove.china.unwanted.batterysaver",
            "com.liquidum.rocketvpn",
            "com.virus.remove.china.unwanted.castbox",
            "com.virus.remove.china.unwanted.hexlock"
    };

    /**
     * Refilled by getCatchList on each run; the field and the method share this name, and only the
     * call parentheses tell them apart.
     */
    public ArrayList<AppCache> computeAppsCacheSize = new ArrayList<>();
    /**
     * Running byte total that computeAppsCacheSize adds to for each matched folder and that
     * getCatchList formats for the notification; neither method resets it.
     */
    public long msize = 0;
    /**
     * Context stored by onReceive; computeAppsCacheSize loads icons through it and getCatchList
     * uses it throughout, so onReceive must set it first.
     */
    public Context c;


    // Recursively sums the sizes of all entries below the given directory.
    public static long getFolderSize(File file) {
        long size = 0;
        // A null file gives 0. listFiles returns null for a plain file or an unreadable folder, so
        // those also give 0.
        if (file != null) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File entry : listFiles) {
                    long entrySize;
                    // A folder counts its own length() plus everything below it; e.g. a folder
                    // reporting 4096 that holds one 100-byte file adds 4196.
                    if (entry.isDirectory()) {
                        entrySize = entry.length();
                        entrySize += getFolderSize(entry);
                    } else {
                        entrySize = entry.length();
                    }
                    size += entrySize;
                }
            }
        }
        return size;
    }

    // Collects the apps whose cache folder next to this app's data folder holds more than 4096 bytes.
    public ArrayList computeAppsCacheSize(Context context) {

        ArrayList apps = new ArrayList();
        PackageManager packageManager = context.getPackageManager();

        // Default preferences hold per-app flags keyed by the AppCache simple name followed by the
        // package name, read as true when absent.
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);

        List resolveInfos = Utils.getLauncherActivities(context);

        // Without an external cache directory there is no base path to climb from, so an empty
        // list is returned.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            return apps;
        }

        // Two getParentFile steps climb from .../Android/data/<this package>/cache up to
        // .../Android/data, so listFiles returns the per-package folders that sit beside this
        // app's own folder.
        File[] listFiles = externalCacheDir.getParentFile().getParentFile().listFiles();

        // If either the launcher list or the folder listing is null, the scan ends with an empty
        // result.
        if (resolveInfos == null || listFiles == null) {
            return apps;
        }
        for (ResolveInfo next : (List<ResolveInfo>) resolveInfos) {
            boolean isPackageExcluded = false;
            // Linear scan of the exclusion table; a single hit skips the whole app.
            for (String byPassPackage : EXCLUDED_PACKAGE_NAMES) {
                if (next.activityInfo.packageName.equals(byPassPackage)) {
                    isPackageExcluded = true;
                    break;
                }
            }
            if (!isPackageExcluded) {
                AppCache appCache = new AppCache();
                // Label shown to the user is the app label followed by the localized cache string.
                appCache.name = (next.loadLabel(packageManager).toString() + " " + context.getString(R.string.cache));

                appCache.applogo = (next.loadIcon(this.c.getPackageManager()));
                appCache.label = (next.activityInfo.packageName);
                appCache.packagename = appCache.label;
                boolean isSelected = mSharedPreference.getBoolean(AppCache.class.getSimpleName() + appCache.label, true);
                int fileCount = listFiles.length;
                for (int u = 0; u < fileCount; u++) {

                    File file = listFiles[u];
                    // Only the folder named exactly like the package counts; its cache subfolder
                    // size goes both into msize and onto appCache.
                    if (file.getName().equals(next.activityInfo.packageName)) {
                        msize = ((getFolderSize(new File(file.getAbsolutePath() + "/cache")))+msize);
                        appCache.cacheSize = getFolderSize(new File(file.getAbsolutePath() + "/cache"));
                    }
                }
                // Apps with 4096 bytes of cache or less are left out; e.g. 4096 is dropped and
                // 4097 is kept.
                if (appCache.cacheSize > 4096) {
                    apps.add(appCache);

                }
            }
        }
        return apps;
    }

    public void getCatchList() {

        int size;
        // Clearing before addAll makes the list hold only this scan's apps.
        computeAppsCacheSize.clear();
        computeAppsCacheSize.addAll(computeAppsCacheSize(c));
        size = computeAppsCacheSize.size();

        if (size > 0) {

            // The number of apps found is saved under cachelength in the private cache_prefs file;
            // apply writes it asynchronously.
            SharedPreferences sharedpreferences = c.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt("cachelength", size);
            editor.apply();

            // The notification is built only when the running byte total is positive.
            if (msize > 0) {

                final String name;

                if (msize <= 0) {
                    name = "0 Byte";
                } else {
                    String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
                    // digitGroups is the largest power of 1024 not above msize. For 5,000,000:
                    // 6.699 / 3.010 = 2.22, truncated to 2, and 5,000,000 / 1,048,576 = 4.77,
                    // shown as 4.8 MB.
                    int digitGroups = (int) (Math.log10(msize) / Math.log10(1024));
                    // The ###0.# pattern keeps at most one decimal and drops a zero one; e.g. 2048
                    // bytes gives "2 kB".
                    name = new DecimalFormat("###0.#").format(msize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
                }

                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Intent intent = new Intent(c, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Notification channels exist only from API 26, so the high-importance
                // CACHE_CHANNEL is created only there. Creating the same id again on later runs
                // does not add a second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
                    String NOTIFICATION_CHANNEL_ID = "CACHE_CHANNEL";
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setLightColor(Color.BLUE);
                    notificationChannel.setDescription(NOTIFICATION_CHANNEL_ID);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }

                // The stack builder places MainActivity's declared parents under the intent, so
                // Back from the opened screen follows that hierarchy.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(c);
                stackBuilder.addParentStack(MainActivity.class);
                stackBuilder.addNextIntent(intent);
                // Request code 100 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and
                // refreshes its extras on each run.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(100, PendingIntent.FLAG_UPDATE_CURRENT);

                ((BitmapDrawable) c.getResources().getDrawable(R.drawable.ic_logonot)).getBitmap();

                // The custom layout shows only the formatted size, in txtnamesave.
                RemoteViews mRemoteView = new RemoteViews(c.getPackageName(), R.layout.laynotification);
                mRemoteView.setTextViewText(R.id.txtnamesave, (name));
                // This channel id must match the one created above, or the notification cannot
                // post on API 26 and later.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(c, "CACHE_CHANNEL");
                mBuilder.setLights(Color.BLUE, 0, 0);
                // Values alternate wait and vibrate durations in milliseconds, starting with a
                // 1000 ms wait.
                long[] pattern = {1000, 2000, 3000, 4000};
                mBuilder.setVibrate(pattern);
                mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                mBuilder.setSmallIcon(R.drawable.ic_deletenoti);
                mBuilder.setContent(mRemoteView);
                // Tapping the notification both opens the content intent and dismisses the
                // notification.
                mBuilder.setAutoCancel(true);
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
                mBuilder.setContentIntent(resultPendingIntent);
                NotificationManager notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

                // The 500 ms vibration and the post happen only when the notification manager is
                // available.
                if (notificationManager != null) {
                    final Vibrator vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(500);
                    }
                    // The fixed id 100 makes each run replace the earlier cache notification
                    // instead of stacking a new one.
                    notificationManager.notify(100, mBuilder.build());
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // c must be set before getCatchList, which reads it for preferences, resources and system
        // services.
        this.c = context;
        if (intent.getAction() != null && context != null) {
            // BOOT_COMPLETED, in any letter case, only schedules the daily alarm, passing 8 and 0.
            // Every other action runs the scan, and so does a broadcast with no action.
            if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                Utils.scheduleDailyAlarm(context, WaterAlarmReceiver.class, 8, 0);
            } else {
                getCatchList();
            }

        }else {
            getCatchList();
        }
    }
}
