/*
 * Image view that is always as tall as it is wide.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.datahelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MySquareImageView extends AppCompatImageView {
    public MySquareImageView(Context context) {
        this(context, null);
    }

    public MySquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Lets the parent fix the width first, then copies it into the height and ignores the
        // height spec; a 300 px width yields 300 by 300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
