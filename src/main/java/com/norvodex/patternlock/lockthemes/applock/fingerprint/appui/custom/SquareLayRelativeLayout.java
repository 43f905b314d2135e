/*
 * Relative layout that is always exactly as tall as it is wide.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayRelativeLayout extends RelativeLayout {
    public SquareLayRelativeLayout(Context context) {
        super(context);
    }

    public SquareLayRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is taken from the measured width whatever the height spec says, so a width of 320
        // px yields 320 x 320; children keep the sizes measured by super.
        int newDimention = getMeasuredWidth();
        setMeasuredDimension(newDimention, newDimention);        // force square

    }
}
