/*
 * A lock panel that combines the DIY keypad with a password indicator, a title, a fingerprint hint
 * and a forgot-password button. The constructor inflates through the overridable inflateLayout(),
 * and that layout must supply every view id looked up below. show() resolves the theme, passes it
 * to the indicator, links the indicator to the keypad, forwards any user photos, then shows the
 * keypad. Digit events go to listeners on the keypad, while the forgot-password tap goes to the
 * separate check listener.
 */
package com.norvodex.lock.themes.custom.diy;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.IndicatorViewApp;
import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Layout include indicator and diy view
 *
 */
public class MyDiyViewWithIndicator extends RelativeLayout {

    public MyDiyView mDiyView;
    public IndicatorViewApp mIndicator;
    public TextView mTvState;
    public CheckAuthUnlockListenerApp mOnCheckAuthenUnlockListener;
    public Button btnForgotPass;
    public TextView fingerGuideText;
    public AppDiyTheme mTheme;
    public ArrayList<String> mListPhotos;
    public boolean isAlwaysHideIconAndBtnForgotPass = false;
    public View viewContainer;

    public MyDiyViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the children and returns this view, so the lookups
        // on v search the new children.
        View v = inflateLayout();
        mDiyView = v.findViewById(R.id.diy_view);
        mIndicator = v.findViewById(R.id.password_indicator);
        viewContainer = v.findViewById(R.id.view_container);
        mTvState = v.findViewById(R.id.tv_diy_view_with_indicator_title);
        fingerGuideText = v.findViewById(R.id.tv_guide_finger_print);
        // INVISIBLE keeps the hint's space in the layout, so the rows around it do not shift.
        if (!Utils.isFingerprintReady(getContext())) {
            fingerGuideText.setVisibility(View.INVISIBLE);
        }
        // Looked up on this rather than v; both are the same tree because inflate returned this.
        btnForgotPass = findViewById(R.id.btn_forgot_pass);
        // OR-ing keeps the existing paint flags and only adds underlining.
        btnForgotPass.setPaintFlags(btnForgotPass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnForgotPass.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnPasswordCheckListener() supplies a listener.
                if (mOnCheckAuthenUnlockListener != null) {
                    mOnCheckAuthenUnlockListener.forgotPassword();
                }
            }
        });
        mIndicator.setDeleteButtonVisible(true);
    }

    private ArrayList<String> getPathPhotos(){
        return mListPhotos;
    }

    /**
     * Subclasses override this to choose a layout. It runs inside the superclass constructor, so
     * an override must not rely on its own fields.
     */
    public View inflateLayout() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_diy_view_with_indicator_small, this);
    }

    public void resetDiyView() {
        mDiyView.reset();
    }

    /**
     * Unlike resetDiyView(), this also clears the indicator, so the two do not drift apart.
     */
    public void resetToDefault() {
        mDiyView.reset();
        mIndicator.reset();
    }

    /**
     * set hide button forgot pass
     *
     * @param isAlwaysHideIconAndBtnForgotPass
     */
    public void setAlwaysHideIconAndBtnForgotPass(boolean isAlwaysHideIconAndBtnForgotPass) {
        this.isAlwaysHideIconAndBtnForgotPass = isAlwaysHideIconAndBtnForgotPass;
        // Passing false only stores the flag; it does not make the button visible again.
        if (this.isAlwaysHideIconAndBtnForgotPass) {
            if (btnForgotPass != null) {
                btnForgotPass.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // The background is applied to the inner container instead of this view itself.
        AppLockThemeUtils.setBackground(viewContainer, background);
    }

    public void setBackgroundCurrTheme() {
        if (mTheme != null) {
            // Does nothing until setTheme() or show() has set mTheme.
            setBackground(getResources().getDrawable(mTheme.imgBgId));
        }
    }

    public void setBackgroundTheme(AppDiyTheme type) {
        if (type != null) {
            setBackground(getResources().getDrawable(type.imgBgId));
        }
    }

    public void setFingerGuideVisible(boolean visible) {
        fingerGuideText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp listener) {
        mOnCheckAuthenUnlockListener = listener;
    }

    public void setOnPasswordListener(OnPasswordListenerApp listener) {
        mDiyView.addOnPasswordListener(listener);
    }

    public void setText(String text) {
        mTvState.setText(text);
    }

    /**
     * set text button for Forgot password
     *
     * @param text
     */
    public void setTextBtnForgotPass(String text) {
        btnForgotPass.setText(text);
    }

    public void setTheme(AppDiyTheme theme) {
        mTheme = theme;
    }

    public void show() {
        if (mTheme == null) {
            mTheme = AppThemeHelper.getInstance(getContext()).getDiyThemeSelect(getContext());
        }
        mIndicator.setTheme(mTheme);
        // The indicator is linked before the keypad is shown, so its listener is in place for the
        // first tap.
        mIndicator.setupWithDiyView(mDiyView);

        // A null list leaves any list the keypad received earlier in place.
        if(mListPhotos != null) {
            mDiyView.setListPhotos(mListPhotos);
        }
        mDiyView.setTheme(mTheme);
        mDiyView.show();
    }

    /**
     * show view with photos of user
     * @param listPhotos
     */
    public void show(ArrayList<String> listPhotos) {
        // The list is kept, so a later plain show() reuses the same photos.
        mListPhotos = listPhotos;
        show();
    }
}
