/*
 * Binds LockGrandmAccessFragment to its layout. It stores the turn-on button, its label, the
 * access container and the title text on the fragment. Clicks on the turn-on button and on the
 * submit layout both go to the fragment's onClick, which tells them apart by view id. unbind
 * clears these fields and detaches both listeners, and it throws if called twice.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.grandaccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockGrandmAccessFragment_ViewBinding implements Unbinder {
    public LockGrandmAccessFragment target;

    public View viewBtnTurnOnUseAccess;

    public View viewLayoutSubmit;

    public LockGrandmAccessFragment_ViewBinding(final LockGrandmAccessFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess' and method 'onClick'");
        target.btnTurnOnUseAccess = Utils.castView(view, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess'", LinearLayout.class);
        viewBtnTurnOnUseAccess = view;
        // The debouncing listener ignores a further click that arrives before the current one has
        // been handled, so a double tap does not open settings twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        target.btnturnontext = Utils.findRequiredViewAsType(source, R.id.btnturnontext, "field 'btnturnontext'", TextView.class);
        ImageView imvLogoUseAccess = Utils.findRequiredViewAsType(source, R.id.img_logo_use_access, "field 'imvLogoUseAccess'", ImageView.class);
        // The container is kept as a plain View since only its visibility is changed.
        target.layoutGrandAccessContainer = Utils.findRequiredView(source, R.id.layout_enable_access_container, "field 'layoutGrandAccessContainer'");
        target.tvTitleEnableAccess = Utils.findRequiredViewAsType(source, R.id.tv_title_enable_access, "field 'tvTitleEnableAccess'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
        viewLayoutSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LockGrandmAccessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes a second unbind throw at the check
        // above.
        this.target = null;

        target.btnTurnOnUseAccess = null;
        target.btnturnontext = null;
        target.layoutGrandAccessContainer = null;
        target.tvTitleEnableAccess = null;

        viewBtnTurnOnUseAccess.setOnClickListener(null);
        viewBtnTurnOnUseAccess = null;
        viewLayoutSubmit.setOnClickListener(null);
        viewLayoutSubmit = null;
    }
}
