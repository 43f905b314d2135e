/*
 * Manages this app's device administrator status through the platform DevicePolicyManager. A
 * single shared instance caches the policy manager service and the admin component built from
 * SampleDeviceAdminReceiverApp, and the other methods ask through these two getters. It can check
 * whether the admin is active, remove it, or open the system screen that asks the user to grant
 * it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.utility.DebugLog;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyPolicyManager {

    @SuppressLint("StaticFieldLeak")
    public static MyPolicyManager instance;
    public DevicePolicyManager mDevicePolicyManager;
    public ComponentName adminComponent;

    public static MyPolicyManager getInstance() {
        if (instance == null) {
            instance = new MyPolicyManager();
        }
        return instance;
    }

    /**
     * Looked up once from the application context and then reused for any later context.
     */
    public final DevicePolicyManager getDevicePolicyManager(Context context) {
        if (mDevicePolicyManager == null) {
            mDevicePolicyManager = (DevicePolicyManager) context.getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        }
        return mDevicePolicyManager;
    }

    public final ComponentName getAdminComponent(Context context) {
        if (adminComponent == null) {
            // Built from whichever context reaches this first; later calls return that same
            // component.
            adminComponent = new ComponentName(context, SampleDeviceAdminReceiverApp.class);
        }
        return adminComponent;
    }

    public boolean isAdminActive(Context context) {
        return getDevicePolicyManager(context).isAdminActive(getAdminComponent(context));
    }

    public void disableAdmin(Context context) {
        try {
            getDevicePolicyManager(context).removeActiveAdmin(getAdminComponent(context));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Does nothing for a null context or when the admin is already active.
     */
    public void requestDeviceAdmin(Context context) {
        if (context == null) {
            return;
        }
        if (getDevicePolicyManager(context).isAdminActive(getAdminComponent(context))) {
            // if already active admin or admin permission is enable.
            return;
        }
        // Records before launch that the system admin screen is about to show.
        AppCheckServicesLock.setIsDeviceAdminScreenShowing(context, true);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                getAdminComponent(context));
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                context.getString(R.string.active_device_admin_explanation));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            // Without an Activity there is no result callback, so the outcome is not recorded
            // here.
            context.startActivity(intent);
        }
    }
}
