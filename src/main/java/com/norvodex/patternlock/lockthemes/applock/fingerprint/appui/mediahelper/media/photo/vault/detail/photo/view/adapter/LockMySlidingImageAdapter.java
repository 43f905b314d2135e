/*
 * Pages a vector of vault media objects in a ViewPager, inflating one zoomable image view per page
 * and loading its file by URI without caching. Single and double taps on a photo are forwarded to
 * mListener, which may be null, so taps are simply dropped until a listener is set. Because
 * getItemPosition returns POSITION_NONE, a call to notifyDataSetChanged destroys and rebuilds
 * every page, which is how changes to the shared vector become visible.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.detail.photo.view.adapter;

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

public class LockMySlidingImageAdapter extends PagerAdapter {

    public Vector<LockAppMediaObj> mPhotos;
    public Context mContext;
    public LayoutInflater inflater;

    public ItfSlidingImageListener mListener;

    public interface ItfSlidingImageListener {

        void onTapInPhoto();

        void onDoubleTapInPhoto();
    }

    public LockMySlidingImageAdapter(Context context, Vector<LockAppMediaObj> photos) {
        this.mContext = context;
        this.mPhotos = photos;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null vector counts as zero pages instead of throwing.
        return mPhotos != null ? mPhotos.size() : 0;
    }

    // Forces every page to be recreated when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Pager state is never kept: restoreState ignores its input and saveState returns null, so
     * pages are rebuilt from mPhotos each time.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is not attached during inflation because it is added to the container by hand
        // below, and that same view is returned as the page key.
        View v = inflater.inflate(R.layout.sliding_photo_layout, container, false);
        assert v != null;
        final ImageViewTouchMy imageView = v.findViewById(com.google.android.material.R.id.image);
        imageView.setSingleTapListener(new ImageViewTouchMy.OnImageViewTouchSingleTapListener() {

            @Override
            public void onSingleTapConfirmed() {
                if(mListener != null){
                    mListener.onTapInPhoto();
                }
            }
        });

        imageView.setDoubleTapListener(new ImageViewTouchMy.OnImageViewTouchDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if(mListener != null){
                    mListener.onDoubleTapInPhoto();
                }
            }
        });

        // position must be a valid index into mPhotos, since the vector is read directly.
        ViewHideUtils.loadPhotoFitXyNoCache(mContext, mPhotos.get(position).getUri(), imageView);

        container.addView(v, 0);
        // The returned view is the key that destroyItem later removes and that isViewFromObject
        // matches with equals.
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
