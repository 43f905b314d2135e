/*
 * A UnlockAppViewApp whose only change is inflateRootView. It inflates a separate layout resource
 * attached to this view, so inflate returns this view itself as the root.
 */
package com.norvodex.lock.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyUnlockAppViewLanscape extends UnlockAppViewApp {
    public MyUnlockAppViewLanscape(Context context) {
        super(context);
    }

    public MyUnlockAppViewLanscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateRootView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_view_unlock_app_lanscape_old, this, true);
    }

}
