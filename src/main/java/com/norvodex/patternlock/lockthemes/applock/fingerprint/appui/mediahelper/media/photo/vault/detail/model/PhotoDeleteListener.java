/*
 * Passes a finished delete back to the screen: onSuccess calls deletePhotoSelectedComplete on the
 * helper's presenter as it stands at that moment, and does nothing if that field is null.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.model;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockAppDeleteMediaFilesTask;

public class PhotoDeleteListener implements LockAppDeleteMediaFilesTask.DeleteFilesListenter {

    private final LockDetailAlbumPhotoInVaultHelper helper;

    public PhotoDeleteListener(LockDetailAlbumPhotoInVaultHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess() {
        if (helper.presenter != null)
            helper.presenter.deletePhotoSelectedComplete();
    }
}
