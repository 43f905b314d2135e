/*
 * Static helpers for views and media. They resolve a file path to a MediaStore content URI and
 * open media files through a chooser. They also hide the keyboard, debounce clicks, load images
 * with Glide, show dialog fragments and open usage-access settings. Two static fields hold shared
 * state: the keyboard state written by KeyboardVisibilityListener and the time of the last
 * accepted click.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockGuideEnableUsageAccessService;

import java.io.File;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class ViewHideUtils {

    /**
     * Written by KeyboardVisibilityListener. Because the field is static, all instances of that
     * listener share one keyboard state.
     */
    public static boolean isPreKeyBoardShow = false;

    /**
     * Convert file path to FileUri
     *
     * @param filePath Full path of the file includes file extension
     *                 eg path/filename.jpg, sdcard/document.txt
     * @return FileUri of the file
     */
    public static Uri getUriFromFile(String filePath, Context context) {
        // Looks up the newest row in the external Files collection whose DATA column equals the
        // path and builds the content URI from its _ID. If no row matches, it inserts a row with
        // that path and returns the result of the insert. It returns null when the query gives no
        // cursor.
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");

        String[] projection = {MediaStore.Files.FileColumns._ID};
        String selection = MediaStore.Files.FileColumns.DATA + " = ?";
        String[] selectionArgs = new String[]{filePath};
        String sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " desc";

        Cursor cursor = cr.query(uri, projection, selection, selectionArgs, sortOrder);

        Uri fileUri = null;

        if (cursor != null) {
            cursor.moveToFirst();

            int columIndex;
            // On an empty cursor, moveToFirst leaves the position after the last row, which is how
            // a missing file is detected.
            if (cursor.isAfterLast()) {
                cursor.close();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Files.FileColumns.DATA, filePath);

                return cr.insert(uri, values);
            } else {
                columIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                int imageId = cursor.getInt(columIndex);
                fileUri = uri.buildUpon().appendPath(Integer.toString(imageId)).build();
                cursor.close();
                return fileUri;
            }
        }
        return fileUri;
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.setFocusable(false);
        view.setFocusableInTouchMode(true);
    }


    public static long lastClickTime = 0;

    /**
     * Measures from the last accepted click, not the last call. With an accepted click at 1000 ms,
     * a call at 1300 ms gives 300 and returns true without updating. A call at 1600 ms gives 600,
     * returns false and stores 1600. A gap of exactly 0 ms counts as not fast.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * Does nothing when the context or view is null or the URL is empty.
     */
    public static void loadPhoto(Context context, String url, ImageView imageView) {
        if (context != null && !TextHideUtils.isEmpty(url) && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Sends the same Glide request as loadPhoto.
     */
    public static void loadPhotoFitXyNoCache(Context context, String url, ImageView imageView) {
        if (context != null && !TextHideUtils.isEmpty(url) && imageView != null) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    public static void openWithMediaFile(Context context, LockAppMediaObj lockAppMediaObj) {
        Uri uriPath = null;
        File file = new File(lockAppMediaObj.getUri());
        String filePath = file.getAbsolutePath();

        if (filePath != null && !filePath.isEmpty())
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                    uriPath = Uri.fromFile(new File(filePath));
                else {
                    uriPath = getUriFromFile(filePath, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        Intent newIntent = new Intent();
        String mimeType = null;

        // If no URI could be resolved, the method returns without any feedback.
        if (uriPath != null) {
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // When the object is neither a video nor a photo, no action is set and the MIME type
            // stays null.
            if (lockAppMediaObj.isVideo()) {
                newIntent.setAction(Intent.ACTION_VIEW);
                mimeType = "video/*";
            } else if (lockAppMediaObj.isPhoto()) {
                newIntent.setAction(Intent.ACTION_VIEW);
                mimeType = "image/*";
            }
            newIntent.setDataAndType(uriPath, mimeType);
            try {
                String title = context.getString(R.string.lbl_choose_app);
                // Create intent to show the chooser dialog.
                Intent chooser = Intent.createChooser(newIntent, title);
                // A failure to open the chooser is reported with a toast rather than thrown.
                context.startActivity(chooser);
            } catch (Exception e) {
                LockToastUtils.show(R.string.feature_not_avaiable);
            }

        }
    }

    /**
     * A null array and any null entries are skipped.
     */
    public static void setVisibility(int visibility, View... params) {
        if (params != null)
            for (View v : params) {
                if (v != null) v.setVisibility(visibility);
            }
    }

    /**
     * Any fragment already using the tag is removed in the same transaction, so only one dialog
     * with that name is shown. Adding to the back stack lets a back press pop the dialog. show
     * commits the transaction.
     */
    public static void showDialogFragment(final AppCompatActivity activity, DialogFragment dialogFragment, String dialogName) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(dialogName);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialogFragment.show(ft, dialogName);
    }

    /**
     * Opens usage-access settings, or the general settings when nothing resolves the usage-access
     * intent. About 200 ms later it starts the guide service on the current thread's looper.
     * Failures to start the service are ignored. A failed settings launch shows a retry toast.
     */
    public static void startUsageAccessSettings(Activity activity) {
        if (activity != null) {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ContextCompat.startForegroundService(activity, new Intent(activity, LockGuideEnableUsageAccessService.class));
                    } catch (Exception e) {

                    }
                }
            }, 200);
            try {
                Intent i = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                if (i.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(i);
                } else {
                    activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            } catch (Exception ignored) {
                AppLockUtils.showToast(activity, activity.getString(R.string.please_try_again));
            }

        }
    }
}
