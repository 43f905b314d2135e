package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MvpViewApp;

public interface PrivateVideoMvpViewLock extends MvpViewApp {
    void loadBannerAdds();

    void loadPrivateAlbumVideos(ArrayList<AppLockMediaAlbum> albums);

    void emptyPrivateVideo();
}
