/*
 * Reads the chosen album from the launching intent and passes its name and the album object to the
 * presenter. It also starts moving selected videos into the vault through a background service.
 * For large batches it also shows a notice dialog.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.model;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.presenter.AppSelectVideosmyPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.vault.LockMediaService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppSelectHideVideosHelper {
  public MaterialDialog mMaterialDialog;
  /**
   * Not set in this class, so it must be assigned before getAlbumFromIntent finds an album, or the
   * presenter calls there throw a NullPointerException.
   */
  public AppSelectVideosmyPresenter presenter;

  public Context mContext;
  public String mNameAlbum;


  public AppSelectHideVideosHelper(Context mContext) {
    this.mContext = mContext;
  }

  public void getAlbumFromIntent(Intent intent) {
    // With a null intent or no "video_album" extra, nothing happens and the presenter gets no
    // callback.
    if (intent != null) {
      AppLockMediaAlbum album = (AppLockMediaAlbum) intent.getSerializableExtra("video_album");
      if (album != null) {
        mNameAlbum = album.name;
        presenter.getAlbumNameComplete(mNameAlbum);
        presenter.onSuccess(album);
      }
    }
  }

  public void moveVideosToPrivateVault(ArrayList<LockAppMediaObj> listVideoNeedPrivate) {
    // Start move videos to Vault
    LockToastUtils.show(R.string.msg_start_move_media);
    // The list is queued to LockMediaService before any dialog is built, so the move starts
    // whatever the list size.
    LockMediaService.enqueueWork(mContext, listVideoNeedPrivate);

    // The notice appears only above 500 items: 501 videos show it, 500 do not.
    if (listVideoNeedPrivate.size() > 500) {
      // A new dialog is built only when none is showing, so repeated calls do not stack notices.
      if (mMaterialDialog == null || !mMaterialDialog.isShowing()) {
        mMaterialDialog = new MaterialDialog.Builder(mContext)
            .content(R.string.msg_transfer_the_large_amount_of_data)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .negativeText(R.string.got_it)
            .build();
        mMaterialDialog.show();
      }
    }
  }
}
