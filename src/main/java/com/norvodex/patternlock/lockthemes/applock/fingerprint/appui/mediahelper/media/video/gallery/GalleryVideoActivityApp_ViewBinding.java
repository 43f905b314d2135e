/*
 * Binds the gallery activity's layout views to its fields and later clears them. The constructor
 * looks up each id in source, and the required lookups throw if a view is missing or has the wrong
 * type, so a broken layout fails right away. The banner container is only checked for existence,
 * not stored. unbind works once: it nulls the stored target and the view fields.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class GalleryVideoActivityApp_ViewBinding implements Unbinder {
  public GalleryVideoActivityApp target;

  @UiThread
  public GalleryVideoActivityApp_ViewBinding(GalleryVideoActivityApp target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", MyEmptyRecyclerView.class);
    // Only verifies that the banner container exists in the layout
    Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryVideoActivityApp target = this.target;
    // A second unbind fails fast instead of silently nulling fields on an activity that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.emptyView = null;
    target.rvGallery = null;
    target.viewRoot = null;

  }
}
