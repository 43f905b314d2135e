package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.ButterKnife;

/**
 * Holds the pause button and seek bar bound from a controller layout, plus the video view whose
 * position the seek bar follows.
 */
public class MyMediaControllerView {
    public ItfMediaControllerListener mListener;

    public ImageView btnPause;
    public boolean isUserTouchSeekBar;
    public SeekBar mProgress;
    public Context mContext;
    public int mCurrentPosition;
    public VideoView mVideoView;
    /**
     * Copies the video position into the seek bar, then reposts itself every 10 ms until its
     * callback is removed from the seek bar or the seek bar is unbound.
     */
    public Runnable onEverySecond = new Runnable() {
        public void run() {
            if (mProgress != null) {
                mProgress.setProgress(mVideoView.getCurrentPosition());
                mProgress.postDelayed(onEverySecond, 10);
            }
        }
    };

    public interface ItfMediaControllerListener {
        void finishPlayingVideo();

        void onUserTouchInProgressBar(boolean isStart);
    }

    public MyMediaControllerView(Context context, View v) {
        this.mContext = context;

        ButterKnife.bind(this, v);

    }

    public void setCurrentPosition(int position) {
        this.mCurrentPosition = position;
    }
}
