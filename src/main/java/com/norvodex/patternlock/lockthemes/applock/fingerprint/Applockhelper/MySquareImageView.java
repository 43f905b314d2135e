/*
 * Image view whose measured height is always forced to equal its measured width.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MySquareImageView extends AppCompatImageView {
    public MySquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MySquareImageView(Context context) {
        // Passes null attributes and no default style, as a view built in code has none.
        super(context, null, 0);
    }


    public MySquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Super measures first, applying the drawable, padding and spec limits; then the height is
        // replaced by the width and heightMeasureSpec is ignored, so a width of 240 px gives
        // 240×240.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
