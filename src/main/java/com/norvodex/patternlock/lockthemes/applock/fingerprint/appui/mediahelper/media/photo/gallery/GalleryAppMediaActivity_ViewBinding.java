/*
 * Binds GalleryAppMediaActivity's views from a layout root and wires the select-done button's
 * clicks to the activity. The constructor looks up each view by id and stores most of them in the
 * activity's fields. unbind() reverses this once, clearing those fields and the button's listener.
 * Every lookup is a required one, so the layout must contain each id with a compatible view type.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class GalleryAppMediaActivity_ViewBinding implements Unbinder {
    public GalleryAppMediaActivity target;

    public View viewBtnSelectDone;

    public GalleryAppMediaActivity_ViewBinding(final GalleryAppMediaActivity target, View source) {
        this.target = target;

        View view;
        // Keeps the raw view as well as the cast ImageView so unbind can later remove the click
        // listener from it.
        view = Utils.findRequiredView(source, R.id.btn_select_done, "field 'btnSelectDone' and method 'onSelectDone'");
        target.btnSelectDone = Utils.castView(view, R.id.btn_select_done, "field 'btnSelectDone'", ImageView.class);
        viewBtnSelectDone = view;
        // The debouncing listener filters out rapid repeat taps before calling onSelectDone.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectDone();
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
        target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", MyEmptyRecyclerView.class);
        // The banner container is looked up only to check that it exists and has the right type;
        // the result is not stored anywhere.
        Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    }

    @Override
    public void unbind() {
        GalleryAppMediaActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSelectDone = null;
        target.emptyView = null;
        target.rvGallery = null;
        target.viewRoot = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewBtnSelectDone.setOnClickListener(null);
        viewBtnSelectDone = null;

    }
}
