/*
 * Wires the three prompt buttons of MyAskGetProversionDialog to its onClick through debouncing
 * listeners. No view fields are set on the target; the button views are kept here only so unbind()
 * can detach their listeners. unbind() may run once and nulls every reference.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyAskGetProversionDialog_ViewBinding implements Unbinder {
    public MyAskGetProversionDialog target;

    public View btnLaterView;
    public View btnNoThankView;
    public View btnOkBuyView;

    @UiThread
    public MyAskGetProversionDialog_ViewBinding(final MyAskGetProversionDialog target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error thrown when the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.btn_later, "method 'onClick'");
        btnLaterView = view;
        // The debouncing listener ignores rapid repeat clicks, so the store cannot be opened twice
        // from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no_thank, "method 'onClick'");
        btnNoThankView = view;
        // All three buttons share one onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok_buy, "method 'onClick'");
        btnOkBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAskGetProversionDialog target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each listener is removed before its view reference is dropped, so the buttons stop
        // calling into the target.
        btnLaterView.setOnClickListener(null);
        btnLaterView = null;
        btnNoThankView.setOnClickListener(null);
        btnNoThankView = null;
        btnOkBuyView.setOnClickListener(null);
        btnOkBuyView = null;
    }
}
