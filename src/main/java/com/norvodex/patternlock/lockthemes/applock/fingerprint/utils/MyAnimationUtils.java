/*
 * Groups view animations: a shared fade for clicked buttons and two helpers that load an XML
 * animation and start it on a view. Each helper call loads a fresh Animation from resources, so
 * the helpers share no animation state.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Animation utils.
 */
public class MyAnimationUtils {

    /**
     * One instance shared by every caller, fading from full to half opacity. No duration is set
     * here, so callers must configure it before use.
     */
    public static final AlphaAnimation ANIM_BTN_CLICKED = new AlphaAnimation(1.0f, 0.5f);

    /**
     * Hide a view with the hide-to-bottom animation.
     */
    public static void hideToBottomFrom50Percent(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.anim_hide_to_bottom_to_50);
        view.startAnimation(animation);
    }

    /**
     * Show a view with the show-to-top animation.
     */
    public static void showToTop(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.anim_show_to_top);
        view.startAnimation(animation);
    }
}
