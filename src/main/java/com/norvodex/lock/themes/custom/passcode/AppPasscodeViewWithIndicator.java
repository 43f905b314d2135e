package com.norvodex.lock.themes.custom.passcode;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.IndicatorViewApp;
import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Passcode entry of the lock screen: the locked app's icon, the indicator dots, the keypad, a
 * fingerprint hint and the forgot-password button, all inflated from one layout.
 */
public class AppPasscodeViewWithIndicator extends RelativeLayout {
    public PasscodeViewApp mPasscodeView;
    public IndicatorViewApp mIndicator;
    public ImageView iconAppLocked;
    public TextView fingerGuideText;
    public Button btnForgotPass;
    public CheckAuthUnlockListenerApp mOnCheckAuthenUnlockListener;
    public int mPasswordLength = 0;
    public boolean isAlwaysHideIconAndBtnForgotPass = false;

    public AppPasscodeViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflateLayout();
        mPasscodeView = view.findViewById(R.id.passcode_view);
        mIndicator = view.findViewById(R.id.password_indicator);
        iconAppLocked = view.findViewById(R.id.imv_app_locked);
        fingerGuideText = view.findViewById(R.id.tv_guide_finger_print);
        btnForgotPass = view.findViewById(R.id.btn_forgot_pass);
        if (!Utils.isFingerprintReady(getContext())) {
            fingerGuideText.setVisibility(INVISIBLE);
        }
        mIndicator.setupWithPasscodeView(mPasscodeView);
        mIndicator.setDeleteButtonVisible(false);
        mIndicator.setConfirmButtonVisible(false);
        btnForgotPass.setPaintFlags(btnForgotPass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnForgotPass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCheckAuthenUnlockListener != null) {
                    mOnCheckAuthenUnlockListener.forgotPassword();
                }
            }
        });
    }

    /**
     * Runs inside the constructor; an override must not use its own class's fields.
     */
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_passcode_with_indicator, this, true);
    }

    public void setOnPasswordListener(OnPasswordListenerApp listener) {
        mPasscodeView.addOnPasswordListener(listener);
    }

    public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp listener) {
        mOnCheckAuthenUnlockListener = listener;
    }

    /**
     * The saved password's digit count: the entry is detected when that many digits are typed.
     */
    public void setPasswordLength(int length) {
        mPasswordLength = length;
        mPasscodeView.setMaxLength(length);
        mIndicator.setLength(length);
    }

    public void resetToDefault() {
        mPasscodeView.reset();
        mPasscodeView.setMaxLength(mPasswordLength);
        mIndicator.reset();
    }

    public void setTheme(AppPasscodeTheme theme) {
        mPasscodeView.setTheme(theme);
        mIndicator.setTheme(theme);
    }

    public void setFingerGuideVisible(boolean visible) {
        fingerGuideText.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setIconAppLocked(Drawable icon) {
        iconAppLocked.setImageDrawable(icon);
    }

    public View getIconAppLocked() {
        return iconAppLocked;
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHide) {
        isAlwaysHideIconAndBtnForgotPass = alwaysHide;
        if (alwaysHide) {
            iconAppLocked.setVisibility(INVISIBLE);
            btnForgotPass.setVisibility(INVISIBLE);
        }
    }
}
