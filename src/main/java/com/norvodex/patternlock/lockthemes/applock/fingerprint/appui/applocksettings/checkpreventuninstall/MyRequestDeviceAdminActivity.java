/*
 * A transparent activity that switches the admin-based uninstall protection. If the admin is
 * already active it removes the admin, clears the saved flag and closes at once. Otherwise it
 * opens the system grant screen through MyPolicyManager and waits for the result.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvodex.lock.themes.utils.AppDebugLog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyRequestDeviceAdminActivity extends Activity {
    public MyPolicyManager policyManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_full_transparent);
        policyManager = MyPolicyManager.getInstance();
        AppDebugLog.logD("RequestDeviceAdminActivity onCreate");
        if (policyManager.isAdminActive(this)) {
            policyManager.disableAdmin(this);
            AppLockUtils.setPreventUninstallApp(false);
            finish();
        } else {
            MyPolicyManager.getInstance().requestDeviceAdmin(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppDebugLog.logD("RequestDeviceAdminActivity onActivityResult", requestCode, resultCode);
        // Only an accepted request with code 100 sets the flag; cancelling leaves it unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // set enable PreventUninstallApp.
            AppLockUtils.setPreventUninstallApp(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Always closes, whatever the result.
        finish();
    }
}
