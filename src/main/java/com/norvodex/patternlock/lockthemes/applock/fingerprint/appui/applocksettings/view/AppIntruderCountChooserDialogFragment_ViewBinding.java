/*
 * Binds the dialog's radioGroup to R.id.rgOpinion. findRequiredViewAsType throws if that view is
 * missing or has another type. unbind clears the field and can succeed only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppIntruderCountChooserDialogFragment_ViewBinding implements Unbinder {
    public AppIntruderCountChooserDialogFragment target;

    public AppIntruderCountChooserDialogFragment_ViewBinding(AppIntruderCountChooserDialogFragment target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgOpinion, "field 'radioGroup'", RadioGroup.class);
    }

    public void unbind() {
        AppIntruderCountChooserDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first is what makes a second unbind throw "Bindings already cleared."
            this.target = null;

            target.radioGroup = null;
        }
    }
}
