/*
 * Shows preview images from mThemes, with a check on the entry whose theme index and style match
 * those stored by MyThemeModules. Callers fill the public mThemes list and set
 * mOnListItemClickListener. A tap plays the shared click animation and reports the item's
 * position.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class LockStoreDiyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // context used by adapter.
    public Context mContext;

    // array list of theme preview.
    public ArrayList<AppBaseTheme> mThemes = new ArrayList<>();

    // item click listener.
    public OnListItemClickListener mOnListItemClickListener;

    public LockStoreDiyAdapter(@NonNull Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row inflates item_theme_store, and ThemeViewHolder looks up its two image views by
        // id.
        return new ThemeViewHolder(CommonUtils.inflateLayout(parent, R.layout.item_theme_store, parent, false));
    }

    @Override
    public int getItemCount() {
        // Returns 0 if mThemes has been set to null.
        if (mThemes != null) return mThemes.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it was last bound at.
        themeViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
                if (mOnListItemClickListener != null) {
                    mOnListItemClickListener.onListItemClick(position);
                }
            }
        });
        // The preview resource is set as the view's background, not its image source.
        themeViewHolder.imvPreview.setBackgroundResource(mThemes.get(position).imagePreviewId);
        int itemTheme = mThemes.get(position).themeIndex;
        // Despite its name, canSelect means "currently selected". Both the index and the style
        // must match: an entry with themeIndex 3 and style 1 shows the check only when the stored
        // index is 3 and the stored type is 1.
        boolean canSelect = (itemTheme == getThemeModules().getCurrentThemeIndex(mContext)) && (mThemes.get(position).style == getThemeModules().getCurrentTypeTheme(mContext));
        themeViewHolder.imvSelected.setVisibility(canSelect ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item uses view type 0, so each holder is a ThemeViewHolder, which the cast in
        // onBindViewHolder relies on.
        return 0;
    }


    /**
     * Keeps the row root so onBindViewHolder can attach the click listener to the whole row.
     */
    class ThemeViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView imvPreview;
        public ImageView imvSelected;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            imvPreview = itemView.findViewById(R.id.img_item_theme_preview);
            imvSelected = itemView.findViewById(R.id.img_item_them_check);
        }
    }

    public interface OnListItemClickListener {
        void onListItemClick(int position);
    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }
}
