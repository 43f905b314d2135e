package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

/**
 * Results of reading the chosen album from the intent.
 */
public interface MyGetAlbumAndMoveToVaultResult {
    void getAlbumNameComplete(String albumName);

    void onSuccess(AppLockMediaAlbum album);
}
