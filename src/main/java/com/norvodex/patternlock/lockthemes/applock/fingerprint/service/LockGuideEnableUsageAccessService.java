/*
 * Runs as a started, unbound service that keeps itself in the foreground and, when destroyed,
 * removes promptsView from the WindowManager if that field is set. On Android O and later
 * onStartCommand creates a low-importance channel with sound, lights and vibration off and posts
 * ongoing notification 15. Earlier versions post no notification.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockGuideEnableUsageAccessService extends Service {
  private String TAG = LockGuideEnableUsageAccessService.class.getSimpleName();
  public View promptsView;
  public WindowManager windowManager;

  @SuppressLint("InlinedApi") @Override public void onCreate() {
    super.onCreate();
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
  }

  @Override public void onDestroy() {
    // removeView throws if the view is not attached, so that error is ignored before
    // super.onDestroy runs.
    try {
      if (promptsView != null && windowManager != null) {
        windowManager.removeView(promptsView);
      }
    } catch (Exception e) {
    }
    super.onDestroy();
  }

  @Nullable @Override public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String CHANNEL_ONE_ID = "app_lock_guide";
      String CHANNEL_ONE_NAME = "AppLock Guide Screen Service";

      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
      notificationBuilder.setOngoing(true);
      notificationBuilder.setContentTitle(getString(R.string.app_name));
      notificationBuilder.setContentText(getString(R.string.action_lock_screen));
      notificationBuilder.setSmallIcon(R.drawable.ic_notification);
      notificationBuilder.setSound(null);
      notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);

      // Creating a channel whose id already exists does not duplicate it, so repeated starts can
      // run this safely each time.
      NotificationChannel notificationChannel =
          new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME,
              NotificationManager.IMPORTANCE_LOW);
      notificationChannel.setSound(null, null);
      notificationChannel.enableLights(false);
      notificationChannel.enableVibration(false);

      NotificationManager notificationManager =
          (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(notificationChannel);
      startForeground(15, notificationBuilder.build());
    }
    // START_STICKY asks the system to recreate the service after its process is killed and call
    // onStartCommand again, possibly with a null intent.
    return START_STICKY;
  }
}
