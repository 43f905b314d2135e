/*
 * ButterKnife binding for ShowPicture: the constructor checks that the pager exists, and unbind
 * clears the target reference.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class ShowPicture_ViewBinding implements Unbinder {
    public ShowPicture target;

    public ShowPicture_ViewBinding(ShowPicture t, View view) {
        this.target = t;
        // Throws if the layout lacks R.id.pager; the view found is not assigned to the activity.
        ViewPager pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ShowPicture t = this.target;
        if (t != null) {
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
