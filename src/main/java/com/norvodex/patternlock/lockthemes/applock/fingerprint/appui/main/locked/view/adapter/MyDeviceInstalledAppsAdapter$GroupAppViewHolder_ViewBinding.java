/*
 * Binds a GroupAppViewHolder to its item layout. The close icon and name text are assigned to the
 * holder. The card is not stored on the holder and only gets a debounced listener that calls
 * onGroupItemClick. unbind clears those two fields and the card's listener, and may be called only
 * once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyDeviceInstalledAppsAdapter$GroupAppViewHolder_ViewBinding implements Unbinder {
    public MyDeviceInstalledAppsAdapter.GroupAppViewHolder target;

    public View cvContainerView;

    public MyDeviceInstalledAppsAdapter$GroupAppViewHolder_ViewBinding(MyDeviceInstalledAppsAdapter.GroupAppViewHolder target, View source) {
        this.target = target;

        target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The card is kept only in this binding, so unbind can still remove its listener.
        View view = Utils.findRequiredView(source, R.id.cv_container, "method 'onGroupItemClick'");
        cvContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGroupItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyDeviceInstalledAppsAdapter.GroupAppViewHolder target = this.target;
        // this.target is set to null next, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvClose = null;
        target.tvName = null;

        cvContainerView.setOnClickListener(null);
        cvContainerView = null;
    }
}
