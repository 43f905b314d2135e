/*
 * Connects MyDetailVideoActivity to its layout. It fills the activity's four view fields by id and
 * puts a debounced click listener on five ids, each forwarding to the activity's onClick, which
 * switches on the view id. The five clickable views are kept in this object's fields so that
 * unbind can detach their listeners. unbind clears everything once and throws if it is called
 * again.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyDetailVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also how a second unbind is detected.
     */
    public MyDetailVideoActivity target;
    public View viewBtnAllApps;
    public View viewCheckbox;
    public View viewDirect;
    public View viewDivider0;
    public View viewDivider1;

    public MyDetailVideoActivity_ViewBinding(MyDetailVideoActivity target, View source) {
        this.target = target;
        // The third argument is the text used in the error when a required view is missing from
        // the layout.
        target.mediaControllerLayout = Utils.findRequiredView(source, R.id.media_controller, "field 'mediaControllerLayout'");
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.viewBottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'viewBottomTabs'");
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        // The field named viewDivider0 holds the trash button; the names of these five fields do
        // not match their ids.
        this.viewDivider0 = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        // The debouncing listener drops rapid repeat clicks before doClick forwards the view to
        // the activity.
        this.viewDivider0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        this.viewDivider1 = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        this.viewDivider1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        this.viewDirect = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
        this.viewDirect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        this.viewCheckbox = Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'");
        this.viewCheckbox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The video container is clickable too, so tapping the video reaches onClick and toggles
        // full screen.
        this.viewBtnAllApps = Utils.findRequiredView(source, R.id.container_video_view, "method 'onClick'");
        this.viewBtnAllApps.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MyDetailVideoActivity target = this.target;
        if (target == null) {
            // Throwing here makes a second unbind fail loudly instead of clearing fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mediaControllerLayout = null;
        target.videoView = null;
        target.viewBottomTabs = null;
        target.viewRoot = null;
        // Each listener is removed before the field is nulled, so the views no longer refer back
        // to the activity.
        this.viewDivider0.setOnClickListener(null);
        this.viewDivider0 = null;
        this.viewDivider1.setOnClickListener(null);
        this.viewDivider1 = null;
        this.viewDirect.setOnClickListener(null);
        this.viewDirect = null;
        this.viewCheckbox.setOnClickListener(null);
        this.viewCheckbox = null;
        this.viewBtnAllApps.setOnClickListener(null);
        this.viewBtnAllApps = null;
    }
}
