package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.select.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.ArrayList;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface SelectAlbumVideosMvpViewApp extends MvpViewApp {
    void showTitleToolBar(String title);

    void displayVideosInAlbum(ArrayList<LockAppMediaObj> videos);

    void emptyVideoNeedPrivate();

    void confirmMoveVideoToPrivateVault();

    void confirmOnBackPressed();

    void onFinish();
}
