package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

public interface LockSelectPhotosMvpView extends MvpViewApp {
    void showTitleToolbar(String title);

    void confirmMovePhotosToPrivateVault();

    void displayPhotosInAlbum(Vector<LockAppMediaObj> photos);

    void confirmOnBackPressed();

    void emptyPhotoNeedPrivate();

    void onFinish();
}
