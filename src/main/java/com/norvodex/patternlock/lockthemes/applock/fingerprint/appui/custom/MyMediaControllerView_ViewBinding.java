/*
 * Butter Knife binding that finds the controller's views in the given layout and stores the pause
 * button and seek bar on the target; the other four buttons are only checked to exist.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyMediaControllerView_ViewBinding implements Unbinder {
    public MyMediaControllerView target;

    public MyMediaControllerView_ViewBinding(MyMediaControllerView target, View source) {
        this.target = target;

        // These views are required to exist but are not kept on the target
        ImageView btnFfwd = Utils.findRequiredViewAsType(source, R.id.btn_ffwd, "field 'btnFfwd'", ImageView.class);
        ImageView btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next_video, "field 'btnNext'", ImageView.class);
        target.btnPause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'btnPause'", ImageView.class);
        ImageView btnPrev = Utils.findRequiredViewAsType(source, R.id.btn_prev_video, "field 'btnPrev'", ImageView.class);
        ImageView btnRew = Utils.findRequiredViewAsType(source, R.id.btn_rew, "field 'btnRew'", ImageView.class);
        // A missing id or a view of the wrong type makes these lookups throw, so the layout must
        // contain all six ids.
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'mProgress'", SeekBar.class);
    }

    @Override
    public void unbind() {
        MyMediaControllerView target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPause = null;
        // With mProgress null, the target's position-polling Runnable stops reposting itself on
        // its next run.
        target.mProgress = null;
    }
}
