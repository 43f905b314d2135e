/*
 * Wires an AppViewHolder to the views of its item layout. Each field is looked up by id in the
 * source view and cast to its declared type. The card, the lock icon and the ad container each get
 * a debounced click listener that calls the holder's onClick with the clicked view. The
 * constructor runs once per holder, and unbind reverses it by clearing the holder's view fields
 * and removing the three listeners.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyDeviceInstalledAppsAdapter$AppViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public MyDeviceInstalledAppsAdapter.AppViewHolder target;
    /**
     * These three views keep the click listeners, so unbind can still detach them after the
     * holder's fields are cleared.
     */
    public View cvContainerView;
    public View imvLockView;
    public View containerAdsView;
    public MyDeviceInstalledAppsAdapter$AppViewHolder_ViewBinding(MyDeviceInstalledAppsAdapter.AppViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks this id, and the quoted text names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.cv_container, "field 'cvContainer' and method 'onClick'");
        target.cvContainer = Utils.castView(view, R.id.cv_container, "field 'cvContainer'", CardView.class);
        cvContainerView = view;
        // The listener is debounced, so clicks fired together reach onClick once. onClick tells
        // the card and the lock icon apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_lock, "field 'imvLock' and method 'onClick'");
        target.imvLock = Utils.castView(view, R.id.img_lock, "field 'imvLock'", ImageView.class);
        imvLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.imvThumbnail = Utils.findRequiredViewAsType(source, R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        FrameLayout frameLayout = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.container_ads, "field 'viewContainerAds' and method 'onClick'");
        target.viewContainerAds = view;
        containerAdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        MyDeviceInstalledAppsAdapter.AppViewHolder target = this.target;
        // A second unbind fails here because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvContainer = null;
        target.imvLock = null;
        target.imvThumbnail = null;
        target.tvName = null;
        target.tvNote = null;
        target.viewContainerAds = null;

        // Removing the listeners drops the anonymous listeners' reference to the holder.
        cvContainerView.setOnClickListener(null);
        cvContainerView = null;
        imvLockView.setOnClickListener(null);
        imvLockView = null;
        containerAdsView.setOnClickListener(null);
        containerAdsView = null;

    }
}
