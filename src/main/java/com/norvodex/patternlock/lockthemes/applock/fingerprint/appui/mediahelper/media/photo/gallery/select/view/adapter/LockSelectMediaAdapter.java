/*
 * Shows album photos in a RecyclerView with a selection overlay and a video marker per item.
 * Selection can be toggled per tap or all at once, and each change is reported to a listener.
 * Selection state lives in each LockAppMediaObj's flag inside the caller's list, which this
 * adapter shares. mTotalItemSelected is a running count that taps adjust by one and bulk actions
 * reset.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.io.File;
import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class LockSelectMediaAdapter
        extends RecyclerView.Adapter {
    /**
     * May be null; flags still change, but no one is told.
     */
    public ItfSelectPhotoListener mListener;
    /**
     * Shared with the caller, so outside changes appear after a notify call.
     */
    public ArrayList<LockAppMediaObj> mPhotoList;
    public Context mContext;
    public int mTotalItemSelected = 0;

    public LockSelectMediaAdapter(Context context, ArrayList<LockAppMediaObj> photoList) {
        this.mContext = context;
        this.mPhotoList = photoList;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        itemHolder.mCurrPhoto = mPhotoList.get(position);
        ViewHideUtils.loadPhoto(mContext, itemHolder.mCurrPhoto.getUri(), itemHolder.imgPhoto);
        itemHolder.tvName.setText(itemHolder.mCurrPhoto.getName());
        // The overlay is set from the flag on every bind, so a recycled holder does not keep
        // another item's overlay.
        itemHolder.imgCover.setVisibility(itemHolder.mCurrPhoto.isSelected() ? View.VISIBLE : View.GONE);
        itemHolder.ivVideo.setVisibility(itemHolder.mCurrPhoto.isVideo() ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(CommonUtils.inflateLayout(viewGroup, R.layout.item_photo_select, viewGroup, false));
    }

    public synchronized void selectAll() {
        // Acts as a toggle. With 10 items and 4 selected, the other 6 are selected and the count
        // becomes 10; the next call clears all. The count is taken again from the flags, since the
        // list is filled and changed in place by the screen.
        mTotalItemSelected = 0;
        for (LockAppMediaObj lockMediaObj : mPhotoList) {
            if (lockMediaObj.isSelected()) {
                mTotalItemSelected++;
            }
        }
        // An empty list gives 0 < 0, which is false, so unSelectAll runs and only notifies.
        if (mTotalItemSelected < mPhotoList.size()) {
            for (LockAppMediaObj lockMediaObj : mPhotoList) {
                if (!lockMediaObj.isSelected()) {
                    lockMediaObj.setSelected(true);
                    // Only newly selected items are reported, so the presenter's list grows by
                    // exactly those.
                    if (mListener != null) {
                        mListener.onPhotoClick(lockMediaObj);
                    }
                }
            }
            mTotalItemSelected = mPhotoList.size();
            notifyDataSetChanged();
        } else {
            unSelectAll();
        }
    }

    public void unSelectAll() {
        for (LockAppMediaObj lockMediaObj : mPhotoList) {
            // Only items that were selected are reported, so each real change reaches the listener
            // once.
            if (lockMediaObj.isSelected()) {
                lockMediaObj.setSelected(false);
                if (mListener != null) {
                    mListener.onPhotoClick(lockMediaObj);
                }
            }
        }
        mTotalItemSelected = 0;
        notifyDataSetChanged();
    }

    public class SelectMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
        public ViewHolder target;
        public View containerView;

        /**
         * Releases the same fields as LockSelectMediaAdapter$ViewHolder_ViewBinding; it throws if
         * target was never set or already cleared.
         */
        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.imgPhoto = null;
            target.imgCover = null;
            target.tvName = null;
            target.ivVideo = null;
            containerView.setOnClickListener(null);
            containerView = null;
        }
    }

    /**
     * Called once for each item whose selected flag changes.
     */
    public interface ItfSelectPhotoListener {
        void onPhotoClick(LockAppMediaObj lockMediaObj);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgPhoto;

        public ImageView imgCover;

        public TextView tvName;

        public ImageView ivVideo;
        /**
         * Replaced on every bind, so onClick always acts on the photo now shown in this row.
         */
        public LockAppMediaObj mCurrPhoto;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container:
                    // File.length gives 0 for missing files as well as empty ones, so neither can
                    // be selected.
                    if (new File(mCurrPhoto.getUri()).length() == 0) {
                        Utils.showToast(mContext, mContext.getString(R.string.msg_alert_select_bad_file));
                        return;
                    }
                    // The flag is flipped before counting: with a count of 3, tapping an
                    // unselected photo makes it 4.
                    mCurrPhoto.setSelected(!mCurrPhoto.isSelected());
                    if (mCurrPhoto.isSelected()) {
                        mTotalItemSelected++;
                    } else {
                        mTotalItemSelected--;
                    }

                    if (mListener != null) {
                        // When a listener is set, the overlay is updated in place instead of
                        // rebinding the row.
                        imgCover.setVisibility(mCurrPhoto.isSelected() ? View.VISIBLE : View.GONE);
                        mListener.onPhotoClick(mCurrPhoto);
                    }

                    break;
            }
        }
    }
}
