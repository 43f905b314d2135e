package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface LockSelectPhotosMvpView extends MvpViewApp {
    void showTitleToolbar(String title);

    void displayPhotosInAlbum(Vector<LockAppMediaObj> photos);

    void emptyPhotoNeedPrivate();

    void confirmMovePhotosToPrivateVault();

    void confirmOnBackPressed();

    void onFinish();
}
