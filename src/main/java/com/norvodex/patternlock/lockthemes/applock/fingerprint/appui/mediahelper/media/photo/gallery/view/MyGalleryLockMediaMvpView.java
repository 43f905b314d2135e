package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface MyGalleryLockMediaMvpView extends MvpViewApp {
    void loadBannerAds();

    void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> albums);

    void emptyGallery();
}
