/*
 * A pattern-unlock panel that inflates a layout holding a PatternLockView, an app-icon ImageView
 * and a fingerprint hint text, then forwards theme, listener and reset calls to the lock view. The
 * constructor calls the overridable inflateLayout, so a subclass can swap in a different layout
 * that uses the same view ids. The hint text starts hidden when Utils.isFingerprintReady reports
 * false, and the flag that hides the icon can only hide it.
 */
package com.norvodex.lock.themes.custom.pattern;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class PatternViewWithIndicatorApp extends RelativeLayout {

    /**
     * Once set to true, setAlwaysHideIconAndBtnForgotPass hides the icon; passing false later does
     * not show it again.
     */
    public boolean isAlwaysHideIconAndBtnForgotPass = false;

    public TextView fingerGuideText;

    public PatternLockView patternLockView;
    public ImageView iconAppLocked;

    public PatternViewWithIndicatorApp(Context context, AttributeSet attrs) {
        super(context, attrs);

        // inflateLayout attaches the layout to this view, so the findViewById calls below find the
        // child views only because inflation runs first.
        View view = inflateLayout();
        patternLockView = view.findViewById(R.id.pv_pattern_view);
        iconAppLocked = view.findViewById(R.id.imv_app_locked);
        fingerGuideText = view.findViewById(R.id.tv_guide_finger_print);

        if (!Utils.isFingerprintReady(getContext())) {
            fingerGuideText.setVisibility(INVISIBLE);
        }

    }

    public View getIconAppLocked() {
        return iconAppLocked;
    }

    public View inflateLayout() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_pattern_with_indicator, this, true);
    }

    public void reset() {
        patternLockView.resetPattern();
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHideIconAndBtnForgotPass) {
        isAlwaysHideIconAndBtnForgotPass = alwaysHideIconAndBtnForgotPass;
        // Only the hide case is handled, so a false argument leaves the icon's current visibility
        // as it is.
        if (isAlwaysHideIconAndBtnForgotPass) {
            if (iconAppLocked != null) iconAppLocked.setVisibility(INVISIBLE);
        }
    }


    public void setFingerGuideVisible(boolean isVisible) {
        fingerGuideText.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setIconAppLocked(Drawable appIcon) {
        iconAppLocked.setImageDrawable(appIcon);
    }

    public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp onCheckListener) {
    }

    public void setOnPasswordListener(OnPasswordListenerApp onPasswordListener) {
        patternLockView.setOnPasswordListener(onPasswordListener);
    }

    /**
     * Also applies the visible-pattern setting: with it off, the drawn path is not shown.
     */
    public void setTheme(AppPatternTheme patternTheme) {
        patternLockView.setTheme(patternTheme);
        patternLockView.setInStealthMode(!MyThemeModules.getInstance().isPatternVisibleOnDrawing(getContext()));
    }

}
