/*
 * Connects MyAppDetailPhotoActivity's fields to views in its inflated layout and sends clicks on
 * seven controls (detail, rotate left, rotate right, more, share, trash, unlock) to the activity's
 * single onClick. The constructor does all the lookups and wiring. unbind reverses it by clearing
 * the activity's fields and each click listener, and it may run only once per binding.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyAppDetailPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public MyAppDetailPhotoActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  public View viewBtnDetail;

  public View viewBtnRotateLeft;

  public View viewBtnRotateRight;

  public View viewImgMore;

  public View viewImgShare;

  public View viewImgTrash;

  public View viewImgUnlock;

  public MyAppDetailPhotoActivity_ViewBinding(MyAppDetailPhotoActivity target, View source) {
    this.target = target;

    // Each findRequiredView call throws when the id is missing from the layout; the quoted text
    // names the field or method in that error.
    target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
    target.pagerPhotos = Utils.findRequiredViewAsType(source, R.id.pager_photos, "field 'pagerPhotos'", ViewPager.class);
    target.viewMoreActions = Utils.findRequiredView(source, R.id.lnl_more_actions, "field 'viewMoreActions'");
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
    viewBtnDetail = view;
    // DebouncingOnClickListener drops repeated taps that arrive close together, so a double tap
    // does not start an action twice; all controls go to one onClick, which tells them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_left, "method 'onClick'");
    viewBtnRotateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rotate_right, "method 'onClick'");
    viewBtnRotateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
    viewImgTrash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
    viewImgUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAppDetailPhotoActivity target = this.target;
    // Calling unbind twice fails here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTabs = null;
    target.pagerPhotos = null;
    target.viewMoreActions = null;
    target.viewRoot = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks after unbinding.
    viewBtnDetail.setOnClickListener(null);
    viewBtnDetail = null;
    viewBtnRotateLeft.setOnClickListener(null);
    viewBtnRotateLeft = null;
    viewBtnRotateRight.setOnClickListener(null);
    viewBtnRotateRight = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgTrash.setOnClickListener(null);
    viewImgTrash = null;
    viewImgUnlock.setOnClickListener(null);
    viewImgUnlock = null;
  }
}
