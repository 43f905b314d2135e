/*
 * Receives broadcasts but does nothing with any intent delivered to it.
 */
package com.norvodex.lib.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiverLock extends BroadcastReceiver {

    @Override

    public void onReceive(Context context, Intent intent) {
    }

}
