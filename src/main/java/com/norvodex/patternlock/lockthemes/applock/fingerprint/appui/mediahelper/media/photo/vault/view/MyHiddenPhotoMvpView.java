package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface MyHiddenPhotoMvpView extends MvpViewApp {
    void loadBannerAdds();

    void loadPrivateAlbumPhotos(ArrayList<AppLockMediaAlbum> albums);

    void emptyPrivatePhotos();
}
