package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface GalleryVideoMvpViewApp extends MvpViewApp {
    void loadBannerAds();

    void loadGalleryAlbums(ArrayList<AppLockMediaAlbum> albums);

    void emptyGallery();
}
