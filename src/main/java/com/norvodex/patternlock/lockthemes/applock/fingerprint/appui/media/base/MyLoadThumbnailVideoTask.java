/*
 * Creates a video thumbnail on a background thread and sets it on an ImageView that is held only
 * through a WeakReference, so a pending task does not keep the view alive. mIsGetMiCroThumbnail
 * chooses the small MICRO_KIND or the larger MINI_KIND frame, and it must be set before execute().
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class MyLoadThumbnailVideoTask extends AsyncTask<String, Void, Bitmap> {
    public WeakReference<ImageView> imageViewReference;
    public boolean mIsGetMiCroThumbnail;

    public MyLoadThumbnailVideoTask(ImageView imageView) {
        imageViewReference = new WeakReference<>(imageView);
    }

    @Override
    public Bitmap doInBackground(String... params) {
        final Bitmap bitmap;
        if (mIsGetMiCroThumbnail) {
            // params[0] is the video file path; createVideoThumbnail returns null when no frame
            // can be extracted.
            bitmap = ThumbnailUtils.createVideoThumbnail(params[0], MediaStore.Video.Thumbnails.MICRO_KIND);
        } else {
            bitmap = ThumbnailUtils.createVideoThumbnail(params[0], MediaStore.Video.Thumbnails.MINI_KIND);
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {

        // A cancelled task's bitmap is dropped so a recycled view is not overwritten.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null) {
            ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                // A null bitmap leaves the view's current image in place instead of clearing it.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }
}
