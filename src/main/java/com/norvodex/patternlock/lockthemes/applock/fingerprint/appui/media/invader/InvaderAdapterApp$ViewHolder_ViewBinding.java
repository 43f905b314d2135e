/*
 * Binds an InvaderAdapterApp.ViewHolder's imageView and checkbox fields to child views of its item
 * layout. unbind clears those fields and the held target again.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.R;

public class InvaderAdapterApp$ViewHolder_ViewBinding implements Unbinder {
    public InvaderAdapterApp.ViewHolder target;

    /**
     * Both fields are assigned here, so the holder's views can be used as soon as this constructor
     * returns.
     */
    public InvaderAdapterApp$ViewHolder_ViewBinding(InvaderAdapterApp.ViewHolder target2, View source) {
        this.target = target2;
        target2.imageView = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.imageView, "field 'imageView'", ImageView.class);
        target2.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    /**
     * A second call throws, because the first call sets target to null.
     */
    public void unbind() {
        InvaderAdapterApp.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imageView = null;
        target.checkbox = null;
    }
}
