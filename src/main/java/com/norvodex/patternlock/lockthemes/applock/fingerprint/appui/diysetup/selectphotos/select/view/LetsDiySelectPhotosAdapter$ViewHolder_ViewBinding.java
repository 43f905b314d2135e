/*
 * Binds the photo-select row layout to the adapter's ViewHolder. The constructor looks up four
 * views into the holder's fields and routes taps on the delete icon and on the card container to
 * the holder's onClick, which tells them apart by view id. The two clickable views are kept in
 * fields so unbind can detach their listeners, and unbind may run only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LetsDiySelectPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LetsDiySelectPhotosAdapter.ViewHolder target;

  public View viewDelete;

  public View viewContainer;

  public LetsDiySelectPhotosAdapter$ViewHolder_ViewBinding(
      final LetsDiySelectPhotosAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the inflated row, so a layout that
    // drops one of these ids fails at bind time rather than later.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imv_covert, "field 'imgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_delete_item_diy_photo_select, "field 'imgDele' and method 'onClick'");
    target.imgDele = Utils.castView(view, R.id.img_delete_item_diy_photo_select, "field 'imgDele'", ImageView.class);
    viewDelete = view;
    // The debouncing listener drops clicks that arrive again before the main thread re-enables it,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'imgPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LetsDiySelectPhotosAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgDele = null;
    target.imgPhoto = null;
    target.tvName = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
