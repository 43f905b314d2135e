/*
 * Binds the home layout to CheckMainPageActivity. It stores the background-service button and the
 * progress bar into the activity and wires three buttons to enableBackgroundService, allApps and
 * settings. The clickable views are kept so unbind can clear their listeners, and unbind fails if
 * it is called twice.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class CheckMainPageActivity_ViewBinding implements Unbinder {
  public CheckMainPageActivity target;

  public View viewEnableBkgService;

  public View viewApplications;

  public View viewSettings;

  public CheckMainPageActivity_ViewBinding(final CheckMainPageActivity target, View source) {
    this.target = target;

    View view;
    // The result is not stored; the call only requires that the banner container exist as a
    // FrameLayout, and it throws otherwise.
    Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'adsBottom'", FrameLayout.class);
    // One view serves both as the stored field and as the click source, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService' and method 'enableBackgroundService'");
    target.btnEnableBkgService = Utils.castView(view, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService'", ImageButton.class);
    viewEnableBkgService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enableBackgroundService();
      }
    });
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    view = Utils.findRequiredView(source, R.id.btn_applications, "method 'allApps'");
    viewApplications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allApps();
      }
    });
    // The settings action is bound to animviewinstapk only as a click source; the activity holds
    // no field for this view.
    view = Utils.findRequiredView(source, R.id.animviewinstapk, "method 'settings'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settings();
      }
    });
  }

  @Override
  public void unbind() {
    CheckMainPageActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnableBkgService = null;
    target.mProgressBar = null;

    viewEnableBkgService.setOnClickListener(null);
    viewEnableBkgService = null;
    viewApplications.setOnClickListener(null);
    viewApplications = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }
}
