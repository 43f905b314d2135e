/*
 * Runs as a sticky foreground service that checks every 200 ms which app most recently came to the
 * foreground, then starts or stops LockViewService over it. updateTask reloads the locked-app list
 * and calls isConcernedAppIsInForegroundNow. It acts on the 91/92/90 result, using the
 * "previousAppLocked" preference so one app's lock is shown once, not on every tick. Unlock state
 * is shared through preferences and a Paper book holding last-unlock times, the auto-lock timeout
 * and an all-unlocked flag. Receivers registered in onCreate and unregistered in onDestroy handle
 * password reset, show-lock requests, screen events and clock changes. Task removal or a clock
 * change schedules a restart one second later.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.AuthFingerPrintActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs.PreferencesHelperl;
import com.utility.DebugLog;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

import unnamed.CommonUtils;

public class AppCheckServicesLock extends Service {

    /**
     * Held statically and set to null by resetLockView when this service is destroyed; nothing in
     * this class assigns them.
     */
    @SuppressLint("StaticFieldLeak")
    public static View sLockView;
    @SuppressLint("StaticFieldLeak")
    public static View sLockViewLandscape;
    /**
     * Reloaded from dataManager().getAppsLocked() at the start of every timer tick; when null or
     * empty, no app is ever locked.
     */
    public List<String> mListAppsNeedLock;
    public Timer timer;
    /**
     * A clock or time-zone change schedules a restart before calling stopSelf, so the alarm is set
     * while this instance is still alive.
     */
    public BroadcastReceiver changeTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                selfRestartThisService();
                stopSelf();
            }
        }
    };

    /**
     * Scans the services reported by ActivityManager for this class name; on newer Android that
     * list covers the caller's own services, which still includes this one.
     */
    public static boolean isAmRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(AppCheckServicesLock.class.getName())) {
                return true;
            }
        }
        return false;
    }

    public static void resetLockView() {
        sLockView = null;
        sLockViewLandscape = null;
    }

    public Context mContext = null;
    /**
     * Package chosen for locking on the last 91 result; it starts empty so updateTask can compare
     * it with "previousAppLocked" before any lock.
     */
    public String mCurrentAppNeedLock = "";
    /**
     * Last non-empty top package seen, kept so its unlock time can be saved when the user moves to
     * another app; null until the first detection.
     */
    public String mCurrentPackageName;
    public ActivityManager activityManager;
    public ScreenStateReceiver mScreenReceiver;

    /**
     * Stored in preferences; isConcernedAppIsInForeground reads it to leave the lock state
     * unchanged while Settings is on top, and clears it once another app is detected.
     */
    public static void setIsDeviceAdminScreenShowing(Context context, boolean state) {
        MyDataManager.getInstance(context).mPrefs.saveBoolean("isDeviceAdminScreenShowing", state);
    }

    /**
     * The action string is matched in onStartCommand, which calls startForeground on Android O and
     * above as a foreground start requires.
     */
    public static void startMy(Context context) {
        Intent startIntent = new Intent(context, AppCheckServicesLock.class);
        startIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
        ContextCompat.startForegroundService(context, startIntent);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppBaseApplication.languageContext(newBase));
    }

    public MyDataManager dataManager() {
        return MyDataManager.getInstance(getApplicationContext());
    }

    /**
     * Stops LockViewService only if it is running, so it can be called on every tick without
     * effect when no lock is shown.
     */
    public void dismissLockView() {
        if (Utils.isServiceRunning(mContext, LockViewService.class))
            stopService(new Intent(mContext, LockViewService.class));
    }

    /**
     * On Lollipop and above, walks the usage events of the last 10 seconds and keeps the package
     * of the latest MOVE_TO_FOREGROUND event, skipping the unlock activity. For example, events
     * for A, then B, then the unlock screen give B. It returns "" when no event qualifies.
     */
    public String getLauncherTopApp(Context context, ActivityManager activityManager) {
        String launcherApp = "";
        String foregroundTaskPackageName = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningTaskInfo> foregroundTaskInfo = activityManager.getRunningTasks(1);
            if (foregroundTaskInfo != null && !foregroundTaskInfo.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                foregroundTaskPackageName = foregroundTaskInfo.get(0)
                        .topActivity.getPackageName();

            return foregroundTaskPackageName;
        } else {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            UsageEvents.Event event = new UsageEvents.Event();

            // An app that came forward more than 10 seconds ago and has not moved since gives "",
            // which the caller treats as no change (90).
            UsageEvents appList = usageStatsManager.queryEvents(time - 10000, time);
            while (appList.hasNextEvent()) {
                appList.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    // The unlock screen itself is not reported as the top app
                    if (!event.getClassName().endsWith(AuthFingerPrintActivityApp.class.getSimpleName())) {
                        launcherApp = event.getPackageName();
                    }
                }
            }
            if (!TextUtils.isEmpty(launcherApp)) {
                return launcherApp;
            } else {
                return "";
            }
        }
    }

    // Returns 91 when the foreground app must be locked, 92 when no lock is needed
    // and 90 when the current lock state is left unchanged.
    public final int isConcernedAppIsInForeground() {
        String launcherTopApp = getLauncherTopApp(this, activityManager);
        // Empty means no recent foreground event, so nothing changes except the Utils.saveLastUnlockedTime call.
        if (launcherTopApp.isEmpty()) {
            if (dataManager().mPrefs.prefs.getBoolean("isCurrentAppUnlocked", false))
                Utils.saveLastUnlockedTime(mCurrentPackageName);
            return 90;
        }

        // Settings counts as the device-admin screen only while the flag is set; otherwise the
        // flag is cleared so a later visit to Settings is judged normally.
        boolean isDeviceManagerScreen = "com.android.settings".equals(launcherTopApp)
                && dataManager().mPrefs.prefs.getBoolean("isDeviceAdminScreenShowing", false);
        if (!isDeviceManagerScreen) {
            setIsDeviceAdminScreenShowing(mContext, false);
            isDeviceManagerScreen = false;
        }
        if (isDeviceManagerScreen) return 90;

        //kiem tra xem app lock co dang o phia truoc hay ko
        if (getPackageName().equals(launcherTopApp)) {
            // The lock app itself on top gives 92 at once, before any unlock time is saved or
            // mCurrentPackageName changes.
            return 92;
        }

        // Records the moment the package installer was last seen on top, keyed by its package
        // name.
        if ("com.google.android.packageinstaller".equals(launcherTopApp)) {
            PreferencesHelperl prefsHelper = dataManager().mPrefs;
            long now = System.currentTimeMillis();
            prefsHelper.editor = prefsHelper.prefs.edit();
            prefsHelper.editor.putLong("com.google.android.packageinstaller", now);
            prefsHelper.editor.apply();
        }

        // On a switch to a different app, the previous package is passed to Utils.saveLastUnlockedTime while it is
        // still known.
        if (!launcherTopApp.equals(mCurrentPackageName)
                && dataManager().mPrefs.prefs.getBoolean("isCurrentAppUnlocked", false)) {
            Utils.saveLastUnlockedTime(mCurrentPackageName);
        }

        // Updated only after the switch check above, so the previous package is still available to
        // that check.
        mCurrentPackageName = launcherTopApp;

        String topPackageName = mCurrentPackageName;
        boolean isUnlockedByTime = false, isAllAppUnlocked = false;

        // Per-package last-unlock timestamps and the auto-lock timeout in milliseconds (0 when
        // unset). A timeout of -1 means any recorded unlock holds until ScreenStateReceiver clears
        // the times on screen-on.
        HashMap<String, Long> hashMapTime = Paper.book().read("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", new HashMap<>());
        int autoLockTime = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
        if (autoLockTime == -1) {
            isAllAppUnlocked = Paper.book().read("KEY_IS_ALL_APP_UNLOCKED", false);
            "isAllAppUnlocked: ".concat(String.valueOf(isAllAppUnlocked));
        }
        if (!isAllAppUnlocked && hashMapTime.containsKey(topPackageName)) {
            if (autoLockTime == -1) {
                isUnlockedByTime = true;
            } else {
                Long lastTimeUnlocked = hashMapTime.get(topPackageName);
                if (lastTimeUnlocked == null) lastTimeUnlocked = 0L;
                // Example: timeout 30000 and an unlock at 1,000,000 keep the app unlocked until
                // 1,030,000; with timeout 0 a past unlock never qualifies.
                if (System.currentTimeMillis() < lastTimeUnlocked + autoLockTime) {
                    isUnlockedByTime = true;
                }
            }
        }

        boolean needLock = false;
        // A lock is needed only when the app is neither time-unlocked nor covered by the
        // all-unlocked flag, and it appears in the locked list.
        if (!isUnlockedByTime && !isAllAppUnlocked) {
            if (!TextUtils.isEmpty(mCurrentPackageName)) {
                if (!Utils.isEmptyList(mListAppsNeedLock)) {
                    if (mListAppsNeedLock.contains(mCurrentPackageName)) {
                        mCurrentAppNeedLock = mCurrentPackageName;
                        needLock = true;
                    }
                }
            }
        }
        // Every non-lock result marks the current app unlocked and passes it to
        // Utils.saveLastUnlockedTime, so the timestamp keeps moving while the app stays on top.
        if (!needLock) {
            dataManager().saveIsCurrentAppUnlocked(true);
            Utils.saveLastUnlockedTime(mCurrentPackageName);
        }

        return needLock ? 91 : 92;
    }

    /**
     * Any exception becomes 90; an exception escaping a TimerTask would cancel the Timer and stop
     * all later checks.
     */
    public int isConcernedAppIsInForegroundNow() {
        try {
            return isConcernedAppIsInForeground();
        } catch (Exception ex) {
            DebugLog.loge(ex);
            return 90;
        }
    }

    /**
     * Runs on the Timer's own thread rather than the main thread; a 90 result falls through the
     * switch and changes nothing.
     */
    public TimerTask updateTask = new TimerTask() {
        @Override
        public void run() {
            if (dataManager() == null || !dataManager().isAppLockEnabled()) return;

            mListAppsNeedLock = dataManager().getAppsLocked();
            int foregroundPackageID = isConcernedAppIsInForegroundNow();
            switch (foregroundPackageID) {
                case 91:
                    // The lock is shown only when this app differs from the one last locked. A
                    // locked app staying in front therefore triggers showLockView once, not every
                    // 200 ms.
                    if (!mCurrentAppNeedLock.matches(dataManager().mPrefs.prefs.getString("previousAppLocked", ""))) {
                        DebugLog.loge(CommonUtils.newBuilderFromText("\n-----------------\nshowLockView for app: ").append(mCurrentAppNeedLock)
                                .append("\n-----------------\n").toString());
                        showLockView();
                        dataManager().savePreviousAppLocked(mCurrentAppNeedLock);
                    }
                    break;
                case 92:
                    dismissLockView();
                    // Clearing the stored app lets the same app be locked again after the user
                    // leaves it and comes back.
                    dataManager().savePreviousAppLocked("");
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.loge("AppCheckServices - onCreate");

        mContext = getApplicationContext();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // Cleared at creation so the first locked app detected by this instance is shown.
        dataManager().mPrefs.saveString("previousAppLocked", "");

        // Timer to check app status
        timer = new Timer("AppCheckServices");
        // First run after 200 ms, then every 200 ms until onDestroy cancels the timer.
        timer.schedule(updateTask, 200L, 200L);

        // Register receiver for reset pass
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS");
        intentFilter.addAction("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
        // Only this app sends these actions; from Android 13 the receiver can be kept from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, intentFilter);
        }

        IntentFilter lockView = new IntentFilter();
        lockView.addAction(Intent.ACTION_SCREEN_ON);
        lockView.addAction(Intent.ACTION_SCREEN_OFF);
        lockView.addAction(Intent.ACTION_USER_PRESENT);

        mScreenReceiver = new ScreenStateReceiver();
        registerReceiver(mScreenReceiver, lockView);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(changeTimeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.loge("AppCheckServices - onDestroy");

        // The timer is cancelled before the receivers are removed, so no tick can start a lock
        // view after teardown begins.
        timer.cancel();
        timer = null;

        unregisterReceiver(mReceiver);

        if (mScreenReceiver != null) {
            unregisterReceiver(mScreenReceiver);
        }

        unregisterReceiver(changeTimeReceiver);
        // Any lock view is stopped and the static views dropped, so nothing stays on screen after
        // this service ends.
        dismissLockView();
        resetLockView();
    }

    /**
     * Sets a one-shot alarm for one second later to start this class again. Elapsed realtime is
     * used, so a wall-clock change, which also triggers this method, does not move the alarm.
     */
    public void selfRestartThisService() {

        Intent restartServiceIntent = new Intent(getApplicationContext(),
                this.getClass());

        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1001,
                restartServiceIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        alarmService.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 1000,
                restartServicePendingIntent);


    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        // Called when the app's task is removed from recents; the restart alarm is set before the
        // default handling runs.
        Timber.e("onTaskRemoved");
        selfRestartThisService();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground is called at once on O and above to meet the foreground-start deadline.
        // The branches below may call it again, which updates the same notification id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService();
        }

        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "ACTION_START_FOREGROUND_SERVICE":
                    if (dataManager().isAppLockEnabled() && dataManager().isAppLockEnabled()) {
                        startForegroundService();
                    }
                    break;
                case "ACTION_STOP_FOREGROUND_SERVICE":
                    if (dataManager().isAppLockEnabled() && dataManager().isAppLockEnabled()) {
                        startForegroundService();
                    }
                    break;
            }
        } else if (flags == 0) {
            if (dataManager().isAppLockEnabled() && dataManager().isAppLockEnabled()) {
                startForegroundService();
            }
        }
        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    /**
     * Builds a silent notification from a custom layout that opens StartupMyActivityLock when
     * tapped. On O and above it creates the notification channel first, and creating an existing
     * channel again does not add a second one. Id 142 is constant, so repeated calls replace one
     * notification.
     */
    public final void startForegroundService() {
        SharedPreferences preferences = getSharedPreferences("lock_pref", MODE_PRIVATE);
        getApplicationContext();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        Intent notificationIntentOpenApp = new Intent(AppCheckServicesLock.this,
                StartupMyActivityLock.class);
        PendingIntent pendingOpenAPpIntent = PendingIntent.getActivity(this, 0, notificationIntentOpenApp, PendingIntent.FLAG_IMMUTABLE);

        RemoteViews cl = new RemoteViews(getPackageName(), R.layout.item_notification_foreground);

        Notification.Builder builder = new Notification.Builder(this)
                .setSound(null)
                .setSmallIcon(
                        R.drawable.ic_notification)
                .setContentIntent(
                        pendingOpenAPpIntent)
                .setContent(cl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationChannel channel = new NotificationChannel(
                    "app_lock_checking",
                    "AppLock Checking Service",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            builder.setChannelId("app_lock_checking"); // Channel ID

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = builder.build();
        // Start foreground service.
        startForeground(142,
                notification);
    }

    /**
     * Marks the app locked and stores its package under "APP_ID_NEED_LOCK" before any view starts.
     * It then stops a running LockViewService and starts a new one only when overlays are allowed;
     * below Android M overlays count as allowed.
     */
    public void showLockView() {
        dataManager().saveIsCurrentAppUnlocked(false);
        MyDataManager.getInstance(mContext).mPrefs.saveString("APP_ID_NEED_LOCK", mCurrentAppNeedLock);

        dismissLockView();

        boolean canDrawOverlays = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canDrawOverlays = Settings.canDrawOverlays(mContext);
        }
        if (canDrawOverlays) {
            Intent intent = new Intent(mContext, LockViewService.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextCompat.startForegroundService(mContext, intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Registered in onCreate for two app-defined actions: a successful password reset stops the
     * lock view and a show request starts it.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.d("AppCheckServices onReceive %s", intent.getAction());
            if (TextUtils.equals(intent.getAction(), "INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS")) {
                dismissLockView();
            } else if (TextUtils.equals(intent.getAction(), "INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP")) {
                showLockView();
            }
        }
    };

    /**
     * On screen-on, unless either call flag is set, clears "previousAppLocked" so the app in front
     * is locked again. When the timeout is -1 it also clears all unlock times and the all-unlocked
     * flag, so each locked app asks again.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        public volatile boolean wasDialing = false;
        public volatile boolean wasRinging = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (intent.getAction() == null) return;

            String action = intent.getAction();
            DebugLog.loge(action);

            if (!TextUtils.isEmpty(action)) {
                if (action.equals(Intent.ACTION_SCREEN_ON) || action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                    if (!wasDialing && !wasRinging) {
                        DebugLog.loge("");

                        int autoLockTime = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
                        if (autoLockTime == -1) {
                            PreferencesThemeHelperLock.getInstance(getApplicationContext()).saveBoolean("KEY_APP_IS_UNLOCKED", false);
                            Utils.clearLastUnlockedTimes();
                            Utils.setAllAppUnlocked(false);
                        }
                        MyDataManager.getInstance(getApplicationContext()).mPrefs
                                .saveString("previousAppLocked", "");
                    }
                }
            }
        }

    }

}
