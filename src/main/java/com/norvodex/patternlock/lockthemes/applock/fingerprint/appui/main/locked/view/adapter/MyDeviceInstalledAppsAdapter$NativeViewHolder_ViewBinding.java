/*
 * Binds a NativeViewHolder's adFrame to the ad_frame view in its layout, throwing if the layout
 * lacks that id or the view is not a FrameLayout; unbind sets the field to null and throws if
 * called a second time.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyDeviceInstalledAppsAdapter$NativeViewHolder_ViewBinding implements Unbinder {
    public MyDeviceInstalledAppsAdapter.NativeViewHolder target;

    public MyDeviceInstalledAppsAdapter$NativeViewHolder_ViewBinding(MyDeviceInstalledAppsAdapter.NativeViewHolder target, View source) {
        this.target = target;

        // adFrame is where the adapter places each loaded native ad view.
        target.adFrame = Utils.findRequiredViewAsType(source, R.id.ad_frame, "field 'adFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyDeviceInstalledAppsAdapter.NativeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adFrame = null;
    }
}
