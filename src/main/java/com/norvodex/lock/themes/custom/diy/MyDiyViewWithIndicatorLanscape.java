/*
 * A landscape variant of the indicator panel. Only the inflated layout differs, so all wiring and
 * show() behaviour come from the parent, and the layout must provide the same view ids.
 */
package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyDiyViewWithIndicatorLanscape extends MyDiyViewWithIndicator {

    public MyDiyViewWithIndicatorLanscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * This runs from the parent constructor, before this class's constructor body.
     */
    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_diy_view_with_indicator_small_lanscape, this);
    }
}
