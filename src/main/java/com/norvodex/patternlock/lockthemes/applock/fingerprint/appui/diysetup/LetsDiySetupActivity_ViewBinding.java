/*
 * Binds viewRoot from the view_root view of the given layout and clears it again on unbind.
 * findRequiredView throws when that view is missing. A second unbind throws IllegalStateException
 * because the first one sets target to null.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LetsDiySetupActivity_ViewBinding implements Unbinder {
  public LetsDiySetupActivity target;

  public LetsDiySetupActivity_ViewBinding(LetsDiySetupActivity target, View source) {
    this.target = target;

    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    LetsDiySetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
  }
}
