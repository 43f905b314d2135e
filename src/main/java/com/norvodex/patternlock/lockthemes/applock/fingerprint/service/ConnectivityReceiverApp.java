/*
 * Starts AppCheckServicesLock as a foreground service for any broadcast it gets. The intent has no
 * action, so onStartCommand takes its else branch.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class ConnectivityReceiverApp extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startIntent = new Intent(context, AppCheckServicesLock.class);
        ContextCompat.startForegroundService(context, startIntent);
    }
}
