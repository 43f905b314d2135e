/*
 * Binder that links click_app_action_dialog views to MyClickAppMyActionDialog. It fills
 * btnLockUnlock and imvApp and attaches debounced listeners to btn_unlock, btn_open and view_root,
 * and all three call the dialog's onClick. unbind clears the fields and detaches those listeners.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyClickAppMyActionDialog_ViewBinding implements Unbinder {
    public MyClickAppMyActionDialog target;

    public View viewBtnUnlock;
    public View viewBtnOpen;
    public View viewRoot;

    @UiThread
    public MyClickAppMyActionDialog_ViewBinding(final MyClickAppMyActionDialog target, View source) {
        this.target = target;

        View view;
        // The btn_unlock id backs the btnLockUnlock field. onClick uses the same id to choose
        // handleLockApp.
        view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnLockUnlock' and method 'onClick'");
        target.btnLockUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnLockUnlock'", TextView.class);
        viewBtnUnlock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.imvApp = Utils.findRequiredViewAsType(source, R.id.imv_app, "field 'imvApp'", ImageView.class);
        // The progress bar is only required to exist. It is kept in a local and never assigned, so
        // the layout must contain it or binding throws.
        ProgressBar bar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'",
                ProgressBar.class);
        // btn_open has no field; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClick'");
        viewBtnOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // A listener on view_root is what lets a background tap reach onClick and dismiss the
        // dialog.
        view = Utils.findRequiredView(source, R.id.view_root, "method 'onClick'");
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyClickAppMyActionDialog target = this.target;
        // A second unbind call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLockUnlock = null;
        target.imvApp = null;

        // Each of the three stored views loses its listener, so none keeps the dialog reachable.
        viewBtnUnlock.setOnClickListener(null);
        viewBtnUnlock = null;
        viewBtnOpen.setOnClickListener(null);
        viewBtnOpen = null;
        viewRoot.setOnClickListener(null);
        viewRoot = null;
    }
}
