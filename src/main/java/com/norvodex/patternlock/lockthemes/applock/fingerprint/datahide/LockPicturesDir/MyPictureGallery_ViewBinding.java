/*
 * Binds MyPictureGallery's layout. The constructor requires five views by id and type and stores
 * three of them in the activity's fields; unbind clears those three and may run only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyPictureGallery_ViewBinding implements Unbinder {
    public MyPictureGallery target;

    @UiThread
    public MyPictureGallery_ViewBinding(MyPictureGallery target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // These two lookups only require the views to exist with the right type; the results are
        // not stored, and onCreate assigns frameLayout and gridView itself.
        Utils.findRequiredViewAsType(source, R.id.nativeframe, "field 'nativeframe'", FrameLayout.class);
        Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        target.lockImagebutton = Utils.findRequiredViewAsType(source, R.id.lockImagebutton, "field 'lockImagebutton'", TextView.class);
        target.laychosepic = Utils.findRequiredViewAsType(source, R.id.laychosepic, "field 'laychosepic'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        MyPictureGallery target = this.target;
        // A second unbind throws, since target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.lockImagebutton = null;
        target.laychosepic = null;

    }
}
