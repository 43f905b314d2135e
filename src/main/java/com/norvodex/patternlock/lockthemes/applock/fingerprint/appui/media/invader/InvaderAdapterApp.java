/*
 * Shows photo thumbnails in a RecyclerView and runs a simple multi-select mode over them.
 * mSelectedPos holds the selected adapter positions, and selection mode is on exactly while that
 * set is non-empty. A long press starts selection mode, and deselecting the last item ends it.
 * Changes to the set go to OnItemClickListener.onSelectedImageChanged; a plain tap outside
 * selection mode goes to onClickViewImage instead.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import java.util.HashSet;
import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class InvaderAdapterApp extends RecyclerView.Adapter {
    public OnItemClickListener mListener;
    /**
     * Read by position in onBindViewHolder; its size is the item count.
     */
    public Vector<LockAppMediaObj> mListPhotos = new Vector<>();
    /**
     * Holds selected adapter positions; being a set, a position added twice is kept once.
     */
    public HashSet<Integer> mSelectedPos = new HashSet<>();

    public interface OnItemClickListener {
        void onClickViewImage(int i);

        void onSelectedImageChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkbox;
        public ImageView imageView;
        public final View mItemView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            this.mItemView = v;
        }
    }

    public int getItemCount() {
        return this.mListPhotos.size();
    }

    /**
     * Does not redraw the row itself; the click handlers call notifyItemChanged afterwards.
     */
    public void addToSelectedPos(int pos) {
        this.mSelectedPos.add(pos);
        if (this.mListener != null) {
            this.mListener.onSelectedImageChanged();
        }
    }

    /**
     * Redraws every row, because any number of checkboxes may need hiding.
     */
    public void clearSelectedPos() {
        this.mSelectedPos.clear();
        if (this.mListener != null) {
            this.mListener.onSelectedImageChanged();
        }
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return !this.mSelectedPos.isEmpty();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(CommonUtils.inflateLayout(parent, R.layout.item_intruder_image, parent, false));
    }

    /**
     * Glide loads the thumbnail only when the context, the uri and the image view are all present.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        Context context = viewHolder.imageView.getContext();
        String strUri = this.mListPhotos.get(position).getUri();
        ImageView imageView = viewHolder.imageView;
        if (!(context == null || TextHideUtils.isEmpty(strUri) || imageView == null)) {
            Glide.with(context).load(strUri).into(imageView);
        }

        // The position is captured at bind time, so the handlers act on the position this row had
        // when it was last bound.
        final int i = position;

        viewHolder.mItemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap toggles the row: an unselected position is added, a
                // selected one is removed, and then the row is redrawn to show or hide its
                // checkbox.
                if (isSelectMode()) {
                    if (!mSelectedPos.contains(i)) {
                        addToSelectedPos(i);
                    } else {
                        // Removing the last selected position empties mSelectedPos, which turns
                        // selection mode off for the next tap.
                        mSelectedPos.remove(i);
                        if (InvaderAdapterApp.this.mListener != null) {
                            InvaderAdapterApp.this.mListener.onSelectedImageChanged();
                        }
                    }
                    notifyItemChanged(i);
                    return;
                }
                if (InvaderAdapterApp.this.mListener != null) {
                    InvaderAdapterApp.this.mListener.onClickViewImage(i);
                }
            }
        });


        final int y = position;
        viewHolder.mItemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press always selects, so the first one switches the adapter into
                // selection mode. Returning true consumes the event.
                addToSelectedPos(y);
                notifyItemChanged(y);
                return true;
            }
        });
        // The checkbox only marks selection: it is visible for selected positions and gone
        // otherwise.
        viewHolder.checkbox.setVisibility(this.mSelectedPos.contains(Integer.valueOf(position)) ? View.VISIBLE : View.GONE);
    }


    public class IntruderAdapter$ViewHolder_ViewBinding implements Unbinder {
        public ViewHolder target;

        /**
         * Throws when target is null; otherwise it clears the holder's imageView and checkbox.
         */
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.imageView = null;
            target.checkbox = null;
        }
    }
}
