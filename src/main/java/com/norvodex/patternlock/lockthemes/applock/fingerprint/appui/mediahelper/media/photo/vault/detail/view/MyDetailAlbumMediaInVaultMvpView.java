package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface MyDetailAlbumMediaInVaultMvpView extends MvpViewApp {
    void displayPhotosInAlbum(Vector<LockAppMediaObj> photos);

    void loadDetailMedia(int position, AppLockMediaAlbum album);

    void showTitleToolbar(String title);

    void loadScreenEditPhotos();

    void loadScreenViewPhotos();

    void emptyPhotoSelected();

    void confirmOnBackPressed();

    void confirmRemovePhotoSelected();

    void confirmUnlockPhotoSeleted();

    void justSelectedAllPhotos();

    void justUnSelectAllPhotos();

    void loadBannderAds();

    void onReturnPhotoVault();
}
