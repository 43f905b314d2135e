/*
 * Fills a row holder's view fields from its item layout and sends taps on both the card and the
 * lock checkbox to the holder's onClick, which tells them apart by view id. unbind clears the
 * fields and both listeners, and it rejects a second call.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.selectapptolockApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class SelectAppsLockAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectAppsLockAdapter.ViewHolder target;

  public View viewDuplicateDocData;

  public View viewCancel;

  /**
   * Each lookup throws when its id is missing from the row layout, so a layout change shows up as
   * soon as a row is created.
   */
  @UiThread
  public SelectAppsLockAdapter$ViewHolder_ViewBinding(final SelectAppsLockAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.cv_container, "field 'cvContainer'", CardView.class);
    target.imvThumbnail = Utils.findRequiredViewAsType(source, R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
    target.switchLock = Utils.findRequiredViewAsType(source, R.id.switch_lock, "field 'switchLock'", AppCompatCheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // cv_container is looked up twice: once typed as a CardView for the field, and once as the
    // plain view that gets the click listener. Both lookups return the same view.
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    viewDuplicateDocData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets its own listener so a direct tap on it is reported, not only taps on the
    // card around it.
    view = Utils.findRequiredView(source, R.id.switch_lock, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The null check on target makes a repeated call throw instead of clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectAppsLockAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvContainer = null;
    target.imvThumbnail = null;
    target.switchLock = null;
    target.tvName = null;
    target.tvNote = null;

    viewDuplicateDocData.setOnClickListener(null);
    viewDuplicateDocData = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
