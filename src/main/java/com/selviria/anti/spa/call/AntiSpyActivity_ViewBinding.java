package com.selviria.anti.spa.call;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Binder for AntiSpyActivity. Only adViewContainer is stored on the target. The other lookups
 * still make binding fail at once if a view is missing or has the wrong type.
 */
public class AntiSpyActivity_ViewBinding implements Unbinder {
    public AntiSpyActivity target;

    public AntiSpyActivity_ViewBinding(AntiSpyActivity target, View source) {
        this.target = target;

        target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", NativeAdLayout.class);
        TextView tvSpy = Utils.findRequiredViewAsType(source, R.id.tvSpy, "field 'tvSpy'", TextView.class);
        LinearLayout btnSpyApps = Utils.findRequiredViewAsType(source, R.id.btnSpyApps, "field 'btnSpyApps'", LinearLayout.class);
        TextView tvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'tvWarn'", TextView.class);
        LinearLayout btnWarnApps = Utils.findRequiredViewAsType(source, R.id.btnWarnApps, "field 'btnWarnApps'", LinearLayout.class);
        TextView tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
        LinearLayout btnAllApps = Utils.findRequiredViewAsType(source, R.id.btnAllApps, "field 'btnAllApps'", LinearLayout.class);
        LinearLayout llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
        TextView tvLastScan = Utils.findRequiredViewAsType(source, R.id.tvLastScan, "field 'tvLastScan'", TextView.class);
        LinearLayout btnStartScan = Utils.findRequiredViewAsType(source, R.id.btnStartScan, "field 'btnStartScan'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AntiSpyActivity target = this.target;
        // unbind may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clear the field so the activity no longer holds the bound layout view.
        target.adViewContainer = null;
    }
}
