/*
 * A confirmed password switches the app lock setting off and closes this activity together with
 * those of the same affinity below it, or only this one before Lollipop. It then starts
 * AppCheckServicesLock, as a foreground service from API 26, where starting services from the
 * background is restricted.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;

public class StopAppLockInMainForgeGroundActivity extends UnlockAppCheckOnResume2Activity {
    @Override
    public void onPasswordConfirmed(String password) {
        mDataManager.setAppLockEnable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            finishAffinity();
        }else{
            finish();
        }
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(getApplicationContext(),new Intent(getApplicationContext(), AppCheckServicesLock.class));
        } else {
            startService(new Intent(getApplicationContext(), AppCheckServicesLock.class));
        }
    }
}
