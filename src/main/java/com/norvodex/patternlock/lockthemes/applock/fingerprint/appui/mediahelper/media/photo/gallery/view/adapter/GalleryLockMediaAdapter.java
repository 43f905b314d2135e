/*
 * Shows media albums in a RecyclerView, one cell per album with its cover, its name and a video
 * badge. Selection state lives in mItemSelected as adapter positions written as strings.
 * onBindViewHolder reads that state to draw checkboxes, the holder's onClick toggles it, and
 * getItemSelected turns it back into albums. setSelectionMode switches between picking albums and
 * opening them: outside selection mode, a click goes to mListener instead. The adapter stores the
 * caller's list reference, so callers change that list in place and then notify.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.ArrayList;
import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

/**
 * {@link RecyclerView.Adapter} that displays a list of {@link AppLockMediaAlbum}.
 */
public class GalleryLockMediaAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * The same list object the caller passed in, read by position, so its contents should change
     * only together with a notify call.
     */
    public ArrayList<AppLockMediaAlbum> mMediaAlbums;
    /**
     * Set to true by the hosting activity for some detail-screen results, and set back to false on
     * every bind.
     */
    public boolean mIsRefreshAllPhotos;
    public ItfGalleryPhotoListener mListener;
    public boolean mIsSelectionMode;
    /**
     * Selected positions stored as decimal strings, such as "3". A position is present at most
     * once because clicks toggle it. Because these are indexes and not album ids, a selection
     * refers to whichever album sits at that index.
     */
    public List<String> mItemSelected = new ArrayList<>();

    public GalleryLockMediaAdapter(Context mContext, ArrayList<AppLockMediaAlbum> mediaAlbums) {
        this.mContext = mContext;
        mMediaAlbums = mediaAlbums;

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mMediaAlbums != null ? mMediaAlbums.size() : 0;
    }

    public List<AppLockMediaAlbum> getItemSelected() {
        if (Utils.isEmptyList(mItemSelected)) return new ArrayList<>();
        ArrayList<AppLockMediaAlbum> imageObjects = new ArrayList<>();
        for (String it : mItemSelected) {
            // Stored positions are parsed back to ints, and positions past the end of the list are
            // skipped. For example, with three albums and selections "0" and "5", only album 0 is
            // returned. Albums come back in the order they were selected.
            int pos = Integer.parseInt(it);
            if (pos < mMediaAlbums.size()) {
                AppLockMediaAlbum imageObject = mMediaAlbums.get(pos);
                imageObjects.add(imageObject);
            }
        }
        return imageObjects;
    }

    public boolean isSelectionMode() {
        return mIsSelectionMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder vh = ((ViewHolder) holder);
        AppLockMediaAlbum pairAlbums = mMediaAlbums.get(position);
        vh.mCurPairAlbums = pairAlbums;
        vh.mPosition = position;
        ViewHideUtils.loadPhotoFitXyNoCache(mContext, vh.mCurPairAlbums.coverUri, vh.img);
        vh.tvAlbum.setText(vh.mCurPairAlbums.name);
        mIsRefreshAllPhotos = false;
        // Both icons are reset to GONE on every bind because holders are reused. Without this, a
        // cell could keep the badge or checkbox of the album it showed before.
        vh.ivSelected.setVisibility(View.GONE);
        vh.ivVideoPlay.setVisibility(View.GONE);
        if (!Utils.isEmptyList(pairAlbums.getMediaList())) {

            // Only the album's first item decides the video badge.
            if (pairAlbums.getMediaList().get(0).isVideo()) {
                vh.ivVideoPlay.setVisibility(View.VISIBLE);
            }
        }


        if (mIsSelectionMode) {
            vh.ivSelected.setVisibility(View.VISIBLE);
            // Whether the box is checked or empty depends only on whether this position is in
            // mItemSelected.
            if (mItemSelected.contains(String.valueOf(position))) {

                vh.ivSelected.setImageResource(R.drawable.ic_check_box_black_24dp);
            } else {
                vh.ivSelected.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CommonUtils.inflateLayout(parent, R.layout.item_gallery_photo, parent, false));
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public AppCompatImageView ivSelected;
        public ImageView ivVideoPlay;
        public TextView tvAlbum;
        /**
         * The position recorded at bind time; onClick uses it as the selection key.
         */
        public int mPosition;
        public AppLockMediaAlbum mCurPairAlbums;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container:
                    if (mIsSelectionMode) {
                        int pos = mPosition;
                        // Toggles the clicked position, so a second click on the same cell removes
                        // it. notifyItemChanged redraws just that cell's checkbox. When the
                        // context is GalleryAppMediaActivity, its menu is also refreshed to match
                        // the new selection.
                        if (mItemSelected.contains(String.valueOf(pos))) {
                            mItemSelected.remove(String.valueOf(pos));
                        } else {
                            mItemSelected.add(String.valueOf(pos));
                        }
                        notifyItemChanged(pos);
                        if (mContext instanceof GalleryAppMediaActivity) {
                            ((GalleryAppMediaActivity) mContext).refreshMenuStatus();
                        }
                    } else {

                        if (mListener != null) {
                            mListener.onAlbumClick(mCurPairAlbums);
                        }

                    }
                    break;
            }

        }

    }



    public interface ItfGalleryPhotoListener {
        void onAlbumClick(AppLockMediaAlbum ndroidCategory);
    }

    public void setSelectionMode(boolean mIsSelectionMode) {
        this.mIsSelectionMode = mIsSelectionMode;
        // Leaving selection mode drops every pick. The full refresh then shows or hides the
        // checkbox in every cell.
        if (!this.mIsSelectionMode) {
            mItemSelected.clear();
        }
        notifyDataSetChanged();
    }
}
