/*
 * Shows the media items of a list in a RecyclerView and routes taps to a listener. Each row holder
 * binds its views through ButterKnife, then onbind fills the thumbnail, name, checkbox and video
 * badge from mMediaList at its position. mIsEnableSelectPhotos switches every row between
 * selection mode, where the checkbox shows and a tap toggles it, and browse mode, where the more
 * button shows and a tap opens the item. All holders read the outer adapter's fields, so a change
 * to the flags or the list shows up on the next bind, which refreshAllPhotoSelectStatus forces for
 * every row.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.view.adapter;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class AppDetailMediaInVaultAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so changes the caller makes to the same list appear after a notify call;
     * getItemCount reports 0 when it is null.
     */
    public ArrayList<LockAppMediaObj> mMediaList;
    /**
     * Value that refreshAllPhotoSelectStatus copies onto every item.
     */
    public boolean mIsAllSelectPhotos = false;
    public boolean mIsEnableSelectPhotos = false;
    public Context mContext;
    /**
     * Receives single-select, open and select-all callbacks; row taps do nothing while it is null.
     */
    public ItfDetailPhotoInVaultListener mListener;

    public AppDetailMediaInVaultAdapter(Context context, ArrayList<LockAppMediaObj> list) {
        super();
        this.mContext = context;
        this.mMediaList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        View rootView = CommonUtils.inflateLayout(parent, R.layout.item_photo_in_private_vault_2, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return mMediaList != null ? mMediaList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).onbind(position);
    }

    /**
     * Does nothing; images are always loaded without cache.
     */
    public void setLoadImageWithCache(boolean isEnableCache) {

    }

    /**
     * Copies mIsAllSelectPhotos onto every item, rebinds all rows so their checkboxes match, then
     * reports once; for example, with the flag true and 5 items, all 5 become selected and
     * onMediaSelectedAll(true, list) fires a single time.
     */
    public final void refreshAllPhotoSelectStatus() {
        for (LockAppMediaObj obj : mMediaList) {
            obj.setSelected(mIsAllSelectPhotos);
        }
        notifyDataSetChanged();

        mListener.onMediaSelectedAll(mIsAllSelectPhotos, mMediaList);

    }


    /**
     * Callbacks the adapter sends: one item's selection changed, one item should be opened, or
     * every item's selection changed together.
     */
    public interface ItfDetailPhotoInVaultListener {
        void onMediaSelect(LockAppMediaObj selectedPhoto);

        void onMediaClick(LockAppMediaObj clickedPhoto);

        void onMediaSelectedAll(boolean isSelectAllMediaInVault, ArrayList<LockAppMediaObj> mediaArrayList);
    }

    /**
     * Unbinder that clears the holder's views and click targets.
     */
    public class ViewHolderBinding implements Unbinder {
        public ViewHolder target;
        public View containerView;
        public View openMoreView;

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.imvPhoto = null;
            target.tvName = null;
            target.ckbSelect = null;
            target.ivVideo = null;
            target.btnOpenMore = null;
            openMoreView.setOnClickListener(null);
            openMoreView = null;
            containerView.setOnClickListener(null);
            containerView = null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imvPhoto;
        public ImageView ivVideo;
        public AppCompatCheckBox ckbSelect;
        public TextView tvName;
        public ImageButton btnOpenMore;

        /**
         * Item bound most recently; the menu and click handlers act on it, so it is reset on every
         * bind as the holder is recycled onto new positions.
         */
        public LockAppMediaObj mCurrPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the view fields and click handlers from the row, which must happen before
            // onbind uses them.
            ButterKnife.bind(this, itemView);
        }

        final AppDetailMediaInVaultAdapter getOuterAdapter() {
            return AppDetailMediaInVaultAdapter.this;
        }

        /**
         * do bind holder
         *
         * @param position position item on recyclerView
         */
        public void onbind(int position) {
            // position indexes the adapter's list directly, so the list must not shrink without
            // notifying the adapter.
            mCurrPhoto = getOuterAdapter().mMediaList.get(position);

            //check photo or video
            if (mCurrPhoto.isPhoto()) {
                ViewHideUtils.loadPhotoFitXyNoCache(getOuterAdapter().mContext, mCurrPhoto.getUri(), imvPhoto);
            } else {
                ViewHideUtils.loadPhotoFitXyNoCache(getOuterAdapter().mContext, mCurrPhoto.getUri(), imvPhoto);
            }

            tvName.setText(mCurrPhoto.getRealName());

            // Set on every bind because a recycled holder still shows the previous item's checked
            // state.
            ckbSelect.setChecked(mCurrPhoto.isSelected());
            // Only one of the checkbox and the more button is visible at a time, depending on
            // selection mode.
            if (getOuterAdapter().mIsEnableSelectPhotos) {
                ViewHideUtils.setVisibility(View.VISIBLE, ckbSelect);
                ViewHideUtils.setVisibility(View.GONE, btnOpenMore);
            } else {
                ViewHideUtils.setVisibility(View.GONE, ckbSelect);
                ViewHideUtils.setVisibility(View.VISIBLE, btnOpenMore);
            }

            // Set in both directions so a recycled row does not keep another item's video badge.
            ivVideo.setVisibility(mCurrPhoto.isVideo() ? View.VISIBLE : View.GONE);
        }

        public void openMore() {

            // Anchored to the more button so the menu opens beside it.
            PopupMenu popupMenu = new PopupMenu(getOuterAdapter().mContext, btnOpenMore);
            MenuInflater menuInflater = new SupportMenuInflater(getOuterAdapter().mContext);
            menuInflater.inflate(R.menu.option_open_media_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                // This listener will called when menu item clicked
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.open:
                            if (mListener != null) {
                                mListener.onMediaClick(mCurrPhoto);
                            }

                            break;
                        case R.id.open_with:
                            ViewHideUtils.openWithMediaFile(getOuterAdapter().mContext, mCurrPhoto);
                            break;
                        default:
                            break;
                    }
                    // Returning true marks every menu click as handled, including ids that match
                    // no case.
                    return true;
                }
            });

            popupMenu.show();
        }

        void onClick(View v) {
            // Without a listener, a tap does nothing in either mode.
            if (mListener == null) {
                return;
            }

            //get view have selected
            int id = v.getId();
            if (id == R.id.cv_container) {
                if (getOuterAdapter().mIsEnableSelectPhotos) {
                    //toggle selection of this item
                    ckbSelect.setChecked(!ckbSelect.isChecked());
                    // The checkbox is toggled first and its new value copied to the item, so view
                    // and model agree before the listener is told.
                    mCurrPhoto.setSelected(ckbSelect.isChecked());
                    getOuterAdapter().mListener.onMediaSelect(mCurrPhoto);
                } else {
                    //selection is off, so open the item
                    getOuterAdapter().mListener.onMediaClick(mCurrPhoto);
                }
            }

        }
    }
}
