/*
 * Reads and writes entries in the private SharedPreferences file "lock_pref" through the stored
 * Context, fetching that file on each call.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPrefHelper {

    public Context context;

    public MySharedPrefHelper(Context context) {
        this.context = context;
    }

    /**
     * A missing key returns the empty string rather than null.
     */
    public String getString(String key) {
        SharedPreferences pref = context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    public void setString(String key, String value) {
        SharedPreferences pref = context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once and writes to disk in the background.
        editor.apply();
    }


    /**
     * Ints stored here cannot be read back through getString, which throws ClassCastException for
     * a non-string value.
     */
    public void setintValue(String key, int value) {
        SharedPreferences pref = context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
