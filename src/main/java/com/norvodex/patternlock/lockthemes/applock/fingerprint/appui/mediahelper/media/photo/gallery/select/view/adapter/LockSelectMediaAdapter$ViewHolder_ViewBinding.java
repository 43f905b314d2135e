/*
 * Binds the views of a photo selection row to the ViewHolder's fields by resource id and sends
 * container taps to the holder's onClick. Each required lookup throws if its view is missing from
 * the layout, and unbind releases the views and the click listener.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockSelectMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LockSelectMediaAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  public View cvContainer;

  public LockSelectMediaAdapter$ViewHolder_ViewBinding(final LockSelectMediaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imgCover'", ImageView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'imgPhoto'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_is_video, "field 'ivVideo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    cvContainer = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not toggle the
    // selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LockSelectMediaAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgPhoto = null;
    target.ivVideo = null;
    target.tvName = null;

    cvContainer.setOnClickListener(null);
    cvContainer = null;
  }
}
