/*
 * Binds the setup activity's views to its fields by resource id and connects the
 * background-service button to enableBackgroundService. Unbind clears the same fields and the
 * click listener.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppsSetupActivityApp_ViewBinding implements Unbinder {
  public AppsSetupActivityApp target;

  public View btnEnableBackgroundServiceView;

  public AppsSetupActivityApp_ViewBinding(final AppsSetupActivityApp target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout, so binding fails straight
    // away rather than leaving null fields.
    ViewGroup adsBottom = Utils.findRequiredViewAsType(source, R.id.fr_bottom_banner, "field 'adsBottom'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_enable_backgroud_service, "field 'btnEnableBackgroundService' and method 'enableBackgroundService'");
    target.btnEnableBackgroundService = Utils.castView(view, R.id.btn_enable_backgroud_service, "field 'btnEnableBackgroundService'", ImageButton.class);
    btnEnableBackgroundServiceView = view;
    // The debouncing listener ignores rapid repeat taps, so enableBackgroundService runs once per
    // tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableBackgroundService();
      }
    });
    target.frSplash = Utils.findRequiredView(source, R.id.fr_splash, "field 'frSplash'");
    target.mProgressBar = Utils.findRequiredView(source, R.id.fr_fake_progress, "field 'mProgressBar'");
  }

  /**
   * Only one unbind is allowed; a second call throws because target has already been cleared.
   */
  @Override
  public void unbind() {
    AppsSetupActivityApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnableBackgroundService = null;
    target.frSplash = null;
    target.mProgressBar = null;

    // The click listener is removed so the view no longer holds on to the activity.
    btnEnableBackgroundServiceView.setOnClickListener(null);
    btnEnableBackgroundServiceView = null;
  }
}
