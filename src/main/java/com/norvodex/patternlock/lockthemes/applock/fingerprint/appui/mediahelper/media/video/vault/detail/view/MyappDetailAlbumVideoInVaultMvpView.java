package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.ArrayList;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface MyappDetailAlbumVideoInVaultMvpView extends MvpViewApp {
    void displayVideoInAlbum(ArrayList<LockAppMediaObj> videos);

    void loadDetailVideo(int position, AppLockMediaAlbum album);

    void showTitleToolbar(String title);

    void loadScreenEditVideos();

    void loadScreenViewVideo();

    void emptyVideoSelected();

    void confirmOnBackPressed();

    void confirmRemoveVideoSelected();

    void confirmUnlockVideoSeleted();

    void justSelectedAllVideos();

    void justUnSelectAllVideos();

    void loadBannderAds();

    void onReturnVideoVault();
}
