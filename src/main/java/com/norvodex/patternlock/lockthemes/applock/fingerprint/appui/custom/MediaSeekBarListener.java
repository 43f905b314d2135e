/*
 * Drives video seeking from a seek bar owned by MyMediaControllerView and reports when playback is
 * near its end. Starting a drag sets the view's isUserTouchSeekBar flag. The next progress change
 * seeks once and clears the flag. Releasing seeks to the final position. The listener hears false
 * at the start of a drag and true at its end.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.widget.SeekBar;

public class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MyMediaControllerView outer;

    public MediaSeekBarListener(MyMediaControllerView outer) {
        this.outer = outer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (outer.isUserTouchSeekBar) {
            outer.mVideoView.seekTo(progress);
            outer.isUserTouchSeekBar = false;
        }

        // Progress follows the video position. With max 60000 and progress 59800 the gap is 200,
        // so finishPlayingVideo fires, and it can fire again on each later update inside that
        // window.
        if (outer.mProgress.getMax() - progress < 300) {
            if (outer.mListener != null) {
                outer.mListener.finishPlayingVideo();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        outer.isUserTouchSeekBar = true;
        if (outer.mListener != null) {
            outer.mListener.onUserTouchInProgressBar(false);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        outer.mVideoView.seekTo(seekBar.getProgress());
        if (outer.mListener != null) {
            outer.mListener.onUserTouchInProgressBar(true);
        }
    }
}
