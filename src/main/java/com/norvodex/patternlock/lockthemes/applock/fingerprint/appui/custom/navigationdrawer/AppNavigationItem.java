/*
 * A navigation-drawer row made of an icon, two text lines and a switch, configured from six XML
 * attributes. readAttributes copies the attributes into the public fields, and initViews then
 * pushes those fields into the bound child views. Both the child view fields and the attribute
 * fields must therefore be filled before initViews runs. After setup, setText2 and the switch
 * helpers change the row directly through the bound views.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.BaseCustomViewApp;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppNavigationItem extends BaseCustomViewApp {
    public ImageView navIcon;
    public SwitchCompat navSwitch;
    public TextView navText1;
    public TextView navText2;
    /**
     * -1 means there is no icon. readAttributes also writes -1 when the attribute is absent, and
     * initViews then hides the icon view.
     */
    public int iconId  = -1;
    public boolean showSwitchBtn = false;

    public String text1 = "";
    public String text2;
    /**
     * These hold color resource ids, not color values. initViews skips a color when it equals -1,
     * which is what readAttributes stores for an absent attribute.
     */
    public int tintColor = 0;
    public int textcolor = 0;


    public AppNavigationItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_navigation;
    }

    @Override
    public void initViews() {
        if (iconId != -1) {
            navIcon.setImageDrawable(getResources().getDrawable( ( this.iconId)));
        }else {
            navIcon.setVisibility(View.GONE);
        }
        if (tintColor != -1) {
            navIcon.setColorFilter(getResources().getColor(tintColor));
        }
        if (textcolor != -1) {
            navText1.setTextColor(getResources().getColor(textcolor));
            navText2.setTextColor(getResources().getColor(textcolor));
        }
        if (showSwitchBtn) {
            navSwitch.setVisibility(View.VISIBLE);
        }
        navText1.setText(text1);
        // A null or empty second line hides navText2, so the row collapses to one line. setText2
        // applies the same rule later.
        navText2.setVisibility(!TextUtils.isEmpty(text2)?View.VISIBLE:View.GONE);
        navText2.setText(text2);
    }

    @Override
    public void readAttributes(AttributeSet attributeSet) {
        // The get calls below index into this array by position; for example, index 4 reads
        // navTintColor and index 5 reads navTextColor. Reordering the array therefore means
        // renumbering them.
        int[] attrs = {R.attr.navIcon, R.attr.navShowSwitchBtn, R.attr.navText, R.attr.navText2, R.attr.navTintColor,
                R.attr.navTextColor};
        TypedArray array = getContext().obtainStyledAttributes(attributeSet, attrs, 0, 0);
        try {
            iconId = array.getResourceId(0, -1);
            text1 = array.getString(2);
            textcolor = array.getResourceId(5, -1);
            tintColor = array.getResourceId(4, -1);
            showSwitchBtn = array.getBoolean(1, false);
            text2 = array.getString(3);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            array.recycle();
        }
    }

    public void setText2(String text) {
        this.navText2.setVisibility(TextUtils.isEmpty(text)?View.GONE:View.VISIBLE);
        this.navText2.setText(text);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
    }



    /**
     * This delegates to the switch, which must already be bound. Calling it before binding or
     * after unbind hits a null field.
     */
    public boolean isChecked() {
        return this.navSwitch.isChecked();
    }

    public void setChecked(boolean e) {
        this.navSwitch.setChecked(e);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.navSwitch.setOnCheckedChangeListener(listener);
    }
}
