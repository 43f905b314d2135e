/*
 * Butter Knife binding for MySortAppDialog, created when the dialog calls ButterKnife.bind in
 * onCreateView. It copies the OK button and the five check views onto the dialog's fields. It
 * routes clicks on six views to the dialog's onClick and keeps each of those views so unbind can
 * detach its listener. unbind reverses both steps and may run only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MySortAppDialog_ViewBinding implements Unbinder {
    public MySortAppDialog target;

    /**
     * These references are held only so unbind can clear the click listeners set in the
     * constructor.
     */
    public View viewBottomNavigation,
            viewBeginning, viewBottom, viewBevel, viewBlocking, viewAdsPhoto;

    public MySortAppDialog_ViewBinding(MySortAppDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout or the view has a
        // different type, so binding fails at once instead of leaving a null field.
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
        target.ckTVAscending = Utils.findRequiredViewAsType(source,
                R.id.ck_tv_acs, "field 'ckTVAscending'", AppCompatCheckedTextView.class);
        target.ckTVDate = Utils.findRequiredViewAsType(source, R.id.ck_tv_by_date, "field 'ckTVDate'", AppCompatCheckedTextView.class);
        target.ckTVDescending = Utils.findRequiredViewAsType(source, R.id.ck_tv_des, "field 'ckTVDescending'", AppCompatCheckedTextView.class);
        target.ckTVName = Utils.findRequiredViewAsType(source, R.id.ck_tv_by_name, "field 'ckTVName'", AppCompatCheckedTextView.class);
        target.ckTVSize = Utils.findRequiredViewAsType(source, R.id.ck_tv_by_size, "field 'ckTVSize'", AppCompatCheckedTextView.class);

        // The description string names the handler method and appears in the lookup's error
        // message when the view is missing.
        viewBottomNavigation = Utils.findRequiredView(source,
                R.id.bottomNavigationView, "method 'onClick'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // next main-thread pass, so a fast double tap reaches onClick once.
        viewBottomNavigation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The dialog's onClick branches on the clicked view's id, so all six listeners
                // share one handler.
                target.onClick(v);
            }
        });

        viewBeginning = Utils.findRequiredView(source,
                R.id.beginning, "method 'onClick'");
        viewBeginning.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // This id comes from the coordinatorlayout library's R class, matching the id the dialog's
        // onClick maps to sorting by size.
        viewBottom = Utils.findRequiredView(source,
                androidx.coordinatorlayout.R.id.bottom, "method 'onClick'");
        viewBottom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // onClick maps this id to the ascending direction.
        viewBevel = Utils.findRequiredView(source,
                R.id.bevel, "method 'onClick'");
        viewBevel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // This id comes from the butterknife library's R class; onClick maps it to sorting by
        // name.
        viewBlocking = Utils.findRequiredView(source,
                butterknife.R.id.blocking, "method 'onClick'");
        viewBlocking.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // onClick maps this id to the descending direction.
        viewAdsPhoto = Utils.findRequiredView(source,
                R.id.ads_photo, "method 'onClick'");
        viewAdsPhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears the six field references on the dialog and detaches every listener, so the views
        // stop referencing the dialog through the anonymous listeners. A second call throws
        // because target is already null.
        MySortAppDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOk = null;
        target.ckTVAscending = null;
        target.ckTVDate = null;
        target.ckTVDescending = null;
        target.ckTVName = null;
        target.ckTVSize = null;

        viewBottomNavigation.setOnClickListener(null);
        viewBottomNavigation = null;

        viewBeginning.setOnClickListener(null);
        viewBeginning = null;

        viewBottom.setOnClickListener(null);
        viewBottom = null;

        viewBevel.setOnClickListener(null);
        viewBevel = null;

        viewBlocking.setOnClickListener(null);
        viewBlocking = null;

        viewAdsPhoto.setOnClickListener(null);
        viewAdsPhoto = null;
    }
}
