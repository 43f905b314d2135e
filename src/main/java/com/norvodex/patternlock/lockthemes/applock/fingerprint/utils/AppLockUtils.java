package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.AppEntity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.NewAppInstalledReceiver;
import com.utility.files.FileUtilsApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.paperdb.Paper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Helpers of the app locker: the one progress dialog, toasts, list checks, the Settings-app lock
 * behind "prevent uninstall", the new-app receiver, the theme-pack download prompt and small text
 * files.
 */
public class AppLockUtils {
    private static final String SETTINGS_PACKAGE = "com.android.settings";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static ProgressDialog progressDialog;
    private static NewAppInstalledReceiver newAppInstalledReceiver;

    public static void showProgress(Context context) {
        showProgress(context, null);
    }

    /** Shows a non-cancelable progress dialog, replacing the one shown before. */
    public static void showProgress(Context context, String message) {
        dismissProgress();
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            if (message != null) {
                progressDialog.setMessage(message);
            }
            progressDialog.show();
        } catch (Exception e) {
            progressDialog = null;
        }
    }

    public static void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // the window may already be gone with its activity
        }
        progressDialog = null;
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotNullOrEmpty(List<?> list) {
        return !isNullOrEmpty(list);
    }

    /**
     * The launcher entry as an AppEntity: label, icon, package, type (2 for a system app, 1
     * otherwise) and a priority from MyDataManager's priority list (first in the list highest; -1
     * when not listed).
     */
    public static AppEntity getAppInfo(PackageManager pm, ResolveInfo resolveInfo) {
        AppEntity appEntity = new AppEntity();
        appEntity.packageName = resolveInfo.activityInfo.packageName;
        appEntity.name = resolveInfo.loadLabel(pm).toString();
        appEntity.icon = resolveInfo.loadIcon(pm);
        ApplicationInfo info = resolveInfo.activityInfo.applicationInfo;
        boolean system = info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        appEntity.appType = system ? 2 : 1;
        if (AppBaseApplication.mInstance != null) {
            ArrayList<String> priorityApps = MyDataManager.getInstance(AppBaseApplication.mInstance).getPriorityApps();
            int index = priorityApps.indexOf(appEntity.packageName);
            if (index >= 0) {
                appEntity.priority = priorityApps.size() - index;
            }
        }
        return appEntity;
    }

    /**
     * Listens for newly installed packages while "ask to lock new apps" is on, and stops
     * listening when it is off.
     */
    public static synchronized void checkAndRegisterReceiverNewAppInstalled(Context context) {
        Context appContext = context.getApplicationContext();
        boolean ask = MyDataManager.getInstance(appContext).isAskLockingNewApp();
        if (ask && newAppInstalledReceiver == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            newAppInstalledReceiver = new NewAppInstalledReceiver();
            appContext.registerReceiver(newAppInstalledReceiver, filter);
        } else if (!ask && newAppInstalledReceiver != null) {
            try {
                appContext.unregisterReceiver(newAppInstalledReceiver);
            } catch (IllegalArgumentException e) {
                // not registered in this process any more
            }
            newAppInstalledReceiver = null;
        }
    }

    public static boolean isSettingsAppLocked() {
        return MyDataManager.getInstance(AppBaseApplication.mInstance).getAppsLocked().contains(SETTINGS_PACKAGE);
    }

    public static void lockSettingsApp() {
        MyDataManager.getInstance(AppBaseApplication.mInstance).addLocked(SETTINGS_PACKAGE);
    }

    /** Stored for the lock list: unlocking Settings while this is on turns prevention off. */
    public static void setPreventUninstallApp(boolean enable) {
        Paper.book().write("KEY_ENABLE_PREVENT_UNINSTALL", enable);
    }

    /**
     * A theme pack is a separate app: asks to get it from the store and remembers the chosen theme
     * so that it is applied once the pack is installed.
     */
    public static void showDialogConfirmDownloadThemes(final Context context, final MyThemeSubject subject, final int themeIndex) {
        if (context == null || subject == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.dialog_download_theme_message, subject.name))
                .setPositiveButton(R.string.dialog_download_theme_positive, (dialog, which) -> {
                    MyThemeModules.getInstance().saveApkThemeMaybeApplyInFuture(context, subject, themeIndex);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + subject.appId));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + subject.appId))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                })
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    /** The whole file as text; "" when it is missing or unreadable. */
    public static String readTextInFile(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return new String(data, 0, read, UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Replaces the file's content with text, creating its folder when needed. */
    public static boolean saveTextToFile(File file, String text) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((text == null ? "" : text).getBytes(UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether path exists, looked up through the SD card's granted document tree when needed. */
    public static boolean isFileExitedInSDCardV21(Context context, String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return FileUtilsApp.getDocumentFile(context, file, false, null) != null;
    }
}
