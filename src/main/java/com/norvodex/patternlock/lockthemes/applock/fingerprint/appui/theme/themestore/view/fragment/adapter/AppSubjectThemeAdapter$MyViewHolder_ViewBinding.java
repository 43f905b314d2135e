/*
 * Binds one subject cell's check, preview and name views into MyViewHolder, and sends taps on
 * view_container to the holder's onClick through a debouncing listener. unbind clears the three
 * view fields and removes that listener, and it rejects a second call.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppSubjectThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public AppSubjectThemeAdapter.MyViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  public View viewContainer;

  public AppSubjectThemeAdapter$MyViewHolder_ViewBinding(final AppSubjectThemeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_item_them_check, "field 'imgCheck'", ImageView.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_item_theme_preview, "field 'imgPreview'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onClick'");
    viewContainer = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AppSubjectThemeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCheck = null;
    target.imgPreview = null;
    target.tvName = null;

    // Removing the listener stops a later tap on the recycled view from reaching a holder whose
    // fields are null.
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
