/*
 * Landscape variant of the fingerprint lock view: it swaps only the layout that the parent
 * constructor inflates, and inherits all scanning, listener and status behaviour unchanged.
 */
package com.norvodex.lock.themes.custom.fingerprint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class FingerPrintViewWithIndicatorLanscapeApp extends FingerPrintViewWithIndicatorApp {
    public FingerPrintViewWithIndicatorLanscapeApp(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_fingerprint_lock_lanscape, this);
    }
}
