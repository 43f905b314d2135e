/*
 * Binds MyHiddenPhotoActivity's views by id through ButterKnife. The empty view, toolbar and album
 * list go into the activity's fields. Clicks on the add button are forwarded to the activity's
 * onClick through a debouncing listener. unbind clears those three fields and the listener, and
 * throws if called a second time.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyHiddenPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  public MyHiddenPhotoActivity target;

  /**
   * Kept so unbind can remove the listener from the same button it was set on.
   */
  public View addButtonView;

  @UiThread
  public MyHiddenPhotoActivity_ViewBinding(final MyHiddenPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.rvPhotoVault = Utils.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvPhotoVault'", MyEmptyRecyclerView.class);
    // These two lookups only require that the views exist in the layout; a missing id throws, and
    // the results are not stored.
    Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    Utils.findRequiredView(source, R.id.activity_private_photo, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHiddenPhotoActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.mToolbar = null;
    target.rvPhotoVault = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
