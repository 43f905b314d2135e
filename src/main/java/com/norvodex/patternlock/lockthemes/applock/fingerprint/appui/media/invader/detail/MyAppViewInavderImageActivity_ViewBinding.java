/*
 * ButterKnife binding for the intruder viewer. The constructor first lets the parent binding fill
 * the shared views, then looks up the save button in the inflated layout. unbind clears this
 * class's field before the parent's fields.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.MyAppDetailPhotoActivity_ViewBinding;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyAppViewInavderImageActivity_ViewBinding extends MyAppDetailPhotoActivity_ViewBinding {
  public MyAppViewInavderImageActivity target;

  public MyAppViewInavderImageActivity_ViewBinding(MyAppViewInavderImageActivity target, View source) {
    super(target, source);

    this.target = target;

    // If the view is missing or has another type, a required lookup throws, so a layout without
    // tv_save_to_gallery fails at bind time.
    target.tvSaveToGallery = Utils.findRequiredViewAsType(source, R.id.tv_save_to_gallery, "field 'tvSaveToGallery'", TextView.class);
    // The ad container is only checked for presence, it is not kept
    Utils.findRequiredViewAsType(source, R.id.view_ad, "field 'viewAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyAppViewInavderImageActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaveToGallery = null;

    super.unbind();
  }
}
