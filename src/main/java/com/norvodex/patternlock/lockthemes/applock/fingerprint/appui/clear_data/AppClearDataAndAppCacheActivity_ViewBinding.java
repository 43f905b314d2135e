/*
 * Wires the activity's layout to its fields. Both clickable rows are stored on the target and get
 * a debounced listener that forwards to target.onClick; the root view goes into viewRoot. unbind
 * clears those fields and listeners and can run only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppClearDataAndAppCacheActivity_ViewBinding implements Unbinder {
  public AppClearDataAndAppCacheActivity target;

  public View clearCacheView;

  public View clearDataView;

  @UiThread
  public AppClearDataAndAppCacheActivity_ViewBinding(final AppClearDataAndAppCacheActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string is used
    // in that error.
    view = Utils.findRequiredView(source, R.id.lnl_clear_cache, "field 'lnlClearCache' and method 'onClick'");
    target.lnlClearCache = Utils.castView(view, R.id.lnl_clear_cache, "field 'lnlClearCache'", LinearLayout.class);
    clearCacheView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run a clear
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_clear_data, "field 'lnlClearData' and method 'onClick'");
    target.lnlClearData = Utils.castView(view, R.id.lnl_clear_data, "field 'lnlClearData'", LinearLayout.class);
    clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both size labels must exist in the layout, but they are kept only as locals and never reach
    // the activity.
    TextView tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCacheSize'", TextView.class);
    TextView tvDataSize = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvDataSize'", TextView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppClearDataAndAppCacheActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnlClearCache = null;
    target.lnlClearData = null;
    target.viewRoot = null;

    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    clearDataView.setOnClickListener(null);
    clearDataView = null;
  }
}
