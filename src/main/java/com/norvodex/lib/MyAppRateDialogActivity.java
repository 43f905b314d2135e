package com.norvodex.lib;

import android.app.Activity;

public class MyAppRateDialogActivity extends Activity {

    /**
     * These strings are preference file names and keys. Changing one leaves the earlier stored
     * values unread.
     */
    public static String IS_NEW_DIALOG_HIGH_SCORE = "IS_NEW_DIALOG_HIGH_SCORE";
    public static String NEW_DIALOG_HIGH_SCORE_FBMAILTO = "IS_NEW_DIALOG_HIGH_SCORE_FBMAILTO";
    public static String NEW_DIALOG_HIGH_SCORE_APPNAME = "IS_NEW_DIALOG_HIGH_SCORE_APPNAME";
    /**
     * The constant's name and its value differ. The value is the key that gets stored.
     */
    public static String PRE_SHARING_COUNT_OPENED="PRE_SHARING_COUNT_RECORD";
    public static String PRE_SHARING_CLICKED_MORE_APP="PRE_SHARING_CLICKED_MORE_APP";
}
