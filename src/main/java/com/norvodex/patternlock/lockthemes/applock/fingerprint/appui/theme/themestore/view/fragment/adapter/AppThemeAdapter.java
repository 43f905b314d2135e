/*
 * Shows the themes of one theme subject as thumbnails and puts a check on the theme that matches
 * the choice stored through MyThemeModules. onCreateViewHolder inflates item_theme, and the holder
 * binds its views with ButterKnife. bindData then sets the check mark and picks a thumbnail
 * source: a Picasso load of the thumbnail string, a bundled drawable, or a preview built from the
 * installed theme package. Built previews are cached in mCacheDrawableMaps, keyed by AppTheme.
 * Taps on the card go to mListener, which callers assign directly.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.object.AppTheme;
import com.norvodex.lock.themes.object.MyThemeSubject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class AppThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<AppTheme> mList;
    public Context mContext;
    public MyThemeSubject mSubject;
    public ItfThemeSelectListener mListener;
    /**
     * Keyed by AppTheme's equals/hashCode. Nothing in this adapter removes entries, so it holds
     * one drawable per distinct theme previewed from an installed package.
     */
    public HashMap<AppTheme, Drawable> mCacheDrawableMaps = new HashMap<>();

    public AppThemeAdapter(Context context, ArrayList<AppTheme> list, MyThemeSubject subject) {
        this.mContext = context;
        this.mList = list;
        new StringBuilder().append("ThemeAdapter").append(mList.size()).toString();
        this.mSubject = subject;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = CommonUtils.inflateLayout(parent, R.layout.item_theme, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        new StringBuilder().append("item Count").append(mList.size()).toString();
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).bindData(mList.get(position));
    }

    /**
     * Used by the deferred preview load in bindData.
     */
    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imvSelected;
        public ImageView imvTheme;
        public AppTheme mCurTheme;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Only the container card's id leads to a selection. The listener receives whichever theme
         * was last bound to this holder, so a recycled holder reports its current item.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cv_container:
                   if(mListener!=null){

                       mListener.onThemeSelect(mCurTheme);
                   }
                    break;
            }
            return;
        }

        public void bindData(AppTheme theme) {
            mCurTheme = theme;
            final AppThemeAdapter adapter = AppThemeAdapter.this;
            // The position comes from indexOf, which returns the first element equal to this
            // theme. If the theme is the third element, themePosition is 2.
            int themePosition = adapter.mList.indexOf(mCurTheme);
            int checkedIndexTheme = MyThemeModules.getInstance().getCurrentThemeIndex(adapter.mContext);
            int typeTheme = MyThemeModules.getInstance().getCurrentTypeTheme(adapter.mContext);
            boolean checked = false;
            // Three conditions must all hold. The list index must equal the stored index, and the
            // subject's type must equal the stored type. Then either defaults are in use and this
            // subject is the default one, or an external theme package is selected and its id
            // equals this subject's appId. Example: stored index 2, matching type and defaults in
            // use mark only element 2 of the default subject.
            if ((themePosition == checkedIndexTheme) && adapter.mSubject.typeTheme == typeTheme
                    && ((MyThemeModules.getInstance().isUseThemeDefaults(adapter.mContext) && adapter.mSubject.isThemeDefault) || (!MyThemeModules.getInstance().isUseThemeDefaults(adapter.mContext) && MyThemeModules.getInstance().getApkThemeSelected(adapter.mContext).equals(adapter.mSubject.appId)))) {
                checked = true;
            }
            // Set on every bind so a recycled holder does not keep an earlier check. GONE also
            // frees the icon's space.
            imvSelected.setVisibility(checked ? View.VISIBLE : View.GONE);

            // A thumbDrawId of zero or less means there is no drawable resource, so the thumbnail
            // string is loaded through Picasso.
            if (mCurTheme.thumbDrawId <= 0) {
                 adapter.setThumbnail(theme.thumbnail, imvTheme);
            } else {
                // Without the subject's package installed, the bundled resource is shown as is.
                // Otherwise a preview is built from the installed package.
                if (!Utils.isPackageInstalled(adapter.mContext, adapter.mSubject.appId)) {
                    imvTheme.setImageDrawable(ContextCompat.getDrawable(adapter.mContext, mCurTheme.thumbDrawId));
                } else {
                    if (adapter.mCacheDrawableMaps.get(mCurTheme) != null) {
                        imvTheme.setImageDrawable(adapter.mCacheDrawableMaps.get(mCurTheme));
                    } else {
                        // Building the preview is deferred with post to a later pass of the UI
                        // thread. mCurTheme is read when the runnable runs, not when it is posted.
                        imvTheme.post(new Runnable() {
                            @Override
                            public void run() {
                                Drawable drawable = adapter.getThemeModules().getPreviewTheme(adapter.mContext, adapter.mSubject, mCurTheme.thumbDrawId);
                                imvTheme.setImageDrawable(drawable);
                                // Later binds of the same theme reuse this drawable instead of
                                // building it again.
                                adapter.mCacheDrawableMaps.put(mCurTheme, drawable);
                            }
                        });
                    }
                }
            }
        }
    }

    public interface ItfThemeSelectListener {
        void onThemeSelect(AppTheme curTheme);
    }

    public class ThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
        public MyViewHolder target;

        public View containerView;

        @Override
        public void unbind() {
            MyViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.imvSelected = null;
            target.imvTheme = null;

            containerView.setOnClickListener(null);
            containerView = null;
        }
    }

    /**
     * Returns without loading when the context, the thumbnail or the view is missing. Otherwise
     * Picasso shows ic_theme_loading until the image arrives. fit() resizes it to the ImageView's
     * measured size, waiting for layout if needed. No callback is passed.
     */
    private void setThumbnail(final String thumbnail, final ImageView img) {

        if (mContext == null || TextHideUtils.isEmpty(thumbnail) || img == null) {
            return;
        }

        RequestCreator rc = Picasso.get().load(thumbnail);
        rc.placeholder(R.drawable.ic_theme_loading);
        rc.fit();
        rc.into(img, null);
    }
}
