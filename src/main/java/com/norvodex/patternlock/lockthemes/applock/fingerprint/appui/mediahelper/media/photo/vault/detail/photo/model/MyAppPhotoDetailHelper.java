/*
 * Runs the background work behind the vault photo detail screen and reports results to the
 * presenter linked to it. Rotation and deletion each run as one tracked task, and starting either
 * first cancels whatever task is pending, so at most one of the two is held at a time. A
 * successful delete posts an UNLOCK_MEDIA_SUCCESS event carrying the photo and then calls the
 * presenter directly, while unlocking only hands the photo to UnlockMediaService. The presenter
 * field is set by AppPhotoDetailPresenter.setPhotoDetailHelper, which has to happen before any
 * result arrives.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.model;

import android.content.Context;
import android.content.Intent;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.AppRotateImageTaskLocks;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.presenter.AppPhotoDetailPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MessageEventLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyEventLock;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MyAppPhotoDetailHelper {
    /**
     * Held only so cancelTask can stop it, and reset to null once cancelled.
     */
    public LockAppDeleteMediaFilesTask mDeleteFileTask;
    public Context mContext;
    public AppRotateImageTaskLocks mRotateImageTask;
    /**
     * Receives the results; while it is null, intent loading and delete completion are skipped.
     */
    public AppPhotoDetailPresenter presenter;

    public MyAppPhotoDetailHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stops and forgets both pending tasks; it runs before every new rotate or delete and from the
     * presenter's onCancelTask.
     */
    public void cancelTask() {
        if (mRotateImageTask != null) {
            mRotateImageTask.cancel(true);
            mRotateImageTask = null;
        }
        if (mDeleteFileTask != null) {
            mDeleteFileTask.cancel(true);
            mDeleteFileTask = null;
        }
    }

    public void getAlbumAndPhotoFocusFromIntent(Intent intent) {
        AppLockMediaAlbum album;
        if (intent != null) {
            // The album comes from "photo_album" and the focused position from "indexFocus", which
            // defaults to 0 when absent.
            album = (AppLockMediaAlbum) intent.getSerializableExtra("photo_album");
            int intExtra = intent.getIntExtra("indexFocus", 0);
            Timber.d("idFocus: " + intExtra, new Object[0]);
            // A missing intent, album or presenter skips loading without any message.
            if (album != null && presenter != null) {
                presenter.getPhotosComplete(album, intExtra);
            }
        }
    }

    public void removePhoto(final LockAppMediaObj photo) {
        cancelTask();
        mDeleteFileTask = new LockAppDeleteMediaFilesTask(mContext, new LockAppDeleteMediaFilesTask.DeleteFilesListenter() {
            @Override
            public void onSuccess() {
                // Posted before the direct callback so subscribers that track this photo by URI,
                // the presenter included, can drop it too.
                MessageEventLock lock = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
                lock.mediaObj = photo;
                EventBus.getDefault().post(lock);
                if (presenter != null) {
                    presenter.removePhotoComplete(photo);
                }
            }
        });
        // The task works on a list, so the single photo is wrapped in a one-element list.
        ArrayList<LockAppMediaObj> mMedias = new ArrayList<>();
        mMedias.add(photo);
        mDeleteFileTask.execute(mMedias);
    }

    public void rotateLeftPhoto(LockAppMediaObj photo) {
        cancelTask();
        // A negative angle for left, against +90 in rotateRightPhoto; on success the presenter
        // redraws its current list at the current focus.
        mRotateImageTask = new AppRotateImageTaskLocks(mContext, -90.0f);
        mRotateImageTask.mListener = new AppRotateImageTaskLocks.RotateImageListener() {
            @Override
            public void rotateAllSuccess() {
                presenter.reloadPhotos();
            }
        };
        mRotateImageTask.execute(photo);
    }

    public void rotateRightPhoto(LockAppMediaObj photo) {
        cancelTask();
        mRotateImageTask = new AppRotateImageTaskLocks(mContext, 90.0f);
        mRotateImageTask.mListener = new AppRotateImageTaskLocks.RotateImageListener() {
            @Override
            public void rotateAllSuccess() {
                presenter.reloadPhotos();
            }
        };
        mRotateImageTask.execute(photo);
    }

    /**
     * Unlike rotate and delete, this cancels no pending task and keeps no handle, and the toast
     * shows when the work is queued rather than when it ends.
     */
    public void unlockPhotoFromVault(LockAppMediaObj photo) {
        ArrayList<LockAppMediaObj> mMedias = new ArrayList<>();
        mMedias.add(photo);

        LockToastUtils.show(R.string.msg_start_move_media);
        UnlockMediaService.enqueueWork(mContext, mMedias);
    }
}
