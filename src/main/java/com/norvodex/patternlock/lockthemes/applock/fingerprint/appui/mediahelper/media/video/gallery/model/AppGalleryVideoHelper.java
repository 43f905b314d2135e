/*
 * Runs a background scan for device videos, one at a time, and forwards its outcome to
 * mGetAlbumMediaResults. onStartTask cancels any earlier scan, builds a new task, attaches a
 * listener that maps success to getAlbumMediaSuccess and no result to emptyAlbumMedia, and starts
 * it. mGetAlbumMediaResults must be set before the task reports, because the listener calls it
 * without a check.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.LockGetVideoInDeviceTaskApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.Vector;

public class AppGalleryVideoHelper {
    public Context mContext;
    public GetAlbumMediaResultsApp mGetAlbumMediaResults;
    public LockGetVideoInDeviceTaskApp mGetVideoInDeviceTask;

    public AppGalleryVideoHelper(Context mContext) {
        this.mContext = mContext;
    }

    public void onStartTask() {
        // Cancelling first keeps at most one scan from this helper alive, so repeated starts do
        // not deliver stale results.
        onCancelTask();
        mGetVideoInDeviceTask = new LockGetVideoInDeviceTaskApp("GET_GALLERY_VIDEO", mContext);
        mGetVideoInDeviceTask.setGetVideoInDeviceListener(new LockGetVideoInDeviceTaskApp.OnGetVideoInDeviceListener() {
            @Override
            public void onGetVideoInDeviceSuccess(Vector<AppLockMediaAlbum> albums) {
                // The Vector of albums is handed on as received.
                mGetAlbumMediaResults.getAlbumMediaSuccess(albums);
            }

            @Override
            public void onEmptyResult() {
                mGetAlbumMediaResults.emptyAlbumMedia();
            }
        });
        // A new task instance is built for each start instead of re-running the old one.
        mGetVideoInDeviceTask.execute();
    }

    public void onCancelTask() {

        // The null check lets onCancelTask run safely before any start and when called twice, as
        // onDestroy may do.
        if (mGetVideoInDeviceTask != null) {
            // The task reference is set to null after cancel(true), so a later cancel skips it.
            mGetVideoInDeviceTask.cancel(true);
            mGetVideoInDeviceTask = null;
        }
    }
}
