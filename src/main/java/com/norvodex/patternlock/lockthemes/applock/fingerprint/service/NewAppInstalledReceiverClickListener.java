/*
 * A shared, stateless dialog click listener that forwards every click, whichever button, to
 * NewAppInstalledReceiver.handleDialogClick.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.DialogInterface;

public final class NewAppInstalledReceiverClickListener implements DialogInterface.OnClickListener {
	public static final NewAppInstalledReceiverClickListener INSTANCE = new NewAppInstalledReceiverClickListener();

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		NewAppInstalledReceiver.handleDialogClick();
	}
}
