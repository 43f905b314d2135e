/*
 * ButterKnife.bind in the guide dialog's onCreateView creates this binder, and the dialog's
 * onDestroyView calls unbind on it. R.id.tv_ok is looked up twice: once typed as the tvOk field,
 * and once as a plain View that carries the click listener. Both refer to the same view.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Binds tvOk and viewPager, and sends clicks on R.id.tv_ok and R.id.tv_cancel to
 * target.onClick. Each required view throws if it is missing from the layout.
 */
public class HideMySelfGuideDialogFragmentLock_ViewBinding implements Unbinder {
    public HideMySelfGuideDialogFragmentLock target;

    /**
     * These fields hold the clicked views so unbind can detach their listeners.
     */
    public View view7f090274;
    public View view7f090258;

    public HideMySelfGuideDialogFragmentLock_ViewBinding(final HideMySelfGuideDialogFragmentLock target, View source) {
        this.target = target;

        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view7f090274 = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        // DebouncingOnClickListener drops a click that follows another too quickly. That check
        // runs before the fragment's own isFastDoubleClick test.
        view7f090274.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Cancel goes to the same onClick, which tells the two buttons apart by view id.
        view7f090258 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f090258.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    public void unbind() {
        HideMySelfGuideDialogFragmentLock target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first makes any later unbind throw instead of touching views that
            // were already released.
            this.target = null;

            target.tvOk = null;
            target.viewPager = null;

            // The listeners are cleared so these views stop calling back into a fragment whose
            // bindings are gone.
            view7f090274.setOnClickListener(null);
            view7f090274 = null;

            view7f090258.setOnClickListener(null);
            view7f090258 = null;

        }
    }
}
