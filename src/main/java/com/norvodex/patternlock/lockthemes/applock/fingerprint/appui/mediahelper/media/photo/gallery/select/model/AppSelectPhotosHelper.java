/*
 * Reads a photo album passed as a serialized "photo_album" intent extra and hands its name and
 * then the album itself to the registered result callback. It also queues the chosen photos for
 * the background move into the vault. When more than 500 photos are queued, it shows a notice that
 * cannot be cancelled. The callback field has to be set before getAlbumFromIntent finds an album,
 * because it is called without a null check.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.LockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppSelectPhotosHelper {

    public Context mContext;

    public String mNameAlbum;

    public MaterialDialog mMaterialDialog;

    /**
     * Receives the album name and then the album; the presenter assigns itself here in
     * setSelectPhotoHelper.
     */
    public MyGetAlbumAndMoveToVaultResult mGetAlbumAndMoveToVaultResult;

    public AppSelectPhotosHelper(Context context) {
        MyDataManager dataManager = ApplicationLockModules.getInstant().dataManager;
        this.mContext = context;


    }

    //GET ALBUM FROM INTENT
    public void getAlbumFromIntent(Intent intent) {
        if (intent != null) {
            AppLockMediaAlbum lockMediaAlbum =
                    (AppLockMediaAlbum) intent.getSerializableExtra("photo_album");

            // A missing extra, or a null intent, fires no callback and leaves mNameAlbum
            // unchanged.
            if (lockMediaAlbum != null) {
                mNameAlbum = lockMediaAlbum.name;
                // The name is reported first because the presenter stores it, and its onSuccess
                // then builds the toolbar title from that stored name.
                mGetAlbumAndMoveToVaultResult.getAlbumNameComplete(mNameAlbum);
                mGetAlbumAndMoveToVaultResult.onSuccess(lockMediaAlbum);
            }
        }
    }


    public void movePhotosToPrivateVault(ArrayList<LockAppMediaObj> arrayList) {
        LockToastUtils.show(R.string.msg_start_move_media);
        String message = "Photoes moving called arrayList" + arrayList.size();
        // The work is queued before any dialog appears, so the dialog only informs the user and
        // does not hold back the move.
        LockMediaService.enqueueWork(mContext, arrayList);
        // A notice shows only above 500 items: 501 photos show it, exactly 500 do not.
        if (arrayList.size() > 500) {
            // A dialog that is still showing is reused, so repeated moves do not stack notices;
            // the user has to tap the negative button to close it.
            if (mMaterialDialog == null || !mMaterialDialog.isShowing()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
                builder.content(R.string.msg_transfer_the_large_amount_of_data);
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                builder.negativeText(R.string.got_it);
                mMaterialDialog = builder.build();
                mMaterialDialog.show();
            }
        }
    }

}
