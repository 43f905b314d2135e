/*
 * Shows a row of up to 12 dots that count how many characters of a passcode or DIY password have
 * been entered. After setupWithPasscodeView or setupWithDiyView registers it as a listener,
 * onPasswordInput colors the first dots with the theme's active color and the rest with its normal
 * color. mLength decides how many dots are visible, and in setup mode it follows the typed length.
 * The confirm button forwards to the passcode view, and the delete button clears an attached DIY
 * view and the dots.
 */
package com.norvodex.lock.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvodex.lock.themes.custom.diy.MyDiyView;
import com.norvodex.lock.themes.custom.passcode.PasscodeViewApp;
import com.norvodex.lock.themes.custom.view.ScaledImageViewApp;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class IndicatorViewApp extends RelativeLayout implements OnPasswordListenerApp {
    public String tag ="IndicatorView";
    public PasscodeViewApp mPasscodeView;
    public MyDiyView mDiyView;
    public AppBaseTheme mTheme;
    public ScaledImageViewApp mImgDelete;
    public ScaledImageViewApp mImgConfirm;
    public boolean isSettingUpPassword = false;
    /**
     * Slots line up with imgIds. A slot stays null when the layout lacks that id, which is why
     * every access checks for null.
     */
    public ScaledImageViewApp[] mImgIcons = new ScaledImageViewApp[12];
    /**
     * Must stay within 0..12, because the coloring loops index mImgIcons up to mLength.
     */
    public int mLength = 4;

    public int[] imgIds = {R.id.img_item_indicator_0, R.id.img_item_indicator_1, R.id.img_item_indicator_2,
            R.id.img_item_indicator_3, R.id.img_item_indicator_4, R.id.img_item_indicator_5
            , R.id.img_item_indicator_6, R.id.img_item_indicator_7, R.id.img_item_indicator_8, R.id.img_item_indicator_9,
            R.id.img_item_indicator_10, R.id.img_item_indicator_11};

    public IndicatorViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Subclasses can override this to use another layout. It runs inside the constructor
        // before the views are looked up, so an override cannot rely on subclass fields.
        inflateView();
        // This theme supplies the indicator colors until setTheme replaces it.
        mTheme = AppThemeHelper.getInstance(getContext()).getCurrentTheme(getContext());
        for (int i = 0; i < 12; i++) {
            CommonUtils.concatInt("init: ", i);
            mImgIcons[i] = findViewById(imgIds[i]);
        }
        mImgConfirm = findViewById(R.id.img_indicator_confirm);
        updateIconsVisibility();

        mImgDelete = findViewById(R.id.img_indicator_delete);
        // The confirm button is optional in the layout. The delete button gets no null check, so
        // img_indicator_delete must be present.
        if (mImgConfirm != null) {
            mImgConfirm.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPasscodeView != null) {
                        mPasscodeView.handleOnUserClickConfirm();
                    }
                }
            });
        }
        mImgDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(AppLockThemeUtils.ANIM_BTN_CLICKED);
                // The delete button does nothing unless a DIY view is attached. When one is, it
                // clears the DIY input and then sets the dots back to normal.
                if (mDiyView != null) {
                    mDiyView.reset();
                    reset();
                }
            }
        });
    }


    public void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_password_indicator, this);
    }

    @Override
    public void onPasswordStart() {
    }

    @Override
    public void onPasswordDetected(String password) {

    }

    /**
     * For example, with mLength 4 and length 2, dots 0 and 1 turn active and dots 2 and 3 turn
     * inactive. In setup mode mLength becomes length first, so every visible dot is active. The
     * theme colors are read as color resource ids.
     */
    @Override
    public void onPasswordInput(int length) {
        if (isSettingUpPassword) {
            mLength = length;
            updateIconsVisibility();
        }
        int activeColor = mTheme.indicatorColorActive;
        int inactiveColor = mTheme.indicatorColorNormal;

        for (int i = 0; i < length && i < mLength; i++) {
            if (mImgIcons[i] != null) {
                mImgIcons[i].setColorFilter(getResources().getColor(activeColor));
            }
        }
        // Runs no steps when length is at or above mLength.
        for (int i = length; i < mLength; i++) {
            if (mImgIcons[i] != null) {
                mImgIcons[i].setColorFilter(getResources().getColor(inactiveColor));
            }
        }
    }

    public void reset() {
        // 12 is only an upper bound, because setColor also stops at mLength, so only visible dots
        // are recolored.
        setColor(mTheme.indicatorColorNormal, 12);
    }

    public final void setColor(int color, int count) {
        for (int i = 0; i < count && i < mLength; i++) {
            if (mImgIcons[i] != null) {
                mImgIcons[i].setColorFilter(getResources().getColor(color));
            }
        }
    }

    public void setConfirmButtonVisible(boolean visible) {
        if (mImgConfirm != null) {
            mImgConfirm.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setDeleteButtonVisible(boolean visible) {
        mImgDelete.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIsSettingUpPassword(boolean isSettingUpPassword) {
        this.isSettingUpPassword = isSettingUpPassword;
    }

    public void setLength(int length) {
        mLength = length;
        updateIconsVisibility();
    }

    public void setTheme(AppBaseTheme theme) {
        mTheme = theme;
        setColor(mTheme.indicatorColorNormal, 12);
    }

    public void setupWithDiyView(MyDiyView diyView) {
        mDiyView = diyView;
        // The DIY view will now call onPasswordInput on this indicator as input changes.
        mDiyView.addOnPasswordListener(this);
    }

    public void setupWithPasscodeView(PasscodeViewApp passcodeView) {
        mPasscodeView = passcodeView;
        mPasscodeView.addOnPasswordListener(this);
    }

    public final void updateIconsVisibility() {
         try {
             for (int i = 0; i < 12; i++) {
                 if (mImgIcons[i] != null) {
                     mImgIcons[i].setVisibility(i < mLength ? VISIBLE : GONE);
                 }
             }
         }
         catch (Exception e) {
             e.printStackTrace();
         }
    }
}
