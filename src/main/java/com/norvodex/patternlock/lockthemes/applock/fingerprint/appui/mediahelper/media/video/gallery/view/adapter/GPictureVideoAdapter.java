/*
 * Shows a list of media albums in a RecyclerView, one item_gallery_video row per album with a
 * thumbnail and the album name. The adapter keeps the caller's list object itself, so the owner
 * changes that list in place and then notifies the adapter. Each bind stores the album on its
 * holder and starts a thumbnail load. A tap reaches ViewHolder.onClick through the ButterKnife
 * binding, which passes the stored album to mListener when one is set.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.gallery.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.MyLoadThumbnailVideoTask;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class GPictureVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<AppLockMediaAlbum> albums;

    public ItfGalleryVideoListener mListener;

    public GPictureVideoAdapter(Context mContext,ArrayList<AppLockMediaAlbum> albums) {
        this.albums = albums;

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter built without data draws nothing instead
        // of throwing.
        return albums != null ? albums.size() : 0;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Holders are recycled, so the album is stored on each bind; this way onClick reports the
        // album now shown, not one from an earlier position.
        viewHolder.mCurrVideo = albums.get(position);

        // Each bind starts a new task on AsyncTask's thread pool, so several thumbnails load in
        // parallel instead of queuing on the serial default executor.
        new MyLoadThumbnailVideoTask(viewHolder.imgThumb).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, viewHolder.mCurrVideo.coverUri);

        viewHolder.tvAlbums.setText(viewHolder.mCurrVideo.name);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(CommonUtils.inflateLayout(parent, R.layout.item_gallery_video, parent, false));
    }

    // Releases the views of a ViewHolder; the click view is never assigned here.
    public class ViewHolderUnbinder implements Unbinder {
        public ViewHolder target;
        public View cancelButton;

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
            target.imgThumb = null;
            target.tvAlbums = null;
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
    }

    /**
     * This is an inner class rather than a static one, so onClick can read the adapter's current
     * mListener.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgThumb;
        public TextView tvAlbums;

        public AppLockMediaAlbum mCurrVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container:
                    // The null check stops callbacks after the owner clears mListener, as the
                    // activity does in onDestroy.
                    if (mListener != null) mListener.onAlbumClick(mCurrVideo);
                    break;
            }
        }
    }

    public interface ItfGalleryVideoListener {
        void onAlbumClick(AppLockMediaAlbum album);
    }
}
