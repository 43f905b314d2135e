package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import android.content.DialogInterface;

public final class $$Lambda$MyNavigationView$VZ6IfJ75PTvQwizLRr3gLd9DCK0 implements DialogInterface.OnClickListener {
    public static final $$Lambda$MyNavigationView$VZ6IfJ75PTvQwizLRr3gLd9DCK0 INSTANCE = new $$Lambda$MyNavigationView$VZ6IfJ75PTvQwizLRr3gLd9DCK0();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cancel, unlike dismiss, also fires the dialog's cancel listener. Which button was
        // clicked is ignored.
        dialogInterface.cancel();
    }
}
