/*
 * Shows vault videos as rows with a thumbnail, a name and either a selection checkbox or a
 * more-options button, depending on whether selection mode is on. Each ViewHolder remembers the
 * item it last bound, so its popup menu and card clicks report that item to the registered
 * listener. Changing the select flags takes effect on the next bind; refreshAllVideoSelectStatus
 * applies the select-all flag to every item and rebinds everything.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.detail.view.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

/**
 * The context and listener belong to each instance and live only as long as the adapter.
 */
public class LockDetailVideoInVaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public ItfDetailVideoInVaultListener mListener;

    /**
     * Held by reference, not copied, so changes made to the caller's list appear only after a
     * notify call.
     */
    public ArrayList<LockAppMediaObj> videos;
    /**
     * Target state for refreshAllVideoSelectStatus; the flag below is read at bind time to swap
     * checkbox and more button, and at click time to choose between selecting and opening.
     */
    public boolean mIsAllSelectVideos = false;
    public boolean mIsEnableSelectVideos = false;

    public LockDetailVideoInVaultAdapter(Context context, ArrayList<LockAppMediaObj> videos) {
        super();
        mContext = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Storing the item on the holder is what lets openMore and onClick act on the row
        // currently shown after recycling.
        viewHolder.mCurrItems = videos.get(position);
        ViewHideUtils.loadPhoto(mContext, viewHolder.mCurrItems.getUri(), viewHolder.imgCenter);
        viewHolder.tvNameCenter.setText(viewHolder.mCurrItems.getRealName());
        // The checkbox is set from the item on every bind, so a recycled row never shows another
        // item's state.
        viewHolder.ckbSelectCenter.setChecked(viewHolder.mCurrItems.isSelected());

        if (mIsEnableSelectVideos) {
            ViewHideUtils.setVisibility(View.VISIBLE, viewHolder.ckbSelectCenter);
            ViewHideUtils.setVisibility(View.GONE, viewHolder.btnOpenMore);
        } else {
            ViewHideUtils.setVisibility(View.GONE, viewHolder.ckbSelectCenter);
            ViewHideUtils.setVisibility(View.VISIBLE, viewHolder.btnOpenMore);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(CommonUtils.inflateLayout(viewGroup, R.layout.item_video_in_private_vault, viewGroup, false));
    }


    public void setItfDetailVideoInVaultListener(ItfDetailVideoInVaultListener itfDetailVideoInVaultListener) {
        mListener = itfDetailVideoInVaultListener;
    }

    /**
     * Expects both the list and a listener to be set, as neither is checked before use; the
     * listener gets the whole list after the redraw is requested.
     */
    public final void refreshAllVideoSelectStatus() {
        for (LockAppMediaObj videoObj : videos) {
            videoObj.setSelected(mIsAllSelectVideos);
        }
        notifyDataSetChanged();
        mListener.onVideoSelectedAll(mIsAllSelectVideos, videos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LockAppMediaObj mCurrItems;

        public ImageButton btnOpenMore;

        public AppCompatCheckBox ckbSelectCenter;

        public ImageView imgCenter;

        public TextView tvNameCenter;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void openMore() {
            PopupMenu optionName = new PopupMenu(mContext, btnOpenMore);
            optionName.inflate(R.menu.option_open_media_menu);
            optionName.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Both known items and any other id return true, so the menu always treats the
                    // click as handled.
                    switch (item.getItemId()) {
                        case R.id.open:
                            if (mListener != null) {
                                mListener.onVideoClick(mCurrItems);
                            }
                            break;
                        case R.id.open_with:
                            ViewHideUtils.openWithMediaFile(mContext, mCurrItems);
                            break;
                    }
                    return true;
                }
            });
            optionName.show();
        }

        public void onClick(View view) {
            // Clicks are ignored until a listener is set.
            if (mListener != null && view.getId() == R.id.cv_container) {
                if (mIsEnableSelectVideos) {
                    // In selection mode a tap flips the checkbox and copies its new state to the
                    // item before reporting it, so the item and the view stay in step.
                    ckbSelectCenter.setChecked(!ckbSelectCenter.isChecked());
                    mCurrItems.setSelected(ckbSelectCenter.isChecked());
                    mListener.onVideoSelect(mCurrItems);
                } else {
                    mListener.onVideoClick(mCurrItems);
                }
            }
        }
    }

    /**
     * Callbacks for opening one video, toggling one video's selection, and select-all changes with
     * the full list.
     */
    public interface ItfDetailVideoInVaultListener {
        void onVideoClick(LockAppMediaObj videoObj);

        void onVideoSelect(LockAppMediaObj videoObj);

        void onVideoSelectedAll(boolean isSelectedVideo, ArrayList<LockAppMediaObj> videoObjs);
    }
}
