/*
 * Connects an AppThemeAdapter.MyViewHolder to its item layout. The constructor finds the check
 * mark and thumbnail image views and sends clicks on the container view to the holder's onClick
 * through a Butter Knife debouncing listener. unbind undoes all of that and can succeed only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public AppThemeAdapter.MyViewHolder target;

  public View containerView;

  public AppThemeAdapter$MyViewHolder_ViewBinding(final AppThemeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imvSelected = Utils.findRequiredViewAsType(source, R.id.img_item_them_check, "field 'imvSelected'", ImageView.class);
    target.imvTheme = Utils.findRequiredViewAsType(source, R.id.img_theme, "field 'imvTheme'", ImageView.class);
    containerView = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one tap on the card reaches
    // onClick once.
    containerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AppThemeAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvSelected = null;
    target.imvTheme = null;

    // Detaching the listener drops the anonymous listener's hold on the holder.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
