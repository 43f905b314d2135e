/*
 * Connects LockMyDetailPhotoActivity to its inflated layout. The constructor fills four view
 * fields of the activity and gives seven buttons a click listener that forwards to the activity's
 * single onClick, which switches on the view id. The buttons are also kept in this object's own
 * fields so that unbind can later remove each listener. unbind clears the activity's view fields
 * and target, and a second call throws IllegalStateException.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockMyDetailPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  public LockMyDetailPhotoActivity target;

  /**
   * The seven view fields hold the buttons that got listeners, in the order trash, unlock, share,
   * more, detail, rotate left, rotate right.
   */
  public View view7f090137;

  public View view7f090138;

  public View view7f090135;

  public View view7f090122;

  public View view7f090054;

  public View view7f090079;

  public View view7f09007a;

  public LockMyDetailPhotoActivity_ViewBinding(final LockMyDetailPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // or method in that error message.
    target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
    target.pagerPhotos = Utils.findRequiredViewAsType(source, R.id.pager_photos, "field 'pagerPhotos'", ViewPager.class);
    target.viewMoreActions = Utils.findRequiredView(source, R.id.lnl_more_actions, "field 'viewMoreActions'");
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
    view7f090137 = view;
    // All seven listeners work alike: doClick hands the clicked view to target.onClick, whose
    // switch picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_left, "method 'onClick'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_right, "method 'onClick'");
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LockMyDetailPhotoActivity target = this.target;
    // Without this guard, a second unbind would reach a null target; with it, the call fails with
    // a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTabs = null;
    target.pagerPhotos = null;
    target.viewMoreActions = null;
    target.viewRoot = null;

    // Each button's listener is removed so a later tap no longer reaches the activity, and then
    // the reference is dropped.
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
