package com.norvodex.lock.themes.custom.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvodex.lock.themes.custom.IndicatorViewApp;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Status line of the passcode setup: a text above the indicator dots of a PasscodeViewApp.
 */
public class MyPasscodeStatusView extends RelativeLayout {
    public TextView mTvStatus;
    public IndicatorViewApp mIndicator;

    public MyPasscodeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_passcode_status_view, this);
        mTvStatus = findViewById(R.id.tv_passcode_status);
        mIndicator = findViewById(R.id.password_indicator);
        mIndicator.setDeleteButtonVisible(false);
    }

    public void setText(CharSequence text) {
        mTvStatus.setText(text);
    }

    public void setTextColor(int color) {
        mTvStatus.setTextColor(color);
    }

    public void setIsSettingUpPassword(boolean isSettingUpPassword) {
        mIndicator.setIsSettingUpPassword(isSettingUpPassword);
    }

    public void setupWithPassCodeView(PasscodeViewApp passcodeView) {
        mIndicator.setupWithPasscodeView(passcodeView);
        mIndicator.setConfirmButtonVisible(passcodeView.isConfirmButtonVisible);
    }

    public void setTheme(AppPasscodeTheme theme) {
        mIndicator.setTheme(theme);
    }
}
