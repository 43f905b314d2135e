/*
 * Keeps every behavior of IndicatorViewApp but inflates a smaller layout, which must provide the
 * same view ids the parent constructor looks up.
 */
package com.norvodex.lock.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyIndicatorViewSmall extends IndicatorViewApp {
    public MyIndicatorViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_password_indicator_small, this);
    }
}
