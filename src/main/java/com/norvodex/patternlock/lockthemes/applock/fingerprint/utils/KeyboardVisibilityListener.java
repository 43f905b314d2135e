/*
 * Infers soft-keyboard visibility on every global layout pass and toggles a view group to match.
 * It hides the group at once when the keyboard appears and shows it again 250 ms after the
 * keyboard closes. The last known state is kept in the static ViewHideUtils.isPreKeyBoardShow,
 * which every instance of this listener shares.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;
    public final ViewGroup viewGroup;

    public KeyboardVisibilityListener(View view, ViewGroup viewGroup) {
        this.view = view;
        this.viewGroup = viewGroup;
    }

    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - (r.bottom - r.top);
        boolean isKeyboardShowingNew = false;
        // The keyboard counts as open when the covered height exceeds a third of the root view.
        // For example, root 1920 and frame 0..1100 give 1920 − 1100 = 820, and 820 > 640, so it is
        // open.
        if (keypadHeight > screenHeight / 3) {
            // keyboard is opened
            isKeyboardShowingNew = true;
        }
        // Layout callbacks fire often, so the view is changed only when the inferred state differs
        // from the stored one.
        if (isKeyboardShowingNew != ViewHideUtils.isPreKeyBoardShow) {
            if (isKeyboardShowingNew) {
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.GONE);
                }
            } else {
                // The Handler binds to the looper of the current thread, which is the UI thread
                // during onGlobalLayout. The delayed show therefore runs on the UI thread too.
                Handler handler = new Handler();
                // keyboard is closed
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (viewGroup != null) {
                            viewGroup.setVisibility(View.VISIBLE);
                        }
                    }
                }, 250);
            }
            ViewHideUtils.isPreKeyBoardShow = isKeyboardShowingNew;
        }
    }

}
