/*
 * Wires one vault list row to its holder: the constructor looks up each required child view in the
 * inflated row, stores it in the holder's fields, and attaches click listeners that forward to the
 * holder's openMore and onClick. The two clickable views are also kept in fields so unbind can
 * detach their listeners later. unbind may run only once, because the second call finds the target
 * already cleared and throws.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppDetailMediaInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AppDetailMediaInVaultAdapter.ViewHolder target;

  public View viewOpenMore;

  public View viewContainer;

  public AppDetailMediaInVaultAdapter$ViewHolder_ViewBinding(
      final AppDetailMediaInVaultAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, so the layout must
    // contain open_more; the same view becomes btnOpenMore and also gets the click handler.
    view = Utils.findRequiredView(source, R.id.open_more, "field 'btnOpenMore' and method 'openMore'");
    target.btnOpenMore = Utils.castView(view, R.id.open_more, "field 'btnOpenMore'", ImageButton.class);
    viewOpenMore = view;
    // DebouncingOnClickListener collapses clicks arriving in quick succession into one doClick
    // call, so a double tap opens the popup menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMore();
      }
    });
    target.ckbSelect = Utils.findRequiredViewAsType(source, R.id.ckb_select, "field 'ckbSelect'", AppCompatCheckBox.class);
    target.imvPhoto = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'imvPhoto'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // cv_container gets a click handler but no holder field, so this view is kept only so unbind
    // can clear its listener.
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
    AppDetailMediaInVaultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes a repeated unbind hit the exception above instead of
    // touching views that are already cleared.
    this.target = null;

    target.btnOpenMore = null;
    target.ckbSelect = null;
    target.imvPhoto = null;
    target.ivVideo = null;
    target.tvName = null;

    viewOpenMore.setOnClickListener(null);
    viewOpenMore = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
