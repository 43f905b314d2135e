/*
 * Wraps a toolbar layout with a title and left and right icons. A tap on either icon plays the
 * shared click animation and then calls the matching mListener method, distinguished by view id. A
 * null listener still gets the animation.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppViewToolBar {
    public Context mContext;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.img_right)
    public ImageView imgRight;
    public ItfToolbarClickListener mListener;

    public AppViewToolBar(Context context, View v) {
        this.mContext = context;
        ButterKnife.bind(this, v);
    }

    @OnClick({R.id.img_left, R.id.img_right})
    public void onClick(View view) {
        // Runs before the id switch, so any bound icon animates even when no listener is set.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()){
            case R.id.img_left:
                if (mListener != null) mListener.onClickImgLeft();
                break;
            case R.id.img_right:
                if (mListener != null) mListener.onClickImgRight();
                break;
            default:break;
        }
    }

    public void showTextTitle(String title) {
        // Nothing is written while toolbar is null, meaning before binding.
        if (toolbar != null) tvTitle.setText(title);
    }

    public void setBackGround(int resourceId) {
        // resourceId must name a drawable; it is resolved against mContext.
        toolbar.setBackground(ContextCompat.getDrawable(mContext, resourceId));
    }

    public interface ItfToolbarClickListener{
        void onClickImgLeft();
        void onClickImgRight();
    }
}
