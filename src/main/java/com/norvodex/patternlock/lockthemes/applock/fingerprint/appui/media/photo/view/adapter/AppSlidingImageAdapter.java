/*
 * Supplies a ViewPager with one zoomable page per media item in the given vector, loading each
 * item's URI into the page's image view and passing single and double taps to an optional
 * listener. ViewPager creates pages on demand in instantiateItem and removes them in destroyItem.
 * Because getItemPosition reports every page as gone, any data-set change rebuilds all live pages
 * from the current vector.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.photo.view.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.zoom_image.ImageViewTouchMy;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import java.util.Vector;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppSlidingImageAdapter extends PagerAdapter {

    public Context mContext;
    public Vector<LockAppMediaObj> mPhotos;
    public LayoutInflater inflater;
    /**
     * Receives tap events and may stay null or be set later, because each tap callback checks it
     * at the moment of the tap.
     */
    public ItfSlidingImageListener mListener;

    public AppSlidingImageAdapter(Context context, Vector<LockAppMediaObj> photos) {
        this.mContext = context;
        this.mPhotos = photos;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returning POSITION_NONE makes ViewPager destroy and re-instantiate every page on
     * notifyDataSetChanged, so a removed or reordered photo never keeps a stale page.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null vector counts as zero pages, so ViewPager requests no position from it.
        return mPhotos == null ? 0 : mPhotos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View imageLayout = inflater.inflate(R.layout.sliding_photo_layout, container, false);
        assert imageLayout != null;
        ImageViewTouchMy imgPhoto = imageLayout
                .findViewById(R.id.image);
        imgPhoto.setSingleTapListener(new ImageViewTouchMy.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                if (mListener != null) {
                    mListener.onTapInPhoto();
                }
            }
        });

        imgPhoto.setDoubleTapListener(new ImageViewTouchMy.OnImageViewTouchDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if (mListener != null) {
                    mListener.onDoubleTapInPhoto();
                }
            }
        });

        // The page view itself is returned as the key object, which isViewFromObject matches by
        // equals.
        ViewHideUtils.loadPhotoFitXyNoCache(mContext, mPhotos.get(position).getUri(), imgPhoto);
        container.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * No adapter state is saved or restored, so after recreation the pages are rebuilt from
     * mPhotos.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setItfSlidingImageListener(ItfSlidingImageListener listener) {
        this.mListener = listener;
    }

    public interface ItfSlidingImageListener {
        void onTapInPhoto();
        void onDoubleTapInPhoto();
    }
}
