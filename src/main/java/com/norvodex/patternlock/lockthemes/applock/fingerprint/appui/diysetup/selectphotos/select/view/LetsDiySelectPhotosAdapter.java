/*
 * Shows a list of media items as selectable photo tiles in a RecyclerView. Each bind copies one
 * item into its holder, loads that item's image and name, and shows the cover and delete icons
 * only for selected items. The holder keeps the bound item so later taps on the delete icon or the
 * card report it to the listener, if one is set. The list is stored by reference, so callers
 * change it in place and then notify the adapter.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class LetsDiySelectPhotosAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public ArrayList<LockAppMediaObj> mPhotoList;
    public ItfSelectPhotoListener mListener;

    public LetsDiySelectPhotosAdapter(Context mContext, ArrayList<LockAppMediaObj> list) {
        this.mContext = mContext;
        mPhotoList = list;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(CommonUtils.inflateLayout(parent, R.layout.item_diy_photo_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The item is stored on the holder because a recycled holder is rebound to a new position,
        // and onClick reports whichever item was bound last.
        viewHolder.mCurPairPhotos = mPhotoList.get(position);
        ViewHideUtils.loadPhoto(mContext, viewHolder.mCurPairPhotos.getUri(), viewHolder.imgPhoto);
        viewHolder.tvName.setText(viewHolder.mCurPairPhotos.getName());
        // The cover and the delete icon follow one rule: both are VISIBLE when the item is
        // selected and both are GONE otherwise, so unselected tiles reserve no space for them.
        viewHolder.imgCover.setVisibility(viewHolder.mCurPairPhotos.isSelected() ? View.VISIBLE : View.GONE);
        viewHolder.imgDele.setVisibility(viewHolder.mCurPairPhotos.isSelected() ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgCover;
        public ImageView imgDele;
        public ImageView imgPhoto;
        public TextView tvName;
        public LockAppMediaObj mCurPairPhotos;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The binding calls this for both clickable views, and nothing happens while no listener
         * has been set.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_delete_item_diy_photo_select:
                    if (mListener != null) {
                        mListener.onDeleteClick(mCurPairPhotos);
                    }
                    break;
                case R.id.cv_container:
                    if (mListener != null) {
                        mListener.onPhotoClick(mCurPairPhotos);
                    }
                    break;
            }
        }
    }

    public interface ItfSelectPhotoListener {
        void onPhotoClick(LockAppMediaObj obj);

        void onDeleteClick(LockAppMediaObj obj);
    }
}
