/*
 * Serves the vault album detail screen: it reads the album passed in a launch Intent, deletes
 * chosen photos in the background and hands photos to UnlockMediaService to be moved out. Results
 * go to the public presenter field, which the caller sets after construction, and each use of it
 * checks for null first. At most one delete task is held in mDeleteFilesTask. PhotoDeleteListener
 * reads helper.presenter only when that task reports success.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.model;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.presenter.LockMyDetailAlbumPhotoInVaultPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockDetailAlbumPhotoInVaultHelper {

    public Context mContext;
    public LockAppDeleteMediaFilesTask mDeleteFilesTask;
    public LockMyDetailAlbumPhotoInVaultPresenter presenter;
    /**
     * Kept so that unLockPhotos shows no second large-transfer notice while one is still on
     * screen.
     */
    public MaterialDialog mMaterialDialog;

    /**
     * Does nothing when the intent, its "photo_album" extra or the presenter is null; otherwise
     * the presenter gets the album first and then its name.
     */
    public void getAlbumFromIntent(Intent intent) {
        if (intent != null) {
            AppLockMediaAlbum album = (AppLockMediaAlbum) intent.getSerializableExtra("photo_album");
            if (null != album && presenter != null) {
                presenter.onSuccess(album);
                presenter.getAlbumNameComplete(album.name);
            }
        }
    }

    public LockDetailAlbumPhotoInVaultHelper(Context context) {
        mContext = context;
    }

    /**
     * Deletes the photos in the background; one delete task at a time. The presenter hears of the
     * end through PhotoDeleteListener.
     */
    public void deletePhotos(ArrayList<LockAppMediaObj> photos) {
        cancelAllTaskExisted();
        // The listener holds this helper rather than the presenter, so a presenter set or replaced
        // after this call still hears of success.
        mDeleteFilesTask = new LockAppDeleteMediaFilesTask(mContext, new PhotoDeleteListener(this));
        mDeleteFilesTask.execute(photos);
    }

    public void cancelAllTaskExisted() {
        if (mDeleteFilesTask != null) {
            mDeleteFilesTask.cancel(true);
            mDeleteFilesTask = null;
        }
    }

    public void unLockPhotos(ArrayList<LockAppMediaObj> appMedias) {
        LockToastUtils.show(R.string.msg_start_move_media);
        UnlockMediaService.enqueueWork(mContext, appMedias);

        // The work is queued whatever the size, but the notice needs 500 or more items and no
        // earlier notice still showing. For example, 499 photos only show the toast, while 500
        // also build and show the dialog.
        if (!Utils.isEmptyList(appMedias) && appMedias.size() >= 500
                && (mMaterialDialog == null || !mMaterialDialog.isShowing())) {
            mMaterialDialog = new MaterialDialog.Builder(mContext)
                    .content(R.string.msg_transfer_the_large_amount_of_data)
                    .cancelable(false).canceledOnTouchOutside(false)
                    .negativeText(R.string.got_it)
                    .build();
            mMaterialDialog.show();
        }
    }
}
