/*
 * Wires one row's views into the adapter's ViewHolder fields. Clicks on the more button go to
 * openMore and clicks on the card container go to onClick, both through debounced listeners. The
 * constructor runs from ButterKnife.bind in the ViewHolder, and unbind reverses every assignment.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockDetailVideoInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LockDetailVideoInVaultAdapter.ViewHolder target;

    /**
     * The two clickable views are kept only so unbind can detach their listeners.
     */
    public View view7f0902c5;
    public View view7f0900ac;

    public LockDetailVideoInVaultAdapter$ViewHolder_ViewBinding(final LockDetailVideoInVaultAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing from the row layout; the quoted text names the
        // field or method for that error message.
        view = Utils.findRequiredView(source, R.id.open_more, "field 'btnOpenMore' and method 'openMore'");
        target.btnOpenMore = Utils.castView(view, R.id.open_more, "field 'btnOpenMore'", ImageButton.class);
        view7f0902c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openMore();
            }
        });
        target.ckbSelectCenter = Utils.findRequiredViewAsType(source, R.id.ckb_select_center, "field 'ckbSelectCenter'", AppCompatCheckBox.class);
        target.imgCenter = Utils.findRequiredViewAsType(source, R.id.imv_video_center, "field 'imgCenter'", ImageView.class);
        target.tvNameCenter = Utils.findRequiredViewAsType(source, R.id.tv_name_video_center, "field 'tvNameCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        view7f0900ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LockDetailVideoInVaultAdapter.ViewHolder target = this.target;
        // A second unbind throws, since the target reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOpenMore = null;
        target.ckbSelectCenter = null;
        target.imgCenter = null;
        target.tvNameCenter = null;

        // Clearing the listeners stops the anonymous listeners from keeping the holder reachable
        // through the views.
        view7f0902c5.setOnClickListener(null);
        view7f0902c5 = null;
        view7f0900ac.setOnClickListener(null);
        view7f0900ac = null;
    }
}
