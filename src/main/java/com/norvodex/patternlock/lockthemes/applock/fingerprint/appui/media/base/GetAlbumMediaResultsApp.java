package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.Vector;

/**
 * Receives the albums a media loader found, or hears that it found none.
 */
public interface GetAlbumMediaResultsApp {
    void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> albums);

    void emptyAlbumMedia();
}
