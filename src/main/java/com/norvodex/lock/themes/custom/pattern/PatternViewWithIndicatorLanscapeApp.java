package com.norvodex.lock.themes.custom.pattern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The same pattern-unlock panel with a landscape layout. It overrides only which layout resource
 * is inflated, so that layout must provide the same view ids the parent constructor looks up.
 */
public class PatternViewWithIndicatorLanscapeApp extends PatternViewWithIndicatorApp {

    public PatternViewWithIndicatorLanscapeApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_pattern_with_indicator_lanscape, this, true);
    }
}
