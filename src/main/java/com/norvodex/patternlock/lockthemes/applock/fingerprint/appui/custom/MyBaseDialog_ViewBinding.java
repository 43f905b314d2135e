/*
 * Generated-style binder that links views from dialog_base to MyBaseDialog fields and click
 * handlers, then undoes that in unbind. Each lookup is required, so a layout without one of these
 * ids fails at bind time and does not wait until a later null access.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyBaseDialog_ViewBinding implements Unbinder {
    public MyBaseDialog target;

    public View viewBtnLeft;
    public View viewBtnRight;

    @UiThread
    public MyBaseDialog_ViewBinding(final MyBaseDialog target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the error thrown when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft', method 'onClick', and method 'onClickLeft'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
        viewBtnLeft = view;
        // A debounced tap on the left button runs onClick and then onClickLeft, in that order, on
        // the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
                target.onClickLeft();
            }
        });
        // The right button only routes to onClick, where the empty-input check happens.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
        viewBtnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTile'", TextView.class);
    }

    @Override
    public void unbind() {
        MyBaseDialog target = this.target;
        // unbind may be called only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.btnRight = null;
        target.edtContent = null;
        target.tvTile = null;

        // Listeners are detached from the stored views so the views no longer hold a reference to
        // the dialog through the anonymous listeners.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;
    }
}
