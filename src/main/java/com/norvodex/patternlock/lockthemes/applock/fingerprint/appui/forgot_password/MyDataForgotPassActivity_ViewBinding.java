/*
 * Binds the code input and the root view of the forgot-password layout onto
 * MyDataForgotPassActivity. Both lookups are required, so a missing id fails at bind time. unbind
 * clears both fields and the target, and it throws if called again.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyDataForgotPassActivity_ViewBinding implements Unbinder {
  public MyDataForgotPassActivity target;

  public MyDataForgotPassActivity_ViewBinding(MyDataForgotPassActivity target, View source) {
    this.target = target;

    target.mEdtCodeToResetPass = Utils.findRequiredViewAsType(source, R.id.edt_code_to_reset_pass, "field 'mEdtCodeToResetPass'", EditText.class);
    // viewRoot is kept as a plain View, and the activity builds its toolbar on it.
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_forgot_pass, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    MyDataForgotPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtCodeToResetPass = null;
    target.viewRoot = null;
  }
}
