/*
 * Loads video albums off the main thread, mirroring the photo loader. "GET_GALLERY_VIDEO" reads
 * the device video albums, "GET_PRIVATE_VIDEO" reads private vault albums of the ".video" type,
 * and any other value yields an empty vector. A loading indicator wraps the work.
 * OnGetVideoInDeviceListener sorts the delivered vector into empty and non-empty outcomes.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockGetVideoInDeviceTaskApp extends AsyncTask<Void, Void, Vector<AppLockMediaAlbum>> {

    public String mTypeVideoGet;
    public GetVideoInDeviceListener mListener;
    public Context mContext;
    /**
     * Read in onPreExecute, so it has to be changed before execute() to hide the loading
     * indicator.
     */
    public boolean isShowLoading = true;

    public LockGetVideoInDeviceTaskApp(String typeGet, Context context) {
        mContext = context;
        mTypeVideoGet = typeGet;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (isShowLoading)
            AppLockUtils.showProgress(mContext, mContext.getString(R.string.msg_loading));
    }

    @Override
    public Vector<AppLockMediaAlbum> doInBackground(Void... voids) {
        Vector<AppLockMediaAlbum> videoAlbums;

        // Comparing against the literal lets a null type fall through to the empty vector instead
        // of throwing.
        if ("GET_GALLERY_VIDEO".equals(mTypeVideoGet)) {
            videoAlbums = Utils.getVideoAlbums(mContext);
        } else if ("GET_PRIVATE_VIDEO".equals(mTypeVideoGet)) {
            videoAlbums = Utils.getPrivateVaultAlbums(new String[]{".video"});
        } else {
            videoAlbums = new Vector<>();
        }
        return videoAlbums;
    }

    @Override
    public void onPostExecute(Vector<AppLockMediaAlbum> videoAlbums) {
        super.onPostExecute(videoAlbums);
        // The indicator is dismissed even if isShowLoading kept it from being shown.
        AppLockUtils.dismissProgress();
        if (mListener != null) {
            mListener.onGetVideosComplete(videoAlbums);
        }
    }

    /**
     * Equivalent to assigning mListener directly; it must be set before the task finishes for the
     * result to be delivered.
     */
    public void setGetVideoInDeviceListener(GetVideoInDeviceListener listener) {
        mListener = listener;
    }

    public interface GetVideoInDeviceListener {
        void onGetVideosComplete(Vector<AppLockMediaAlbum> videoAlbums);
    }

    /**
     * Splits the result into found albums and none found.
     */
    public abstract static class OnGetVideoInDeviceListener implements GetVideoInDeviceListener {
        public abstract void onGetVideoInDeviceSuccess(Vector<AppLockMediaAlbum> videoAlbums);

        public abstract void onEmptyResult();

        @Override
        public void onGetVideosComplete(Vector<AppLockMediaAlbum> videoAlbums) {
            // Null and empty results both go to onEmptyResult, so the success callback only sees
            // at least one album.
            if (videoAlbums == null || videoAlbums.isEmpty()) {
                onEmptyResult();
            } else {
                onGetVideoInDeviceSuccess(videoAlbums);
            }
        }
    }
}
