/*
 * Binds AppSearchView's views from a source view and stores them on the target. Clicks on the
 * dismiss icon are routed to target.onClick. unbind() undoes this once, detaching the click
 * listener and nulling every reference.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppSearchView_ViewBinding implements Unbinder {
    public AppSearchView target;

    public View imvDelStrSearchView;

    @UiThread
    public AppSearchView_ViewBinding(final AppSearchView target, View source) {
        this.target = target;

        View view;
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_dimmis, "field 'imvDelStrSearch' and method 'onClick'");
        // The cast result is discarded; the call only checks that the view is an ImageView.
        Utils.castView(view, R.id.img_dimmis, "field 'imvDelStrSearch'", ImageView.class);
        imvDelStrSearchView = view;
        // A debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mainSearchView = Utils.findRequiredView(source, R.id.main_search_view, "field 'mainSearchView'");
        target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AppSearchView target = this.target;
        // unbind is single-use; a second call throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.mainSearchView = null;
        target.searchView = null;

        // The listener is removed before the reference is dropped, so the view stops holding the
        // target.
        imvDelStrSearchView.setOnClickListener(null);
        imvDelStrSearchView = null;
    }
}
