/*
 * Connects the video-vault detail presenter to Android: it reads the serialized album from the
 * launching Intent and starts moving selected videos out of the vault through UnlockMediaService.
 * The presenter field is filled by the presenter's setDetailAlbumVideoInVaultHelper, and
 * getAlbumFromIntent does nothing until that link exists. The delete task field is only held here;
 * the presenter creates, cancels and clears it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.model;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.presenter.mDetailAlbumVideoInVaultPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.UnlockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class DetailAlbumVideoInVaultHelperApp {

    public Context mContext;
    public mDetailAlbumVideoInVaultPresenter presenter;
    /**
     * Owned by the presenter, which cancels any previous task before storing a new one here.
     */
    public LockAppDeleteMediaFilesTask mDeleteFilesTask;
    /**
     * Kept between calls so a second large unlock while this dialog is still on screen does not
     * open another.
     */
    public MaterialDialog mMaterialDialog;

    public DetailAlbumVideoInVaultHelperApp(Context context){
        this.mContext = context;
    }

    public void getAlbumFromIntent(Intent intent){
        if (intent != null){
            AppLockMediaAlbum album = (AppLockMediaAlbum) intent.getSerializableExtra("video_album");
            if (album != null && presenter != null){
                // onSuccess runs first so the album is stored and its videos shown before the
                // title is set.
                presenter.onSuccess(album);
                presenter.getAlbumNameComplete(album.name);
            }
        }
    }

    public void unLockVideos(ArrayList<LockAppMediaObj> mVideos){
        LockToastUtils.show(R.string.msg_start_move_media);
        // The work is queued before the size check, so the dialog below only informs and never
        // holds back the transfer.
        UnlockMediaService.enqueueWork(mContext,mVideos);
        // Large transfers take a while, so tell the user once
        if (!Utils.isEmptyList(mVideos) && mVideos.size() >= 500){
            if (mMaterialDialog == null || !mMaterialDialog.isShowing()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                builder.content(R.string.msg_transfer_the_large_amount_of_data);
                // With both cancel paths off, the "got it" button is the only way to close the
                // dialog.
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.negativeText(R.string.got_it);
                mMaterialDialog = builder.build();
                mMaterialDialog.show();
            }
        }
    }
}
