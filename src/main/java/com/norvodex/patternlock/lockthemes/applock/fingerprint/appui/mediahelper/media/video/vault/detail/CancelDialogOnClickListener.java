/*
 * Dialog click listener that cancels whichever dialog it is attached to; one shared INSTANCE can
 * serve any dialog because the listener holds no state.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail;

import android.content.DialogInterface;

public final class CancelDialogOnClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogOnClickListener INSTANCE = new CancelDialogOnClickListener();

    public CancelDialogOnClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
