package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

/**
 * A DIY key: a photo or the theme's key image, cut to the theme's shape, with the theme's mask
 * drawn over it. Resource ids of 0 mean "none" and are skipped.
 */
public class CustomShapeImageViewApp extends MyPorterShapeImageView {
    public static final int MAX_PHOTO_SIDE = 256;
    public Drawable mask;

    public CustomShapeImageViewApp(Context context) {
        super(context);
    }

    public CustomShapeImageViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomShapeImageViewApp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setShape(int resIdShape) {
        if (resIdShape != 0) {
            super.setShape(resIdShape);
        }
    }

    public void setMask(int resIdMask) {
        mask = resIdMask != 0 ? ContextCompat.getDrawable(getContext(), resIdMask) : null;
        invalidate();
    }

    public void setBackgroundDrawable(int resId) {
        if (resId != 0) {
            setImageResource(resId);
        }
    }

    /**
     * Shows the photo at path, decoded at a reduced size.
     */
    public void setPhoto(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / options.inSampleSize > MAX_PHOTO_SIDE
                || bounds.outHeight / options.inSampleSize > MAX_PHOTO_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mask != null) {
            mask.setBounds(0, 0, getWidth(), getHeight());
            mask.draw(canvas);
        }
    }
}
