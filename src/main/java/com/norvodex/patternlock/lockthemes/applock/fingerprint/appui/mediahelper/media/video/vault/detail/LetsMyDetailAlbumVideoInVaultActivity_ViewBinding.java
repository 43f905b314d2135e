/*
 * Binds the detail activity to its layout with ButterKnife. The constructor looks up each required
 * view by id and stores it on the activity. Taps on the trash, select-all and unlock buttons go to
 * the activity's onClick through debouncing listeners. unbind reverses this once, clearing the
 * activity fields and removing the listeners.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LetsMyDetailAlbumVideoInVaultActivity_ViewBinding implements Unbinder {
    public LetsMyDetailAlbumVideoInVaultActivity target;
    public View viewDivider0;
    public View viewDialogNewFile;
    public View viewDivider1;

    public LetsMyDetailAlbumVideoInVaultActivity_ViewBinding(final LetsMyDetailAlbumVideoInVaultActivity target, View source) {
        this.target = target;
        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        target.contanerBannerAds = Utils.findRequiredView(source, R.id.contaner_banner_ads, "field 'contanerBannerAds'");
        target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
        // Looked up only so that a missing banner view fails binding early; the result is not
        // stored.
        Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        View view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        // The button views are kept on this object so unbind can later remove their listeners.
        this.viewDivider0 = view;
        // A debouncing listener ignores further taps until the current one has been handled, so a
        // quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
        this.viewDialogNewFile = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        this.viewDivider1 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LetsMyDetailAlbumVideoInVaultActivity target = this.target;
        // A second call throws IllegalStateException, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.bottomTabs = null;
        target.contanerBannerAds = null;
        target.rvVideos = null;
        target.viewRoot = null;
        this.viewDivider0.setOnClickListener(null);
        this.viewDivider0 = null;
        this.viewDialogNewFile.setOnClickListener(null);
        this.viewDialogNewFile = null;
        this.viewDivider1.setOnClickListener(null);
        this.viewDivider1 = null;
    }
}
