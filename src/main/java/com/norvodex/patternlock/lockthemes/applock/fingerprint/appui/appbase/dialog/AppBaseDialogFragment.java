/*
 * Dismissal of this dialog fragment is deferred by 150 ms on a Handler. Only after the real
 * dismiss has run is the optional DialogListener told, so listeners see the dialog already gone.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.dialog;

import android.os.Handler;

public class AppBaseDialogFragment extends NoTitleDialogFragmentApp {

    public static abstract class DialogListener {
        public void onDialogDismiss() {
        }
    }

    public DialogListener dialogListener;

    @Override
    public void dismiss() {
        // new Handler() binds to the calling thread's Looper, so dismiss must be called from a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppBaseDialogFragment.super.dismiss();
                if (dialogListener != null) {
                    dialogListener.onDialogDismiss();
                }
            }
        }, 150);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
