/*
 * Loads photo albums off the main thread, choosing the source from mTypePhotoGet.
 * "GET_GALLERY_PHOTO" reads the device image albums, "GET_PRIVATE_PHOTO" reads private vault
 * albums of the ".photo" type, and any other value yields an empty vector. A loading indicator is
 * shown before the work and dismissed afterwards. The resulting vector is then handed to the
 * listener, and ResultsCallback splits it into empty and non-empty outcomes.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

/**
 * Loads photo albums in the background; mTypePhotoGet picks gallery photos or private photos.
 */
public class GetPhotoInDeviceTaskLock extends AsyncTask<Void, Void, Vector<AppLockMediaAlbum>> {

    public String mTypePhotoGet;
    public GetPhotoInDeviceListener mListener;
    public Context mContext;
    /**
     * Read in onPreExecute, so it must be set before execute() to suppress the loading indicator.
     */
    public boolean isShowLoading = true;

    public GetPhotoInDeviceTaskLock(String typeGet, Context context) {
        mContext = context;
        CommonUtils.discardConcatObject("mTypeVideoGet", typeGet);
        mTypePhotoGet = typeGet;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (isShowLoading)
            AppLockUtils.showProgress(mContext, mContext.getString(R.string.msg_loading));
    }

    @Override
    public Vector<AppLockMediaAlbum> doInBackground(Void... voids) {
        Vector<AppLockMediaAlbum> photoAlbums;
        // Comparing against the literal means a null type simply falls through to the empty
        // vector.
        if ("GET_GALLERY_PHOTO".equals(mTypePhotoGet)) {
            photoAlbums = Utils.getImageAlbums(mContext);
        } else if ("GET_PRIVATE_PHOTO".equals(mTypePhotoGet)) {
            photoAlbums = Utils.getPrivateVaultAlbums(new String[]{".photo"});
        } else {
            photoAlbums = new Vector<>();
        }
        return photoAlbums;
    }

    @Override
    public void onPostExecute(Vector<AppLockMediaAlbum> albums) {
        super.onPostExecute(albums);

        // dismissProgress runs even when isShowLoading kept the indicator from being shown.
        AppLockUtils.dismissProgress();
        if (mListener != null) {
            mListener.onGetPhotoesAlbumComplete(albums);
        }
    }

    public interface GetPhotoInDeviceListener {
        void onGetPhotoesAlbumComplete(Vector<AppLockMediaAlbum> vector);
    }

    /**
     * Splits the result into found albums and none found.
     */
    public abstract static class ResultsCallback implements GetPhotoInDeviceListener {
        public abstract void onEmptyAlbumMedia();

        public abstract void onError();

        public abstract void onSuccess(Vector<? extends AppLockMediaAlbum> albums);

        @Override
        public void onGetPhotoesAlbumComplete(Vector<AppLockMediaAlbum> vector) {
            // A null or empty vector goes to onEmptyAlbumMedia, so onSuccess only ever receives at
            // least one album.
            if (vector == null || vector.isEmpty()) {
                onEmptyAlbumMedia();
            } else {
                onSuccess(vector);
            }
        }
    }
}
