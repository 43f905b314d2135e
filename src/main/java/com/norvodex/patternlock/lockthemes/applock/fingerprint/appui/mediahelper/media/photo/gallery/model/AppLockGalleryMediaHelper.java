package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;

/**
 * Holds the context the gallery albums are read with and the receiver of the result; the
 * presenter does the loading.
 */
public class AppLockGalleryMediaHelper {
    public Context mContext;
    public GetAlbumMediaResultsApp mGetPhotoResult;

    public AppLockGalleryMediaHelper(Context context) {
        mContext = context;
    }
}
