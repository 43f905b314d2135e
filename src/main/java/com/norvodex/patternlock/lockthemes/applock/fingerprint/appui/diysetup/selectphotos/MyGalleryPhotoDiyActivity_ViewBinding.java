/*
 * Extends the gallery binding so that it also binds mBtnConfirm as a MyCustomButton from
 * btn_diy_confirm. findRequiredViewAsType throws if that view is missing or is of another type.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos;

import android.view.View;

import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity_ViewBinding;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyGalleryPhotoDiyActivity_ViewBinding extends GalleryAppMediaActivity_ViewBinding {
  public MyGalleryPhotoDiyActivity target;

  public MyGalleryPhotoDiyActivity_ViewBinding(MyGalleryPhotoDiyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_diy_confirm, "field 'mBtnConfirm'", MyCustomButton.class);
  }

  @Override
  public void unbind() {
    MyGalleryPhotoDiyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class's target and button are cleared before the parent binding's unbind runs. A second
    // call throws IllegalStateException because target is already null.
    this.target = null;

    target.mBtnConfirm = null;

    super.unbind();
  }
}
