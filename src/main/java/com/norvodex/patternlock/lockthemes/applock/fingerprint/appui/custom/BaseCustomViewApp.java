/*
 * Base for custom layouts created from XML. The attrs constructor inflates the subclass's layout
 * into this view, binds it, and then calls readAttributes, initViews and initListeners in that
 * order. The single-argument constructor does none of this.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public abstract class BaseCustomViewApp extends RelativeLayout {

    public BaseCustomViewApp(Context context) {
        super(context);
    }

    public BaseCustomViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These subclass overrides run from the superclass constructor, before the subclass's own
        // field initializers have run.
        LayoutInflater.from(context).inflate(getLayoutResource(), this, true);
        ButterKnife.bind(this , this);
        readAttributes(attrs);
        initViews();
        initListeners();
    }

    public abstract void initViews();

    public void initListeners() {}

    public abstract int getLayoutResource();

    public void readAttributes(AttributeSet attrs) {}

}
