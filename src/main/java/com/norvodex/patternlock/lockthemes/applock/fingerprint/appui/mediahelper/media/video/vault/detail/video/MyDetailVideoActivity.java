/*
 * Shows one locked video from a list, plays it in a VideoView, and offers delete, move-out,
 * details and share actions from a bottom bar. Clicks and view events go to
 * DetailVideoPresenterApp, which calls back through the LockDetailVideoMvpView methods here to
 * show dialogs, load the list or record results. A four-second CountDownTimer toggles full-screen
 * through the presenter, and touching the video toggles it back. Remove and unlock results are
 * stored in mBackIntent and mReturnActivityOnResult, and onBackPressed hands them to the caller.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyMediaControllerView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MediaSeekBarListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyAppLockDataFileManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.model.DetailVideoHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.presenter.DetailVideoPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.view.LockDetailVideoMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class MyDetailVideoActivity extends BaseActivityApp implements MyMediaControllerView.ItfMediaControllerListener,
        AppViewToolBar.ItfToolbarClickListener, LockDetailVideoMvpView {

    public View mediaControllerLayout;
    public VideoView videoView;
    public View viewBottomTabs;
    public View viewRoot;

    /**
     * Built only by removeVideoSuccess or unlockVideoSuccess; until then it stays null and
     * onBackPressed sends no data.
     */
    public Intent mBackIntent;
    /**
     * Stays 0 until a remove or unlock succeeds and sets it to 2324, which onBackPressed checks to
     * decide whether to attach mBackIntent.
     */
    public int mReturnActivityOnResult;
    public CountDownTimer mFullScreenDownTimer;
    /**
     * Holds whichever dialog is open (delete, move out or details), so each new dialog and
     * onDestroy can dismiss the previous one.
     */
    public AlertDialog mConfirmActionDialog;
    public DetailVideoPresenterApp mVideoDetailPresenter;
    public DetailVideoHelper mVideoDetailHelper;
    public AppViewToolBar mToolbar;
    public MyMediaControllerView mVideoControllerView;
    public Vector<LockAppMediaObj> mVideos;
    public LockAppMediaObj mCurrentVideo;

    public void onClick(View view) {
        // Routes each bound view id to one presenter action; ids not listed here are ignored.
        if (R.id.container_video_view == view.getId()) {
            this.mVideoDetailPresenter.showVideoFullScreen();
        } else if (view.getId() == R.id.img_detail) {
            this.mVideoDetailPresenter.loadDetailVideo(this.mCurrentVideo);
        } else if (view.getId() == R.id.img_trash) {
            this.mVideoDetailPresenter.confirmForRemoveCurrVideo();
        } else if (view.getId() == R.id.img_unlock) {
            this.mVideoDetailPresenter.confirmUnlockCurrPhoto();
        } else if (view.getId() == R.id.img_share) {
            this.mVideoDetailPresenter.shareVideoViaSocialApps();
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views by id in it.
        setContentView(R.layout.activity_detail_video);
        this.mVideoDetailPresenter = new DetailVideoPresenterApp();
        this.mVideoDetailPresenter.attachView(this);
        this.mVideoDetailHelper = new DetailVideoHelper(this);
        this.mVideoDetailPresenter.setDetailVideoHelper(this.mVideoDetailHelper);
        // Binding fills viewRoot, videoView, mediaControllerLayout and viewBottomTabs, so the
        // toolbar and controller below must be built after this call.
        ButterKnife.bind(this);
        this.mToolbar = new AppViewToolBar(this, this.viewRoot);
        this.mToolbar.setBackGround(R.drawable.gradient_violet_selector);
        // The right toolbar image is hidden, which matches onClickImgRight doing nothing.
        this.mToolbar.imgRight.setVisibility(View.INVISIBLE);
        this.mToolbar.mListener = this;
        this.mVideos = new Vector<>();
        this.mVideoControllerView = new MyMediaControllerView(this, this.mediaControllerLayout);
        this.mVideoControllerView.mListener = this;
        this.mVideoControllerView.mVideoView = this.videoView;
        // The controller holds the VideoView reference, so the seek-bar listener built from it can
        // move playback.
        this.mVideoControllerView.mProgress.setOnSeekBarChangeListener(new MediaSeekBarListener(this.mVideoControllerView));
        // Runs last so that the toolbar, list and controller already exist if the presenter calls
        // back into displayVideos or emptyVideo.
        this.mVideoDetailPresenter.getAlbumAndVideoFocus(getIntent());
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is closed while the window still
        // exists.
        if (this.mConfirmActionDialog != null && this.mConfirmActionDialog.isShowing()) {
            this.mConfirmActionDialog.dismiss();
        }
        this.mConfirmActionDialog = null;
        super.onDestroy();
        this.mToolbar.mListener = null;
        cancelTimerHideMediaController();
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.stopPlayback();
        }
        // Stops the onEverySecond runnable that the onPrepared listener posts on the seek bar.
        this.mVideoControllerView.mProgress.removeCallbacks(this.mVideoControllerView.onEverySecond);
        this.mVideoDetailPresenter.cancelAllTask();
        this.mVideoDetailPresenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the playback position so onResume can seek back to the same point.
        this.mVideoControllerView.mCurrentPosition = this.videoView.getCurrentPosition();
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.videoView != null) {
            // Always restarts playback on resume, even if the user had paused before leaving.
            this.videoView.seekTo(this.mVideoControllerView.mCurrentPosition);
            this.videoView.start();
        }
    }

    @Override
    public void onUserTouchInProgressBar(boolean isTouchingInProgressBar) {
        if (!isTouchingInProgressBar) {
            cancelTimerHideMediaController();
        } else {
            showTimerHideMediaController();
        }
    }

    @Override
    public void removeVideoSuccess(LockAppMediaObj video) {
        // Both remove and unlock send the same extra key and result code, so the caller handles
        // either case as the item leaving this list.
        this.mBackIntent = new Intent();
        this.mBackIntent.putExtra("REMOVE_MEDIA_URI", video.getUri());
        this.mReturnActivityOnResult = 2324;
    }

    @Override
    public void unlockVideoSuccess(LockAppMediaObj video) {
        this.mBackIntent = new Intent();
        this.mBackIntent.putExtra("REMOVE_MEDIA_URI", video.getUri());
        this.mReturnActivityOnResult = 2324;
    }

    @Override
    public void confirmRemoveCurrVideo() {
        // Only one confirmation dialog stays open, because any earlier one is dismissed first.
        if (this.mConfirmActionDialog != null && this.mConfirmActionDialog.isShowing()) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_delete));
        builder.setMessage(getString(R.string.msg_confirm_delete_video_action));
        builder.setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // On confirm, the dialog closes before the presenter is asked to remove
                // mCurrentVideo.
                MyDetailVideoActivity.this.removeCurrentVideo(dialog);
            }
        });
        builder.setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Not cancelable, so back or an outside tap cannot close it; the user must press a button.
        builder.setCancelable(false);
        this.mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmUnlockCurrVideo() {
        if (this.mConfirmActionDialog != null && this.mConfirmActionDialog.isShowing()) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_move_out));
        builder.setMessage(getString(R.string.msg_confirm_move_out));
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // On confirm, the dialog closes before the presenter is asked to move
                // mCurrentVideo out.
                MyDetailVideoActivity.this.unlockCurrentVideo(dialog);
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        this.mConfirmActionDialog = builder.show();
    }

    @Override
    public void shareCurrVideoViaOtherApps() {
        // A second tap shortly after the first is ignored, so the chooser does not open twice.
        if (!ViewHideUtils.isFastDoubleClick()) {
            Uri imageUri = Utils.getFileUri(getContext(), this.mCurrentVideo.getUri());
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
            shareIntent.setType("video/*");
            shareIntent.addFlags(1073741824);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.title_share)));
        }
    }

    @Override
    public void showVideoFullScreen(boolean shouldDisplayDetailOfFile) {
        // The flag picks the visibility of the bottom tabs, controller and toolbar; true also
        // cancels the auto-hide timer, while false restarts it.
        ViewHideUtils.setVisibility(shouldDisplayDetailOfFile ? 8 : 0, this.viewBottomTabs, this.mediaControllerLayout, this.mToolbar.toolbar);
        if (shouldDisplayDetailOfFile) {
            cancelTimerHideMediaController();
        } else {
            showTimerHideMediaController();
        }
    }

    @Override
    public void finishPlayingVideo() {
        cancelTimerHideMediaController();
        // When playback ends, the three bars get the same visibility value as when the flag above
        // is false, but no auto-hide timer is started.
        ViewHideUtils.setVisibility(0, this.viewBottomTabs, this.mediaControllerLayout, this.mToolbar.toolbar);
    }

    @Override
    public void emptyVideo() {
        // Called when no video is left to show, so the screen closes at once.
        setResult(-1);
        finish();
    }

    @Override
    public void displayVideos(Vector<LockAppMediaObj> mVideos, int mCurrPosition) {
        if (this.mVideos == null) {
            this.mVideos = new Vector<>();
        }
        // The list is copied rather than kept, so later changes to the presenter's vector do not
        // affect it.
        this.mVideos.clear();
        this.mVideos.addAll(mVideos);
        // mCurrPosition must be a valid index into the new list; Vector.get throws otherwise.
        this.mCurrentVideo = this.mVideos.get(mCurrPosition);
        this.mToolbar.showTextTitle(this.mCurrentVideo.getRealName());
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.stopPlayback();
        }
        this.videoView.setVideoPath(this.mCurrentVideo.getUri());
        this.videoView.start();
        // Resets the controller's saved position so a newly chosen video starts at 0.
        this.mVideoControllerView.setCurrentPosition(0);
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                MyMediaControllerView controller = MyDetailVideoActivity.this.mVideoControllerView;
                controller.btnPause.setImageDrawable(ContextCompat.getDrawable(controller.mContext,
                        R.drawable.ic_pause_white));
                controller.mProgress.setProgress(controller.mVideoView.getCurrentPosition());
                // The seek-bar range is in milliseconds: progress starts at the current position
                // and the maximum is the duration, so a 90-second clip gives a max of 90000.
                controller.mProgress.setMax(controller.mVideoView.getDuration());
                controller.mProgress.post(controller.onEverySecond);
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                MyMediaControllerView controller = MyDetailVideoActivity.this.mVideoControllerView;
                controller.btnPause.setImageDrawable(ContextCompat.getDrawable(controller.mContext,
                        R.drawable.ic_play_white));
                // Resetting to 0 means the next onResume seeks to the start of a finished video.
                controller.mCurrentPosition = 0;
            }
        });
        showTimerHideMediaController();
    }

    @Override
    public void loadDetailInfoVideo(LockAppMediaObj video) {
        if (this.mConfirmActionDialog != null && this.mConfirmActionDialog.isShowing()) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        // Builds a text part that starts with a newline and then the second detail string; it
        // becomes the second format argument after the readable size.
        StringBuilder sinceBuilder = CommonUtils.newBuilderFromText("\n");
        sinceBuilder.append(getString(R.string.info_photo_detail_2));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(video.getRealName());
        // The format arguments are the human-readable file size, the text part above, and the
        // formatted last-modified time.
        builder.setMessage(TextHideUtils.format(getString(R.string.info_photo_detail_1), MyAppLockDataFileManager.readableFileSize(video.getSize()), sinceBuilder.toString(), Utils.formatDateTime(video.getLastModifyDated())));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        this.mConfirmActionDialog = builder.show();
    }

    @Override
    public void onBackPressed() {
        // With code 2324 the stored intent carrying the URI goes back to the caller; otherwise the
        // stored code (0 by default) goes back with no data.
        if (this.mReturnActivityOnResult == 2324) {
            setResult(2324, this.mBackIntent);
        } else {
            setResult(this.mReturnActivityOnResult);
        }
        // Goes through the dispatcher so the default back handling still finishes the activity
        // after the result is set.
        getOnBackPressedDispatcher().onBackPressed();
    }

    // Switches to full screen after four seconds without interaction.
    public final void showTimerHideMediaController() {
        // Any running timer is cancelled first, so at most one countdown is live.
        cancelTimerHideMediaController();
        // Interval and length are both 4000 ms, so only onFinish matters and onTick is left empty.
        this.mFullScreenDownTimer = new CountDownTimer(4000, 4000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                MyDetailVideoActivity.this.mVideoDetailPresenter.showVideoFullScreen();
            }
        };
        this.mFullScreenDownTimer.start();
    }

    public final void cancelTimerHideMediaController() {
        // Safe to call when no timer exists; the field is cleared so a later call does nothing.
        if (this.mFullScreenDownTimer != null) {
            this.mFullScreenDownTimer.cancel();
            this.mFullScreenDownTimer = null;
        }
    }

    private void unlockCurrentVideo(DialogInterface dialog) {
        dialog.cancel();
        this.mVideoDetailPresenter.unlockVideo(this.mCurrentVideo);
    }

    private void removeCurrentVideo(DialogInterface dialog) {
        dialog.cancel();
        this.mVideoDetailPresenter.removeVideo(this.mCurrentVideo);
    }
}
