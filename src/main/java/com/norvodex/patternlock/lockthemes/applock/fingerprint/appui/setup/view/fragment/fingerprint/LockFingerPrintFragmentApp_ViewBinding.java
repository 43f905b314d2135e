/*
 * Connects LockFingerPrintFragmentApp to its inflated layout. It looks up the enable button, the
 * skip button and the note text by id and stores them on the fragment. It also attaches debounced
 * click listeners that call useFingerPrint, notUseFingerPrintNow and onClickBack. unbind reverses
 * this by nulling the fragment's fields and detaching the listeners; a second call throws.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.fingerprint;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockFingerPrintFragmentApp_ViewBinding implements Unbinder {
    public LockFingerPrintFragmentApp target;

    public View viewBtnEnable;

    public View viewActivityThemeStore;

    public View viewAdsCenter;

    public LockFingerPrintFragmentApp_ViewBinding(final LockFingerPrintFragmentApp target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.btn_enable, "field 'btnEnable' and method 'useFingerPrint'");
        target.btnEnable = Utils.castView(view, R.id.btn_enable, "field 'btnEnable'", Button.class);
        viewBtnEnable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.useFingerPrint();
            }
        });
        target.btnNotNow = Utils.findRequiredViewAsType(source, R.id.btn_not_now, "field 'btnNotNow'", Button.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        // The view with id ads_center triggers skipping the fingerprint step and
        // activity_theme_store triggers back navigation; these get only listeners and set no
        // fragment field.
        view = Utils.findRequiredView(source, R.id.ads_center, "method 'notUseFingerPrintNow'");
        viewAdsCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notUseFingerPrintNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_theme_store, "method 'onClickBack'");
        viewActivityThemeStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        LockFingerPrintFragmentApp target = this.target;
        // Clearing target first marks the binding as used, so a repeated unbind fails at once
        // instead of touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnEnable = null;
        target.btnNotNow = null;
        target.tvNote = null;

        viewBtnEnable.setOnClickListener(null);
        viewBtnEnable = null;
        viewAdsCenter.setOnClickListener(null);
        viewAdsCenter = null;
        viewActivityThemeStore.setOnClickListener(null);
        viewActivityThemeStore = null;
    }
}
