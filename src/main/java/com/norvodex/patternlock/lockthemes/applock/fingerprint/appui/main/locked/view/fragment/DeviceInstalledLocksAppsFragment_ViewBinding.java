/*
 * Fills the fragment's two view fields from the inflated layout and later clears them;
 * ButterKnife.bind creates this object, and the fragment's onDestroyView calls unbind.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class DeviceInstalledLocksAppsFragment_ViewBinding implements Unbinder {
    public DeviceInstalledLocksAppsFragment target;

    @UiThread
    public DeviceInstalledLocksAppsFragment_ViewBinding(DeviceInstalledLocksAppsFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
        target.rvAllApps = Utils.findRequiredViewAsType(source, R.id.rv_all_apps, "field 'rvAllApps'", MyEmptyRecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceInstalledLocksAppsFragment target = this.target;
        // Since the target is cleared just below, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.emptyView = null;
        target.rvAllApps = null;
    }
}
