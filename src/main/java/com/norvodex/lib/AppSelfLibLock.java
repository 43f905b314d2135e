/*
 * Counts calls in shared preferences and launches the rate screen once, when the stored count
 * reaches a threshold the caller gives. Before counting, it stores the feedback mail address and
 * app name, which MyAppRateDialogActivity reads back from the same preferences file. The static
 * isStopped flag is cleared at launch and set by the rate screen when it is destroyed.
 */
package com.norvodex.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AppSelfLibLock {


    /**
     * Static, so it lasts only as long as the process and starts false again after a restart.
     */
    public static boolean isStopped = false;

    /**
     * Writes the dialog settings on every call. Returns true only on the call where the stored
     * count equals numberOpen; that call shows the rate screen (MyAppRateDialogActivity), which
     * sets isStopped once it closes.
     */
    public static boolean showRateActivityNewStyleHighScore(Context ctx, int numberOpen, String fbMailSend, String appName) {

        SharedPreferences editorClick = ctx.getApplicationContext().getSharedPreferences(MyAppRateDialogActivity.IS_NEW_DIALOG_HIGH_SCORE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorCountopen = editorClick.edit();
        editorCountopen.putBoolean(MyAppRateDialogActivity.IS_NEW_DIALOG_HIGH_SCORE, true);
        editorCountopen.putString(MyAppRateDialogActivity.NEW_DIALOG_HIGH_SCORE_FBMAILTO, fbMailSend);
        editorCountopen.putString(MyAppRateDialogActivity.NEW_DIALOG_HIGH_SCORE_APPNAME, appName);
        editorCountopen.apply();

        SharedPreferences preferencesCountIs = ctx.getApplicationContext().getSharedPreferences(MyAppRateDialogActivity.PRE_SHARING_CLICKED_MORE_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorCount = preferencesCountIs.edit();
        // A missing count reads as 0. With numberOpen 3, calls that see stored 0, 1 and 2 write 1,
        // 2 and 3 and return false. The fourth call sees 3, writes 4 and shows the screen. Later
        // calls see 4, which is above 3, so they write nothing and return false.
        int preCount = preferencesCountIs.getInt(MyAppRateDialogActivity.PRE_SHARING_COUNT_OPENED, 0);

        if (preCount <= numberOpen) {
            if (preCount == numberOpen) {
                editorCount.putInt(MyAppRateDialogActivity.PRE_SHARING_COUNT_OPENED, numberOpen + 1);
                isStopped = false;
                editorCount.apply();
                Intent rate = new Intent(ctx, MyAppRateDialogActivity.class);
                // NEW_TASK is needed because ctx may be a non-Activity context such as the
                // application, where startActivity without this flag throws.
                rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(rate);
                return true;
            } else {
                editorCount.putInt(MyAppRateDialogActivity.PRE_SHARING_COUNT_OPENED, preCount + 1);
                editorCount.apply();
                return false;
            }
        } else
            return false;
    }


}
