/*
 * Looks up the three views of a video grid cell into the ViewHolder's fields and sends clicks on
 * the cv_container card to ViewHolder.onClick. unbind undoes both.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class GetSelectVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GetSelectVideoAdapter.ViewHolder target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    public View btnCancelView;

    public GetSelectVideoAdapter$ViewHolder_ViewBinding(final GetSelectVideoAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.imgCoverLeft = Utils.findRequiredViewAsType(source, R.id.imv_cover_left, "field 'imgCoverLeft'", ImageView.class);
        target.imgVideoLeft = Utils.findRequiredViewAsType(source, R.id.imv_video_left, "field 'imgVideoLeft'", ImageView.class);
        target.tvNameVideoLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_video_left, "field 'tvNameVideoLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        btnCancelView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap does not flip the selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GetSelectVideoAdapter.ViewHolder target = this.target;
        // Because the first unbind sets target to null, a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCoverLeft = null;
        target.imgVideoLeft = null;
        target.tvNameVideoLeft = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
