package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

/**
 * The device-admin component MyPolicyManager activates for "prevent uninstall". The stored flag
 * follows what the system reports when admin is switched on or off from the system settings.
 */
public class SampleDeviceAdminReceiverApp extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        AppLockUtils.setPreventUninstallApp(true);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        AppLockUtils.setPreventUninstallApp(false);
    }
}
