/*
 * Compound button that inflates layout_custom_button into itself. It reads the btnIcon and btnText
 * attributes to set the container background and the label text. Disabling the button also dims it
 * to 30% opacity.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyCustomButton extends RelativeLayout {
    public TextView tvContent;
    public View layoutContainer;

    public String mTitleText;
    public int mDrawableId;

    @SuppressLint("Recycle")
    public MyCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of this array sets the indices read below: 0 is btnIcon and 1 is btnText.
        int[] attrsArray = new int[]{
                R.attr.btnIcon,
                R.attr.btnText
        };

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attrsArray, 0, 0);
        try {
            // -1 marks a missing icon attribute; the background is applied only when another value
            // was found.
            mDrawableId = typedArray.getResourceId(0, -1);
            mTitleText = typedArray.getString(1);

        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle();
        }

        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_button, this);
        tvContent = findViewById(R.id.tv_custom_button_content);
        layoutContainer = findViewById(R.id.layout_custom_button_container);

        if (mDrawableId != -1) {
            layoutContainer.setBackgroundResource(mDrawableId);
        }

        if (mTitleText != null) {
            tvContent.setText(mTitleText);
        }
    }

    public void setText(String mName) {
        tvContent.setText(mName);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled gives full opacity. Disabled gives 0.3, so the button stays visible but faded.
        setAlpha(enabled ? 1.0f : 0.3f);
    }
}
