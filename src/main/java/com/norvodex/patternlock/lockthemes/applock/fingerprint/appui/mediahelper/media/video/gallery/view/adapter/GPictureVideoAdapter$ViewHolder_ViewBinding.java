/*
 * Binds a GPictureVideoAdapter.ViewHolder to its row layout: the constructor finds the thumbnail
 * image and album title views, and sends clicks on the row container to the holder's onClick
 * through a debouncing listener. unbind reverses this by clearing the holder's view fields and the
 * listener, and it may run only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class GPictureVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GPictureVideoAdapter.ViewHolder target;

  public View cancelButton;

  public GPictureVideoAdapter$ViewHolder_ViewBinding(final GPictureVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imv_gallery_left, "field 'imgThumb'", ImageView.class);
    target.tvAlbums = Utils.findRequiredViewAsType(source, R.id.tv_albums_left, "field 'tvAlbums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    // The container is kept so that unbind can detach its click listener later.
    cancelButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the album only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GPictureVideoAdapter.ViewHolder target = this.target;
    // A cleared target marks the bindings as already released, so a second unbind fails loudly
    // instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumb = null;
    target.tvAlbums = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
