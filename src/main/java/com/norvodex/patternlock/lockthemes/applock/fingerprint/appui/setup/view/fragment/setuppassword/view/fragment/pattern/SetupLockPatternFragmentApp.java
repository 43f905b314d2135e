/*
 * Shows the pattern setup screen and sends each completed pattern, as the string from
 * PatternLockUtils.patternToString, to SetupLockPatternPresenter, which keeps the step and calls
 * back into this fragment. Those callbacks set the status text and clear the drawing. They show a
 * repeat prompt after the first pattern and an error after a mismatch or a too-short pattern; a
 * match goes to the listener from setPasswordCheckListener. onCreateView creates the presenter and
 * binds the views, so it must run before the rest; onRefresh restarts at step one.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.pattern;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.view.ScaledImageViewApp;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;

import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class SetupLockPatternFragmentApp extends BaseSetupMyPasswordFragmentApp implements SetupLockPatternMvpView {

    public PatternLockView mPatternView;

    public SetupLockPatternPresenter mPresenter;

    public ScaledImageViewApp mImgDefaultIcon;

    public TextView mTvState;

    public CheckAuthUnlockListenerApp mPasswordCheckListener;

    public SetupLockPatternFragmentApp() {
        super();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setup_pattern, container, false);
        mPresenter = new SetupLockPatternPresenter();
        // mvpView is set before initData, since initData reads the context through it and may call
        // setPassTheme.
        mPresenter.mvpView = this;

        mPatternView = view.findViewById(R.id.pv_setup_pattern);
        mTvState = view.findViewById(R.id.tv_state_setup_pattern);
        mImgDefaultIcon = view.findViewById(R.id.img_setup_pattern_default_icon);
        mImgDefaultIcon.setVisibility(View.VISIBLE);

        mPatternView.addPatternLockListener(mPatternLockViewListener);
        mPresenter.initData();

        return view;
    }

    @Override
    public int getCurrentState() {

        return mPresenter.mState;
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            // Resets the presenter to step one, then redraws through refreshLayout, which clears
            // the pattern and shows the first draw prompt; the null check covers calls before
            // onCreateView.
            mPresenter.mState = 1;
            mPresenter.getMvpView().refreshLayout();
        }
    }

    @Override
    public void setDefaultIconVisibility(boolean visible) {

        if (mImgDefaultIcon != null) {
            mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {

            // The icon view may not exist yet; retry for a short while
            new CountDownTimer(500, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mImgDefaultIcon != null) {
                        mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    @Override
    public void updateStateText(int mState) {

        // The state argument is ignored; the text is always cleared.
        mTvState.setText("");
    }

    public PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {

        }

        @Override
        public void onComplete(List<PatternLockView.Dot> mPattern) {
            // Only completed patterns reach the presenter; start, progress and clear events do
            // nothing.
            mPresenter.onPatternDetected(PatternLockUtils.patternToString(mPatternView, mPattern));
        }

        @Override
        public void onCleared() {

        }
    };

    @Override
    public void onPatternConfirmed(String pattern) {

        // Without a listener, the confirmed pattern is not reported anywhere.
        if(mPasswordCheckListener != null) {
            mPasswordCheckListener.onPasswordConfirmed(pattern);
        }
    }

    @Override
    public void onPatternNotMatched() {
        mTvState.setText(getResources().getText(R.string.pattern_not_matched));
        // The presenter stays at step 2, so the next drawing is compared with the saved first
        // pattern again.
        mPatternView.resetPattern();
    }

    @Override
    public void onPatternNotAcceptable() {
        // Shown when the presenter rejects a short pattern; its step is unchanged, so the user
        // redraws within the same step.
        mTvState.setText(getResources().getText(R.string.warning_pattern_not_acceptable));
        mPatternView.resetPattern();
    }

    @Override
    public void refreshLayout() {
        mPatternView.resetPattern();
        mTvState.setText(getResources().getText(R.string.draw_locker_pattern));
    }

    @Override
    public void setPassTheme(AppPatternTheme mTheme) {

        // A null theme is ignored. Each view is null-checked, so a theme applied before binding
        // changes only the icon visibility, through the retry timer.
        if(mTheme != null) {

            if(mPatternView != null) {
                mPatternView.setTheme(mTheme);
            }
            if(mTvState  != null) {
                mTvState.setTextColor(getResources().getColor(mTheme.textColor));
            }
            setDefaultIconVisibility(mTheme.themeIndex == 1);
        }
    }

    @Override
    public void setPasswordCheckListener(CheckAuthUnlockListenerApp mPasswordCheckListener) {
        this.mPasswordCheckListener = mPasswordCheckListener;
    }

    @Override
    public void switchToConfirmingState() {
        // Called by the presenter after it saves the first pattern; unlike the passcode screen, no
        // length limit is set for the second drawing.
        mTvState.setText(getText(R.string.draw_pattern_again));
        mPatternView.resetPattern();
    }


}
