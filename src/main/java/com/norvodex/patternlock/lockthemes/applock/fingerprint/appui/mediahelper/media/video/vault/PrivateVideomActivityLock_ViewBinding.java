/*
 * Binds PrivateVideomActivityLock to its layout. The empty view, the vault list and the root view
 * are stored in the activity's fields, and clicks on the add button go to the activity's onClick
 * through a debouncing listener. unbind clears those fields and the listener, and it may run only
 * once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.UseEmptyView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class PrivateVideomActivityLock_ViewBinding implements Unbinder {
  public PrivateVideomActivityLock target;

  public View addButton;

  public PrivateVideomActivityLock_ViewBinding(final PrivateVideomActivityLock target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has the wrong type, so
    // layout changes fail at bind time.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", UseEmptyView.class);
    target.rvPhotoVault = Utils.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvPhotoVault'", MyEmptyRecyclerView.class);
    // The banner container is looked up but not kept on the activity.
    Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    // The activity later passes viewRoot to its toolbar, so binding must finish before the toolbar
    // is built.
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_private_video, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    // The add button is kept so that unbind can detach its listener.
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateVideomActivityLock target = this.target;
    // A cleared target shows that unbind has already run, so a repeat call throws instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rvPhotoVault = null;
    target.viewRoot = null;

    addButton.setOnClickListener(null);
    addButton = null;
  }
}
