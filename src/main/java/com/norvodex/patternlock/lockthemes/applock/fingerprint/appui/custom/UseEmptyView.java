/*
 * Empty-state panel with top, bottom and no-result text lines. The constructor reads their text
 * and visibility from XML attributes into fields. init then inflates the layout into this view and
 * applies those values. The setters change the inflated text views afterwards.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class UseEmptyView extends RelativeLayout {
    public String mTextBottom;
    public String mTextNoResult;
    public String mTextTop;
    public ViewGroup viewCenterAd;

    public TextView textBottom;

    public TextView textNoResult;

    public TextView textTop;
    public boolean visibleBottom;
    public boolean visibleNoResult;
    public boolean visibleTop;

    public UseEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TypedArray indices follow this array's order: 0 TextBottom, 1 TextNoResult, 2 TextTop,
        // and 3 to 5 the matching visibility flags. Reordering it changes which value each
        // getString or getBoolean reads.
        int[] styleAttrs = {R.attr.TextBottom, R.attr.TextNoResult, R.attr.TextTop, R.attr.VisibleTextBottom,
                R.attr.VisibleTextNoResult, R.attr.VisibleTextTop};
        TypedArray a = getContext().obtainStyledAttributes(attrs, styleAttrs, 0, 0);
        try {
            this.mTextTop = a.getString(2);
            this.mTextBottom = a.getString(0);
            this.mTextNoResult = a.getString(1);
            // Unset visibility defaults to shown for the top and bottom lines and hidden for the
            // no-result line.
            this.visibleTop = a.getBoolean(5, true);
            this.visibleBottom = a.getBoolean(3, true);
            this.visibleNoResult = a.getBoolean(4, false);
            // The array is recycled before init because its values are already copied into fields;
            // the catch recycles it on failure and rethrows.
            a.recycle();
            init();
        } catch (Throwable th) {
            a.recycle();
            throw th;
        }
    }

    public void setAlreadyLoadAd(boolean isAlreadyLoadAd) {
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this);
        this.textTop = findViewById(R.id.tv_top);
        this.textBottom = findViewById(R.id.tv_bottom);
        this.textNoResult = findViewById(R.id.tv_no_result_search);
        this.viewCenterAd = findViewById(R.id.banner_empty_data);
        // A null attribute keeps whatever text the inflated layout already has.
        if (this.mTextTop != null) {
            this.textTop.setText(this.mTextTop);
        }
        if (this.mTextBottom != null) {
            this.textBottom.setText(this.mTextBottom);
        }
        if (this.mTextNoResult != null) {
            this.textNoResult.setText(this.mTextNoResult);
        }
        // GONE removes a line from layout instead of leaving an empty gap.
        this.textTop.setVisibility(this.visibleTop ? View.VISIBLE : View.GONE);
        this.textBottom.setVisibility(this.visibleBottom ? View.VISIBLE : View.GONE);
        this.textNoResult.setVisibility(this.visibleNoResult ? View.VISIBLE : View.GONE);
    }

    public ViewGroup getViewCenterAd() {
        return this.viewCenterAd;
    }

    /**
     * The setters assume init has run, which the only constructor ensures.
     */
    public void setTextTop(String text) {
        this.textTop.setText(text);
    }

    public void setTextBottom(String text) {
        this.textBottom.setText(text);
    }

    public void setTextNoResult(String text) {
        this.textNoResult.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setTextTopVisible(int visible) {
        this.textTop.setVisibility(visible);
    }

    public void setTextBottomVisible(int visible) {
        this.textBottom.setVisibility(visible);
    }

    public void setTextNoResultVisible(int visible) {
        this.textNoResult.setVisibility(visible);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled panel is drawn at 30% opacity, which also dims its children.
        setAlpha(enabled ? 1.0f : 0.3f);
    }
}
