/*
 * Binds a gallery view holder to its layout. It looks up the thumbnail, video marker, album name
 * and count views by id, and each lookup fails if that view is missing. It also keeps the
 * container view so that a debounced click listener can be attached to it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class GallerymMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View viewContainer;

    public GallerymMediaAdapter$ViewHolder_ViewBinding(GallerymMediaAdapter$ViewHolder viewHolder, View view) {
        ImageView img = Utils.findRequiredViewAsType(view, R.id.imv_gallery, "field 'img'", ImageView.class);
        ImageView ivHasVideo = Utils.findRequiredViewAsType(view, R.id.iv_has_video, "field 'ivHasVideo'", ImageView.class);
        TextView tvAlbum = Utils.findRequiredViewAsType(view, R.id.tv_albums, "field 'tvAlbum'", TextView.class);
        TextView tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);

        // The container lookup is labelled for the onClick method, and the found view is kept in
        // viewContainer.
        View view2 = Utils.findRequiredView(view, R.id.cv_container, "method 'onClick'");
        viewContainer = view2;

        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
