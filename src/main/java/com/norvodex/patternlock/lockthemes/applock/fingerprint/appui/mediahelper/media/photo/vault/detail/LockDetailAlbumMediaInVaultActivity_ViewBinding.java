/*
 * Binds the activity's views for ButterKnife. The constructor looks up each required view in the
 * inflated layout and stores it in the activity's fields. It also routes clicks on the trash,
 * select-all and unlock buttons to the activity's onClick. unbind undoes all of this and works
 * only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockDetailAlbumMediaInVaultActivity_ViewBinding implements Unbinder {
    public LockDetailAlbumMediaInVaultActivity target;

    public View viewImgTrash;
    public View viewImgSelectAll;
    public View viewImgUnlock;

    public LockDetailAlbumMediaInVaultActivity_ViewBinding(final LockDetailAlbumMediaInVaultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so a layout that drops any
        // of these views fails at bind time.
        target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        target.contanerBannerAds = Utils.findRequiredView(source, R.id.contaner_banner_ads, "field 'contanerBannerAds'");
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        // The banner view is looked up only to check that it exists as a FrameLayout; no field
        // receives it.
        Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        viewImgTrash = view;
        // Debouncing listeners ignore a click that comes right after another, so a double tap does
        // not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
        viewImgSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        viewImgUnlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LockDetailAlbumMediaInVaultActivity target = this.target;
        // A second unbind throws because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields and removes the click listeners, so the views no
        // longer reference the activity.
        target.bottomTabs = null;
        target.contanerBannerAds = null;
        target.rvPhotos = null;
        target.viewRoot = null;

        viewImgTrash.setOnClickListener(null);
        viewImgTrash = null;
        viewImgSelectAll.setOnClickListener(null);
        viewImgSelectAll = null;
        viewImgUnlock.setOnClickListener(null);
        viewImgUnlock = null;
    }
}
