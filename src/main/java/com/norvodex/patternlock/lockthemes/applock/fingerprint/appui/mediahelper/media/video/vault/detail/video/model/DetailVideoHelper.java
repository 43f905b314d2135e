/*
 * Bridges the video-detail presenter to intents, the unlock service and a delete task. The
 * presenter installs itself in the presenter field via setDetailVideoHelper, and that back-link is
 * what lets an intent's album reach presenter.getVideoComplete. The delete task is created and
 * stored here by the presenter's removeVideo and cleared by cancelTask.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.model;

import android.content.Context;
import android.content.Intent;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.presenter.DetailVideoPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

public class DetailVideoHelper {

    public Context mContext;

    public LockAppDeleteMediaFilesTask mDeleteFileTask;

    public DetailVideoPresenterApp presenter;

    public DetailVideoHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Reads the album under "video_album" and the focused position under "indexFocus" (0 if
     * absent); a null intent, a missing album or an unset presenter makes the call do nothing.
     */
    public void getAlbumAndVideoFocusFromIntent(Intent data) {
        if (data != null) {
            AppLockMediaAlbum albumFocus = (AppLockMediaAlbum) data.getSerializableExtra("video_album");

            int idFocus = data.getIntExtra("indexFocus", 0);

            Timber.d("idFocus: " + idFocus);

            if (albumFocus != null) {
                if (presenter != null) {
                    presenter.getVideoComplete(albumFocus, idFocus);
                }
            }
        }
    }

    /**
     * Wraps the single video in a one-element list because the service takes a batch, and shows
     * the start toast before queueing the work.
     */
    public void unlockVideoFromVault(final LockAppMediaObj videoObj) {
        ArrayList<LockAppMediaObj> videos = new ArrayList<>();
        videos.add(videoObj);
        LockToastUtils.show(R.string.msg_start_move_media);
        UnlockMediaService.enqueueWork(mContext,videos);
    }

    /**
     * Nulling the field after cancel(true) makes repeat calls no-ops and frees the slot for the
     * next task.
     */
    public void cancelTask() {
        if (mDeleteFileTask != null) {
            mDeleteFileTask.cancel(true);
            mDeleteFileTask = null;
        }
    }

}
