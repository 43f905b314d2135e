/*
 * Tracks the media-load task currently in flight plus the receiver the presenter registers for its
 * results. onCancelTask stops that task and drops the reference, so a new load can replace it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetAlbumMediaResultsApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.GetPhotoInDeviceTaskLock;

import unnamed.CommonUtils;

public class MyAppPrivatePhotoHelper {

    public Context mContext;
    public GetPhotoInDeviceTaskLock mGetPhotoInDeviceTask;
    public GetAlbumMediaResultsApp mGetPrivatePhotoResults;

    public MyAppPrivatePhotoHelper(Context context) {
        super();
        mContext = context;
    }

    /**
     * cancel the running photo loading task
     */
    public void onCancelTask() {
        CommonUtils.newBuilderFromText("onCancelTask")
                .append(mGetPhotoInDeviceTask)
                .toString();

        if (mGetPhotoInDeviceTask != null) {
            // cancel(true) allows interrupting the worker thread; clearing the field afterwards
            // makes a repeated call a no-op.
            mGetPhotoInDeviceTask.cancel(true);
            mGetPhotoInDeviceTask = null;
        }
    }
}
