/*
 * Shows a rate prompt as an AlertDialog titled with the stored app name, offering this package's
 * store page, a mail to the stored address, or later. Its text comes from the preferences
 * AppSelfLibLock writes before launching it. However the dialog closes, the activity finishes, so
 * onDestroy runs and reports the close.
 */
package com.norvodex.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The rate prompt AppSelfLibLock shows: rate on the store, write to the given mail, or later. When
 * it closes it sets AppSelfLibLock.isStopped, which the screen that asked waits for.
 */
public class MyAppRateDialogActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(IS_NEW_DIALOG_HIGH_SCORE, MODE_PRIVATE);
        final String mail = prefs.getString(NEW_DIALOG_HIGH_SCORE_FBMAILTO, "");
        // Falls back to the app_name string when no name was stored; the mail falls back to an
        // empty string, which gives a bare mailto: URI.
        String appName = prefs.getString(NEW_DIALOG_HIGH_SCORE_APPNAME, getString(R.string.app_name));
        new AlertDialog.Builder(this)
                .setTitle(appName)
                .setMessage(R.string.dialog_rate_title3)
                .setPositiveButton(R.string.nav_rate, (dialog, which) -> open(Uri.parse("market://details?id=" + getPackageName())))
                .setNeutralButton(R.string.action_feedback, (dialog, which) -> open(Uri.parse("mailto:" + mail)))
                .setNegativeButton(R.string.action_later, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    private void open(Uri uri) {
        // Caught so that a device with no store or mail app closes the prompt instead of crashing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSelfLibLock.isStopped = true;
    }

    /**
     * Used both as the name of the preferences file AppSelfLibLock writes and onCreate reads, and
     * as a boolean key inside that file.
     */
    public static String IS_NEW_DIALOG_HIGH_SCORE = "IS_NEW_DIALOG_HIGH_SCORE";
    public static String NEW_DIALOG_HIGH_SCORE_FBMAILTO = "IS_NEW_DIALOG_HIGH_SCORE_FBMAILTO";
    public static String NEW_DIALOG_HIGH_SCORE_APPNAME = "IS_NEW_DIALOG_HIGH_SCORE_APPNAME";
    /**
     * The key saved in preferences is the string value, not the field name; changing the value
     * resets every stored count.
     */
    public static String PRE_SHARING_COUNT_OPENED="PRE_SHARING_COUNT_RECORD";
    public static String PRE_SHARING_CLICKED_MORE_APP="PRE_SHARING_CLICKED_MORE_APP";
}
