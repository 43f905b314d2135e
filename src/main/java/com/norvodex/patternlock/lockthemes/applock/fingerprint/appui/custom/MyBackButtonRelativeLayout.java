/*
 * Intercepts back-key events while a listener is set and forwards them at most once per 200 ms.
 * All back events are consumed in that case. Without a listener, keys dispatch normally.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class MyBackButtonRelativeLayout extends RelativeLayout {

    public BackButtonListener mListener;
    /**
     * Set at construction, so a back event within 200 ms of creation is swallowed with no
     * callback.
     */
    public long time = System.currentTimeMillis();

    public MyBackButtonRelativeLayout(Context context) {
        super(context);
    }

    public MyBackButtonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBackButtonRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key action is not checked, so both the down and up events of a press arrive here.
        // The 200 ms window is what turns a quick press into a single callback.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && mListener != null) {
            long cur = System.currentTimeMillis();
            if (cur - time > 200) {
                time = cur;
                mListener.onBackButtonPressed();
            }
            // The event is consumed even when throttled, so back never reaches default handling
            // while a listener is set.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public void setBackButtonListener(BackButtonListener listener) {
        this.mListener = listener;
    }

    public interface BackButtonListener {
        void onBackButtonPressed();
    }
}
