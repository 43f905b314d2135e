/*
 * Connects MyInavderManagerActivity to its layout. The constructor finds views by id, writes the
 * bottom bar, list and toolbar into the activity's fields, and routes the save, delete and cancel
 * buttons to onViewClicked. ButterKnife.bind in the activity creates this binding, so those fields
 * are set only after that call. unbind reverses the wiring and can succeed only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyInavderManagerActivity_ViewBinding implements Unbinder {
    public MyInavderManagerActivity target;

    public View viewSaveToGallery;
    public View viewDelete;
    public View viewCancel;

    public MyInavderManagerActivity_ViewBinding(final MyInavderManagerActivity target, View source) {
        this.target = target;

        View view;
        target.llBottomNavContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_nav_container, "field 'llBottomNavContainer'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        RelativeLayout rlViewRoot = Utils.findRequiredViewAsType(source, R.id.rl_view_root, "field 'rlViewRoot'", RelativeLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        FrameLayout adContainerView = Utils.findRequiredViewAsType(source, R.id.view_ad, "field 'viewAd'",FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_save_to_gallery, "method 'onViewClicked'");
        viewSaveToGallery = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread posts its
        // reset, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyInavderManagerActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBottomNavContainer = null;
        target.recyclerView = null;
        target.toolBar = null;

        // Removes the listeners so these views no longer reach the activity through the anonymous
        // listener classes.
        viewSaveToGallery.setOnClickListener(null);
        viewSaveToGallery = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
