/*
 * A variant of the indicator panel whose override inflates the same small layout the parent
 * already uses. Its behaviour therefore matches the parent's exactly.
 */
package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyDiyViewWithIndicatorSmall extends MyDiyViewWithIndicator {

    public MyDiyViewWithIndicatorSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_diy_view_with_indicator_small, this);
    }
}
