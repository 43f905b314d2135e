/*
 * Runs a single fingerprint check and reports the outcome over a local broadcast. onCreate calls
 * startAuth. Only when fingerprint is ready and enabled does startAuth register the "finish_now"
 * receiver and start the helper, so a null helper afterwards makes the activity finish at once.
 * Successes and failures go out as "com.example.result.authen" broadcasts with errorCode and
 * errorMessage extras. Success also finishes the activity. stopAuth releases the helper and the
 * receiver together, and it is reached from onDestroy or from a "finish_now" message.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

public class AuthFingerPrintActivityApp extends Activity implements FingerPrintAuthCallback {
    public final String TAG = AuthFingerPrintActivityApp.class.getSimpleName();
    public FingerPrintAuthHelper mFingerPrintAuthHelper;
    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context rather than from an activity.
     */
    public static void startMy(AppBaseApplication appBaseApplication) {
        appBaseApplication.startActivity(new Intent(appBaseApplication, AuthFingerPrintActivityApp.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_finger_print);
        View viewRoot = findViewById(R.id.view_root);
        // Tapping the root view closes the prompt without sending any result. onDestroy then stops
        // the helper.
        viewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        startAuth();
        // nothing to wait for when the fingerprint cannot be used
        if (mFingerPrintAuthHelper == null) {
            finish();
        }
    }

    /**
     * Needs both the system status READY_FOR_USE and the user setting. startAuth and onResume both
     * gate on this.
     */
    public final boolean isEnableAuthenFingerPrint() {
        //valid permission
        MyFingerPrintStatus myFingerPrintStatus = MyThemeAndroidUtils.myFingerPrintStatus(this);
        if (myFingerPrintStatus == MyFingerPrintStatus.READY_FOR_USE) {
            if (MyThemeModules.getInstance().isEnableUseFingerPrint(this)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Listens on "vidhi.demo.com.applock.action", which LockViewService sends. It is registered only in startAuth and
     * unregistered only in stopAuth.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String msg = intent.getStringExtra("errorMessage");
            // Only "finish_now" acts. stopAuth runs first so the receiver is unregistered before
            // the activity closes. Any other message, or a missing extra, is ignored.
            if ("finish_now".equals(msg)) {
                stopAuth();
                finish();
            }
        }
    };

    @Override
    public void onNoFingerPrintHardwareFound() {
    }

    @Override
    public void onNoFingerPrintRegistered() {
    }

    @Override
    public void onBelowMarshmallow() {
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        // Success is sent as code 442 with message "success". finish then leads to onDestroy,
        // which stops the helper.
        sendMessageStatusAuthen(442, "success");
        finish();
    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        // Failures are passed on unchanged and the activity stays open.
        sendMessageStatusAuthen(errorCode, errorMessage);
    }

    public void sendMessageStatusAuthen(int errorCode, String errorMessage) {
        Intent intent = new Intent("com.example.result.authen");
        // Add data
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("errorMessage", errorMessage);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void startAuth() {
        if (isEnableAuthenFingerPrint()) {
            Timber.d(TAG + " startAuth");
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("vidhi.demo.com.applock.action"));
            // The helper is created only here, so a null helper means authentication never
            // started. onCreate and stopAuth both rely on that.
            mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
            mFingerPrintAuthHelper.startAuth();
        }
    }

    public void stopAuth() {
        if (mFingerPrintAuthHelper != null) {
            Timber.d(TAG + " stopAuth");
            mFingerPrintAuthHelper.stopAuth();
            // Clearing the helper makes a second stopAuth call do nothing. That matters because
            // the "finish_now" path and onDestroy both call it, and unregisterReceiver must run
            // only once.
            mFingerPrintAuthHelper = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
    }

    @Override
    public void onDestroy() {
        Timber.d(TAG + " JDOEonDestroy");
        stopAuth();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d(TAG + " JDOEonREUSME");
        // Checked on every resume, so the prompt closes if the lock or fingerprint use was
        // switched off while paused.
        if (!ApplicationLockModules.getInstant().dataManager.isAppLockEnabled() || !isEnableAuthenFingerPrint()) {
            finish();
        }
    }
}
