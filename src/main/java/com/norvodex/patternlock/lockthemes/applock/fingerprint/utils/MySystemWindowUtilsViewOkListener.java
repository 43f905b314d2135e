package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.linchaolong.android.floatingpermissioncompat.Utils;

/**
 * Button handler that closes this dialog and the dialog held in Utils.permissionDialog, then
 * applies the FloatingPermissionCompat flow, only where the library reports support.
 */
public final class MySystemWindowUtilsViewOkListener implements DialogInterface.OnClickListener {

  public final Activity activity;

  public MySystemWindowUtilsViewOkListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    Dialog permissionDialog = Utils.permissionDialog;
    if (permissionDialog != null) {
      permissionDialog.dismiss();
      // Cleared so a later click doesn't dismiss a dialog that is already gone.
      Utils.permissionDialog = null;
    }
    FloatingPermissionCompat fpc = FloatingPermissionCompat.get();
    if (fpc.isSupported()) fpc.compat.apply(activity);
  }
}
