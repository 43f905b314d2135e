/*
 * Connects the layout's views to the activity's fields. In the constructor, btn_ok is bound as
 * mImgSelectPhoto with a debounced click that calls the activity's onClick, and rv_photos and
 * view_root are bound to rvPhotos and viewRoot. unbind nulls those fields and removes the click
 * listener, and it can only succeed once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppDiySelectPhotosActivity_ViewBinding implements Unbinder {
  public AppDiySelectPhotosActivity target;

  /**
   * Keeps the clicked view so that unbind can remove its listener.
   */
  public View view7f0900c5;

  public AppDiySelectPhotosActivity_ViewBinding(final AppDiySelectPhotosActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mImgSelectPhoto' and method 'onClick'");
    target.mImgSelectPhoto = Utils.castView(view, R.id.btn_ok, "field 'mImgSelectPhoto'", ImageView.class);
    view7f0900c5 = view;
    // The debouncing listener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    AppDiySelectPhotosActivity target = this.target;
    // A second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSelectPhoto = null;
    target.rvPhotos = null;
    target.viewRoot = null;

    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
  }
}
