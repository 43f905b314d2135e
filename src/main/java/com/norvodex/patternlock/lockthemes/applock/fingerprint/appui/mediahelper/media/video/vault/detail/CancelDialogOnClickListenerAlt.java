/*
 * Stateless dialog click listener that cancels the dialog it is attached to, whichever button
 * fired; the detail activity uses its shared INSTANCE for the discard prompt's negative button.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail;

import android.content.DialogInterface;

public final class CancelDialogOnClickListenerAlt implements DialogInterface.OnClickListener {
    public static final CancelDialogOnClickListenerAlt INSTANCE = new CancelDialogOnClickListenerAlt();

    public CancelDialogOnClickListenerAlt() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
