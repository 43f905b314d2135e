/*
 * Connects three views of TestActivitymApp's layout to its methods: addicon to showLockView,
 * activity_private_video to start1 and activity_settings to start2. The constructor looks up each
 * view and sets a debouncing click listener. It keeps the views so that unbind can detach the
 * listeners and drop every reference.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class TestActivitymApp_ViewBinding implements Unbinder {
  public TestActivitymApp target;

  public View addIconView;

  public View privateVideoView;

  public View settingsView;

  public TestActivitymApp_ViewBinding(final TestActivitymApp target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.addicon, "method 'showLockView'");
    addIconView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its re-enable
    // step, so a quick double tap calls the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLockView();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_private_video, "method 'start1'");
    privateVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start1();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_settings, "method 'start2'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start2();
      }
    });
  }

  @Override
  public void unbind() {
    TestActivitymApp target = this.target;
    // unbind works once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addIconView.setOnClickListener(null);
    addIconView = null;
    privateVideoView.setOnClickListener(null);
    privateVideoView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
