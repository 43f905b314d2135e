/*
 * Shows a one-time prompt on devices from a fixed list of manufacturers and, when the user
 * confirms, starts a manufacturer-specific settings screen. checkEnableRestartService makes the
 * decision from Build.MANUFACTURER and two stored flags in MyDataManager. It builds the dialog and
 * keeps it in the static mDialog. Its positive button calls startEnableRestartService, which
 * chooses an explicit component by manufacturer and starts it. The held dialog is released by
 * destroyDialog and, when the prompt was shown from an Activity, also by a lifecycle callback that
 * runs when that Activity is destroyed.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class ChinaAppDeviceUtilsLock {

    public static AlertDialog mDialog;

    /**
     * Compares the manufacturer case-insensitively against six fixed names, so "HUAWEI" matches
     * "huawei". The same six names select the branches in startEnableRestartService. A name added
     * here without a matching branch there would show the prompt, but confirming it would return
     * false.
     */
    public static boolean isChinaDevice() {
        String mobile_manufaturer = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(mobile_manufaturer)
                || "vivo".equalsIgnoreCase(mobile_manufaturer)
                || "huawei".equalsIgnoreCase(mobile_manufaturer)
                || "Letv".equalsIgnoreCase(mobile_manufaturer)
                || "Honor".equalsIgnoreCase(mobile_manufaturer)
                || "asus".equalsIgnoreCase(mobile_manufaturer)
        ) {
            return true;
        }
        return false;
    }

    /**
     * True for any context that is not an Activity, such as the application or a service. Starting
     * an activity from such a context needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static boolean isOutSizeActivity(Context context) {
        if (!(context instanceof Activity))
            return true;
        return false;
    }

    public static void handleRestartFailure() {
    }


    /**
     * Returns true once startActivity returns without throwing, and false for a manufacturer that
     * has no branch. It also returns false when the launch throws, for example
     * ActivityNotFoundException when the component is not installed. The "huawei" and "Honor"
     * branches start the same component.
     */
    public static boolean startEnableRestartService(final Context context) {
        Intent mobileIntent;
        String mobile_manufaturer = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(mobile_manufaturer)) {
            try {
                mobileIntent = new Intent();
                mobileIntent.setComponent(new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                // Without this flag, starting an activity from a non-Activity context throws, and
                // the catch turns that into false.
                if (isOutSizeActivity(context)) {
                    mobileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ((context)).startActivity(mobileIntent);
                return true;
            } catch (Exception e) {
                handleRestartFailure();
                return false;
            }

        } else if ("vivo".equalsIgnoreCase(mobile_manufaturer)) {
            try {
                mobileIntent = new Intent();
                mobileIntent.setComponent(new ComponentName("com.iqoo.secure",
                        "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                if (isOutSizeActivity(context)) {
                    mobileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ((context)).startActivity(mobileIntent);

                // The second component is tried only if the first start succeeded. True from this
                // branch means both launches returned normally. If the second one throws, false is
                // returned even though the first screen already opened.
                mobileIntent = new Intent();
                mobileIntent.setComponent(new ComponentName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                ((context)).startActivity(mobileIntent);
                return true;
            } catch (Exception e) {
                return false;
            }

        } else if ("huawei".equalsIgnoreCase(mobile_manufaturer)) {
            try {
                mobileIntent = new Intent();
                mobileIntent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                if (isOutSizeActivity(context)) {
                    mobileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ((context)).startActivity(mobileIntent);
                return true;
            } catch (Exception e) {
                handleRestartFailure();
                return false;
            }
        } else if ("Letv".equalsIgnoreCase(mobile_manufaturer)) {
            try {
                mobileIntent = new Intent();
                mobileIntent.setComponent(new ComponentName("com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity"));
                if (isOutSizeActivity(context)) {
                    mobileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ((context)).startActivity(mobileIntent);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else if ("Honor".equalsIgnoreCase(mobile_manufaturer)) {
            try {
                mobileIntent = new Intent();
                mobileIntent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                if (isOutSizeActivity(context)) {
                    mobileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ((context)).startActivity(mobileIntent);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else if ("asus".equalsIgnoreCase(mobile_manufaturer)) {
            try {
                mobileIntent = new Intent();
                mobileIntent.setComponent(new ComponentName("com.asus.mobilemanager",
                        "com.asus.mobilemanager.autostart.AutoStartActivity"));
                if (isOutSizeActivity(context)) {
                    mobileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ((context)).startActivity(mobileIntent);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else
            return false;

    }

    /**
     * Runs only on a listed manufacturer while the stored background flag is still false. Any
     * prompt still held is dismissed first, so at most one is tracked. The one-time flag is stored
     * as true before the dialog is built, so the prompt appears at most once per stored data. This
     * holds even if the user cancels or showing the dialog fails. Cancelling leaves the background
     * flag false.
     */
    public static void checkEnableRestartService(Context context) {
        MyDataManager prefs = MyDataManager.getInstance(context);
        if (isChinaDevice() && !prefs.isScreenEnableBackgroundOpened()) {
            destroyDialog();
            if (!prefs.mPrefs.prefs.getBoolean("SETTING_START_BACKGROUND_AUTO_DIALOG", false)) {
                prefs.mPrefs.saveBoolean("SETTING_START_BACKGROUND_AUTO_DIALOG", true);
                String messageStart = context.getString(R.string.enable_permisson_start_bkg_0);
                final String appName = context.getString(R.string.app_name);
                final String messageEnd = context.getString(R.string.enable_permisson_start_bkg_2);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The message is three strings joined by single spaces, for example "start" + " "
                // + appName + " " + "end".
                builder.setMessage
                        (messageStart + " " + appName + " " + messageEnd);
                builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {

                    // Marks the background setting as opened whatever startEnableRestartService
                    // returns. The background check therefore stays satisfied even when no screen
                    // could be launched.
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        destroyDialog();
                        ChinaAppDeviceUtilsLock.startEnableRestartService(context);
                        prefs.setScreenEnableBackgroundOpen(true);
                    }
                });
                builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        destroyDialog();
                    }
                });
                // Back presses and outside touches do not close the prompt, so only the two
                // buttons end it, and both clear mDialog.
                builder.setCancelable(false);
                // The dialog is stored statically so that destroyDialog and the destroy callback
                // can dismiss it later.
                mDialog = builder.show();
                // Only an Activity context gets automatic cleanup. With any other context the
                // dialog stays in mDialog until a button or destroyDialog releases it.
                if (context instanceof Activity) {
                    releaseDialogOnDestroy((Activity) context, mDialog);
                }
            }
        }
    }

    /**
     * Dismisses and clears the held prompt when the Activity that shows it is destroyed.
     */
    private static void releaseDialogOnDestroy(final Activity activity, final AlertDialog dialog) {
        // The callback is registered on the Application because it sees every Activity's
        // lifecycle. It filters for the one Activity that showed the dialog.
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    // The held dialog is cleared only if it is still this dialog, so a newer
                    // prompt shown by a later call is not dismissed.
                    if (mDialog == dialog) {
                        destroyDialog();
                    }
                    // The callback removes itself after its Activity is destroyed, so it stops
                    // holding references to that Activity and the dialog.
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /**
     * Safe to call repeatedly: the field is nulled after dismissing, so later calls do nothing.
     */
    public static void destroyDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

}
