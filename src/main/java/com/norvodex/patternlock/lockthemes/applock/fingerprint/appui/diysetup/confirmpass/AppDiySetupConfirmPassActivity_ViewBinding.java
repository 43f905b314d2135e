/*
 * Binds viewRoot, which the activity hands to its toolbar, from the view_root view, and clears it
 * on unbind. A missing view makes findRequiredView throw. Unbinding twice throws
 * IllegalStateException because the first unbind sets target to null.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppDiySetupConfirmPassActivity_ViewBinding implements Unbinder {
  public AppDiySetupConfirmPassActivity target;

  public AppDiySetupConfirmPassActivity_ViewBinding(AppDiySetupConfirmPassActivity target,
      View source) {
    this.target = target;

    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    AppDiySetupConfirmPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
  }
}
