/*
 * Starts AppCheckServicesLock on every broadcast through ContextCompat.startForegroundService,
 * which uses startForegroundService on Android O and later and startService before that.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class LockAlarmReceiver extends BroadcastReceiver {

  private String TAG = LockAlarmReceiver.class.getSimpleName();

  @Override public void onReceive(Context context, Intent intent) {
    ContextCompat.startForegroundService(context, new Intent(context, AppCheckServicesLock.class));
  }
}
