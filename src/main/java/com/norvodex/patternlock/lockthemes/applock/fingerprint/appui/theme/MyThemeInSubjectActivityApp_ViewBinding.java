/*
 * Wires MyThemeInSubjectActivityApp's layout into the activity: three views are found, checked
 * against their expected classes and stored in its fields. imv_back gets a debouncing listener
 * that calls onClickBack. unbind clears those fields and the listener, and it may run only once
 * per binding.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyThemeInSubjectActivityApp_ViewBinding implements Unbinder {
  public MyThemeInSubjectActivityApp target;

  public View backView;

  public MyThemeInSubjectActivityApp_ViewBinding(final MyThemeInSubjectActivityApp target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different class, so a
    // layout mismatch fails here rather than later inside onCreate.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.rvThemes = Utils.findRequiredViewAsType(source, R.id.rv_themes, "field 'rvThemes'", RecyclerView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyThemeInSubjectActivityApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared through the local copy after this.target has been nulled,
    // so a repeated unbind throws instead of clearing twice.
    target.mSwipeRefresh = null;
    target.rvThemes = null;
    target.tvSubject = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
