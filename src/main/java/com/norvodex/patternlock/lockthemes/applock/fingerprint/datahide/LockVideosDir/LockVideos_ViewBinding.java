package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Fills the three @BindView fields of LockVideos.
 */
public class LockVideos_ViewBinding implements Unbinder {
    public LockVideos target;

    @UiThread
    public LockVideos_ViewBinding(LockVideos target, View source) {
        this.target = target;

        target.adsVideo = Utils.findRequiredViewAsType(source, R.id.ad_videos, "field 'adsVideo'", FrameLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        LockVideos target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adsVideo = null;
        target.gridView = null;
        target.toolBar = null;
    }
}
