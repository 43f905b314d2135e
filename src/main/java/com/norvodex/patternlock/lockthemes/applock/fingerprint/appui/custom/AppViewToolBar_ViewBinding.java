/*
 * Binds AppViewToolBar's views from a source view. Both the left and right icons get debouncing
 * click listeners that call target.onClick, which tells them apart by id. The toolbar, title and
 * right icon are stored on the target; the left icon is kept only here so unbind() can detach it.
 * unbind() may run once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppViewToolBar_ViewBinding implements Unbinder {
    public AppViewToolBar target;

    public View imgLeftView;
    public View imgRightView;

    @UiThread
    public AppViewToolBar_ViewBinding(final AppViewToolBar target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
        // The left icon is only type-checked; the target has no field for it, so the click
        // listener is its only link.
        Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
        // Unlike the left icon, this view is both assigned to the target and kept locally for
        // unbinding.
        target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
        imgRightView = view;
        // Both listeners call the same onClick; the switch on view id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppViewToolBar target = this.target;
        // A second unbind throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields that were assigned are nulled; the left icon has none on the target.
        target.imgRight = null;
        target.toolbar = null;
        target.tvTitle = null;

        // Both listeners are detached so the views no longer reference the target.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
    }
}
