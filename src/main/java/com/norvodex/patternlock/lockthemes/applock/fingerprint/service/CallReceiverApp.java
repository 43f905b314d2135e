/*
 * Shows or hides LockViewPhoneCallService in response to call-state callbacks from
 * PhoneCallReceiver. When an incoming call rings and the lock-incoming-call setting is on, it
 * stops any app lock view and starts the call lock view half a second later. The static
 * isIncomingCallRing flag records a ringing incoming call; every other callback clears it, and
 * ended or missed incoming calls also stop the call lock view.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.utility.DebugLog;

import java.util.Date;

public class CallReceiverApp extends PhoneCallReceiver {

    public final String TAG = CallReceiverApp.class.getSimpleName();

    /**
     * Static so it can be read without an instance; set only when an incoming call starts.
     */
    public static boolean isIncomingCallRing = false;

    @Override
    public void onIncomingCallStarted(final Context context, String number, Date start) {
        isIncomingCallRing = true;
        DebugLog.loge("");
        if (isIncomingCallRing) {
            if (MyDataManager.getInstance(context).isLockIncommingCall()) {
                // Nothing is started while a call lock view is already running, so repeated ring
                // callbacks do not stack views.
                if (!Utils.isServiceRunning(context, LockViewPhoneCallService.class)) {
                    if (Utils.isServiceRunning(context, LockViewService.class))
                        context.stopService(new Intent(context, LockViewService.class));
                    // The Handler uses the calling thread's looper. After 500 ms it stops any call
                    // lock view, then starts one with the fingerprint-hide extra on O and above.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLockViewPhoneCall(context);
                            Intent intent = new Intent(context, LockViewPhoneCallService.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent.putExtra("EXTRA_MUST_HIDE_FINGERPRINT", true);
                            }
                            ContextCompat.startForegroundService(context, intent);
                        }
                    }, 500);
                }
            } else {
                dismissLockViewPhoneCall(context);

            }
        } else {
            dismissLockViewPhoneCall(context);
        }
    }

    /**
     * Static helper that stops LockViewPhoneCallService only when it is running.
     */
    public static void dismissLockViewPhoneCall(Context context) {
        if (Utils.isServiceRunning(context, LockViewPhoneCallService.class)) {
            context.stopService(new Intent(context, LockViewPhoneCallService.class));
        }
    }

    @Override
    public void onIncomingCallEnded(Context context, String number, Date start, Date end) {
        isIncomingCallRing = false;
        dismissLockViewPhoneCall(context);
    }

    @Override
    public void onOutgoingCallStarted(Context context, String number, Date start) {
        isIncomingCallRing = false;
    }

    @Override
    public void onOutgoingCallEnded(Context context, String number, Date start, Date end) {
        isIncomingCallRing = false;
    }

    @Override
    public void onMissedCall(Context context, String number, Date start) {
        isIncomingCallRing = false;
        dismissLockViewPhoneCall(context);
    }

}
