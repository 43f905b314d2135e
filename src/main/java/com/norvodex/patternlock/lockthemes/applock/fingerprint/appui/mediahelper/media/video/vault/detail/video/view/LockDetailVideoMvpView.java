package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.video.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface LockDetailVideoMvpView extends MvpViewApp {
    void displayVideos(Vector<LockAppMediaObj> videos, int focus);

    void removeVideoSuccess(LockAppMediaObj video);

    void unlockVideoSuccess(LockAppMediaObj video);

    void confirmRemoveCurrVideo();

    void confirmUnlockCurrVideo();

    void shareCurrVideoViaOtherApps();

    void showVideoFullScreen(boolean isFullScreen);

    void emptyVideo();

    void loadDetailInfoVideo(LockAppMediaObj video);
}
