/*
 * Binds the four child views of a navigation row to their fields and clears them again on unbind.
 * Each lookup fails if the id is missing or the view has another type. unbind may run only once; a
 * second call throws.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppNavigationItem_ViewBinding implements Unbinder {
    public AppNavigationItem target;

    public AppNavigationItem_ViewBinding(AppNavigationItem appNavigationItem, View view) {
        this.target = appNavigationItem;
        appNavigationItem.navIcon = Utils.findRequiredViewAsType(view, R.id.nav_icon, "field 'navIcon'", ImageView.class);
        appNavigationItem.navSwitch = Utils.findRequiredViewAsType(view, R.id.nav_switch, "field 'navSwitch'", SwitchCompat.class);
        appNavigationItem.navText1 = Utils.findRequiredViewAsType(view, R.id.nav_text1, "field 'navText1'", TextView.class);
        appNavigationItem.navText2 = Utils.findRequiredViewAsType(view, R.id.nav_text2, "field 'navText2'", TextView.class);
    }

    @Override
    public void unbind() {
        AppNavigationItem appNavigationItem = this.target;
        // A null target means unbind already ran, so this guard turns a repeated call into an
        // IllegalStateException instead of letting it pass silently.
        if (appNavigationItem != null) {
            this.target = null;
            appNavigationItem.navIcon = null;
            appNavigationItem.navSwitch = null;
            appNavigationItem.navText1 = null;
            appNavigationItem.navText2 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
