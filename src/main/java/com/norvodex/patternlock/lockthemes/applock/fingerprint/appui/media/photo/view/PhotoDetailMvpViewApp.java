package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface PhotoDetailMvpViewApp extends MvpViewApp {
    void displayPhotos(Vector<LockAppMediaObj> photos, int focus);

    void refreshPhotos(Vector<LockAppMediaObj> photos, int focus);

    void shareCurrPhotoViaOtherApps();

    void loadMoreActions();

    void showPhotoFullScreen(boolean isFullScreen);

    void loadDetailInfoPhoto(LockAppMediaObj photo);

    void confirmUnlockCurrPhoto();

    void confirmRemoveCurrPhoto();

    void removePhotoSuccess(LockAppMediaObj photo);

    void unlockPhotoSuccess(LockAppMediaObj photo);

    void emptyPhoto();
}
