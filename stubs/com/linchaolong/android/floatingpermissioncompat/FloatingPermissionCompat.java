// Stand-in for FloatingPermissionCompat (com.linchaolong.android.floatingpermissioncompat), the
// overlay-permission helper library, which no registry serves. Written from its callers (Utils.kt,
// setup, lock screen): get(), isSupported(), apply(activity) and compat.check / compat.apply.
package com.linchaolong.android.floatingpermissioncompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The "draw over other apps" (overlay) permission: check it and send the user to the system
 * screen that grants it.
 */
public class FloatingPermissionCompat {

    /** One way of checking and requesting the permission. */
    public interface Compat {
        boolean check(Context context);

        void apply(Activity activity);
    }

    private static FloatingPermissionCompat instance;

    public final Compat compat;

    private FloatingPermissionCompat(Compat compat) {
        this.compat = compat;
    }

    public static synchronized FloatingPermissionCompat get() {
        if (instance == null) {
            instance = new FloatingPermissionCompat(new OverlayCompat());
        }
        return instance;
    }

    /** Android M and later grant the permission through Settings; before M it is granted at install. */
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void apply(Activity activity) {
        compat.apply(activity);
    }

    static final class OverlayCompat implements Compat {
        @Override
        public boolean check(Context context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }
            return Settings.canDrawOverlays(context);
        }

        @Override
        public void apply(Activity activity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
            }
        }
    }
}
