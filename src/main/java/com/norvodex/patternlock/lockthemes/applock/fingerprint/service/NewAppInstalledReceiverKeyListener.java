/*
 * A shared, stateless dialog key listener that passes each key event to
 * NewAppInstalledReceiver.handleDialogKey and returns true. This marks every key as consumed, so
 * the dialog's default key handling does not run.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class NewAppInstalledReceiverKeyListener implements DialogInterface.OnKeyListener {
	public static final NewAppInstalledReceiverKeyListener INSTANCE = new NewAppInstalledReceiverKeyListener();

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, final KeyEvent keyEvent) {
		NewAppInstalledReceiver.handleDialogKey(dialog, keyCode, keyEvent);
		return true;
	}
}
