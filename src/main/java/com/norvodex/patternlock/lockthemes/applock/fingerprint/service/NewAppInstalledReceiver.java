package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import org.greenrobot.eventbus.EventBus;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Registered at run time for PACKAGE_ADDED: when a new app is installed it asks, over other apps,
 * whether to lock it. The lock button locks it; the other button and the back key only close the
 * dialog.
 */
public class NewAppInstalledReceiver extends BroadcastReceiver {

    public static AlertDialog sDialog;
    public static String sNewPackageName;
    public static Context sContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null
                || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        MyDataManager dataManager = MyDataManager.getInstance(context);
        if (!dataManager.isAppLockEnabled() || !dataManager.isAskLockingNewApp()) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        if (packageName == null || packageName.equals(context.getPackageName())
                || dataManager.getAppsLocked().contains(packageName)) {
            return;
        }
        showDialogToAskForNewAppInstalled(context.getApplicationContext(), packageName);
    }

    public static void showDialogToAskForNewAppInstalled(Context context, String packageName) {
        // a receiver has no window of its own: the dialog needs the overlay permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        dismissDialog();
        sContext = context;
        sNewPackageName = packageName;
        String appName = packageName;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            appName = String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception ignored) {
        }
        sDialog = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(R.string.app_name)
                .setMessage(context.getString(R.string.msg_ask_lock_new_app_installed, appName))
                .setPositiveButton(R.string.action_lock, NewAppInstalledReceiverClickListener.INSTANCE)
                .setNegativeButton(R.string.action_cancel, null)
                .setOnKeyListener(NewAppInstalledReceiverKeyListener.INSTANCE)
                .create();
        sDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        sDialog.show();
    }

    /**
     * The lock button: locks the new app and tells the app list.
     */
    public static void handleDialogClick() {
        if (sContext != null && sNewPackageName != null) {
            MyDataManager.getInstance(sContext).addLocked(sNewPackageName);
            EventBus.getDefault().post(MyEventLock.APPS_LOCKED_CHANGED);
        }
        dismissDialog();
    }

    /**
     * The back key closes the dialog without locking.
     */
    public static void handleDialogKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
        }
    }

    public static void dismissDialog() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
