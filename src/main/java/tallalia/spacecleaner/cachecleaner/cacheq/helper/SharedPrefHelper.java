/*
 * Thin wrapper over the private "cache_prefs" preferences file, which it reopens on each call;
 * reads return "" or 0 when a key is missing.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHelper {
    public Context context;

    public SharedPrefHelper(Context context) {
        this.context = context;
    }

    public String getString(String key) {
        SharedPreferences sp = context.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * b is unboxed for putBoolean, so a null value throws NullPointerException; apply() updates
     * memory at once and writes to disk in the background.
     */
    public void setCondi(String key, Boolean b) {
        SharedPreferences shrd = context.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shrd.edit();
        editor.putBoolean(key, b);
        editor.apply();
    }

    public int getInt(String key) {
        SharedPreferences sp = context.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }
}
