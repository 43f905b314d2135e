/*
 * Does the model-side work for the photo detail screen: it reads the album and the focus index
 * from the launching intent, queues a photo for unlocking from the vault, and runs rotate or
 * delete tasks. Results go back through the presenter field, which the presenter sets on itself.
 * At most one rotate and one delete task are held, and starting a new one cancels both.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.model;

import android.content.Context;
import android.content.Intent;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.AppRotateImageTaskLocks;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.Apppresenter.MyPhotoDetailPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

public class AppPhotoDetailHelper {
    public Context mContext;
    public AppRotateImageTaskLocks mRotateImageTask;
    public LockAppDeleteMediaFilesTask mDeleteFileTask;
    /**
     * Assigned by MyPhotoDetailPresenter.setPhotoDetailHelper; intent results are dropped while it
     * is null.
     */
    public MyPhotoDetailPresenter presenter;

    public AppPhotoDetailHelper(Context context) {
        mContext = context;
    }

    /**
     * Uses the extras "photo_album" (a serialized album) and "indexFocus", which falls back to 0.
     * Nothing happens unless both the album and a presenter are present.
     */
    public void getAlbumAndPhotoFocusFromIntent(Intent data) {
        if (data != null) {
            AppLockMediaAlbum photoAlbum = (AppLockMediaAlbum) data.getSerializableExtra("photo_album");
            int idFocus = data.getIntExtra("indexFocus", 0);
            Timber.d("idFocus: " + idFocus);
            if (photoAlbum != null && presenter != null) {
                presenter.getPhotosComplete(photoAlbum, idFocus);
            }
        }
    }

    /**
     * Wraps the single photo in a list for UnlockMediaService, showing a start toast first; the
     * outcome is not reported back here.
     */
    public void unlockPhotoFromVault(LockAppMediaObj mediaObj) {
        ArrayList<LockAppMediaObj> mediaObjs = new ArrayList<>();
        mediaObjs.add(mediaObj);
        LockToastUtils.show(R.string.msg_start_move_media);
        UnlockMediaService.enqueueWork(mContext, mediaObjs);
    }

    public void rotateRightPhoto(LockAppMediaObj mediaObj) {
        cancelTaskApp();
        mRotateImageTask = new AppRotateImageTaskLocks(mContext, 90F);
        // Unlike the delete callback, this one calls the presenter without a null check.
        mRotateImageTask.mListener = new AppRotateImageTaskLocks.RotateImageListener() {

            @Override
            public void rotateAllSuccess() {
                presenter.reloadPhotos();
            }
        };
        mRotateImageTask.execute(mediaObj);
    }

    /**
     * Each task is cancelled with cancel(true) and then cleared, so a repeated call does nothing
     * and new tasks always start from empty slots.
     */
    public void cancelTaskApp() {
        if (mRotateImageTask != null) {
            mRotateImageTask.cancel(true);
            mRotateImageTask = null;
        }
        if (mDeleteFileTask != null) {
            mDeleteFileTask.cancel(true);
            mDeleteFileTask = null;
        }
    }
}
