/*
 * Static helpers for Android views and the device: a package lookup, a list check, posted
 * background changes, bulk visibility changes and a vibration that picks its API by SDK level.
 */
package com.norvodex.lock.themes.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.util.List;

public class AppLockThemeUtils {

    /**
     * One instance, from full to half opacity, shared by every caller that starts it.
     */
    public static final AlphaAnimation ANIM_BTN_CLICKED = new AlphaAnimation(1.0f, 0.5f);

    public static boolean isAppInstalled(Context context, String packagename) {
        try {
            if (packagename == null || packagename.isEmpty()) return false;
            // getApplicationInfo throws when the package is absent; the catch turns that, or any
            // other failure, into false.
            context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static <T> boolean isNotNullOrEmpty(List<T> list) {
        return list != null && !list.isEmpty();
    }

    public static void setBackground(View view, Drawable background) {
        if (view != null) {
            // post queues the change on the view's message queue, so it runs on the UI thread
            // after the current work, even when called from another thread.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setBackground(background);
                }
            });
        }
    }

    public static void setVisibility(int visibility, View... views) {
        // Null entries are skipped, so callers may pass views that were never inflated.
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void vibrate(Context context, long time) {
        if (context != null) {
            // From Android O, a one-shot effect with amplitude 10 (on the 1 to 255 scale) is used;
            // older releases only have vibrate(long), with no amplitude.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(time, 10));
            } else {
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(time);
            }
        }
    }
}
