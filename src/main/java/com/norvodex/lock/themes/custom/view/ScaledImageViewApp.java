/*
 * A RelativeLayout wrapping one ImageView that shows a resource image shrunk or enlarged to a
 * percentage of its decoded size. The XML constructor reads the drawable id and the percentage
 * from custom attributes, falling back to android:src and 90 percent, and then calls init to
 * inflate the layout and scale the bitmap. Code-created instances get no drawable, and their
 * images come later through setDrawableIcon, which sets them unscaled.
 */
package com.norvodex.lock.themes.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class ScaledImageViewApp extends RelativeLayout {


    public ImageView imageView;

    /**
     * -1 means no drawable was given, and init then leaves the image view empty.
     */
    public int mDrawableId;

    /**
     * A percentage of the bitmap's decoded size; the single-argument constructor leaves it at 0,
     * but it is only used when a drawable id is set.
     */
    public int mScaleRatio;

    public ScaledImageViewApp(final Context context) {
        super(context);
        mDrawableId = -1;
        init();
    }

    public ScaledImageViewApp(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The position in this array fixes the index used below: 0 reads scaleRatio and 1 reads
        // srcIcon.
        int[] arrayCustom = {R.attr.scaleRatio, R.attr.srcIcon};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, arrayCustom, 0, 0);
        try {
            mDrawableId = typedArray.getResourceId(1, -1);
            // Falls back to the standard android:src attribute when the custom srcIcon attribute
            // is missing.
            if (mDrawableId == -1) {
                final String namespace = "http://schemas.android.com/apk/res/android";
                final String attribute = "src";
                mDrawableId = attrs.getAttributeResourceValue(namespace, attribute, -1);
            }

            mScaleRatio = typedArray.getInt(0, 90);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            typedArray.recycle();
        }

        init();
    }

    // Inflates the layout and shows the drawable scaled by mScaleRatio percent
    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_scaled_imageview, this);
        imageView = findViewById(R.id.img_scaled_image_view);

        if (mDrawableId != -1) {

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mDrawableId);

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Integer math truncates, e.g. a 200x100 bitmap at 90 becomes 180x90, and a 15-pixel
            // side at 90 becomes 13.
            imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, width * mScaleRatio / 100, height * mScaleRatio / 100, true));
        }
    }

    public void setColorFilter(int colorFilter) {
        imageView.setColorFilter(colorFilter);
    }

    public void setDrawableIcon(final Drawable drawable) {
        // A null drawable falls back to the built-in R.drawable.icon, so the view never ends up
        // with no image through this call.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon));
        }
    }

}
