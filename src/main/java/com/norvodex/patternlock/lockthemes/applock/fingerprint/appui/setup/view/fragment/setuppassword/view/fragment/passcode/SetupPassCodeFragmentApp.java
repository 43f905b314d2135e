/*
 * Runs the two-step passcode setup screen. The first complete entry is stored, and the view
 * switches to a confirm step limited to the same number of comma-separated parts. A matching
 * second entry goes to the listener given through setPasswordCheckListener. The step lives in the
 * presenter's public mState and mSavedPassword, which this fragment reads and writes itself in
 * onPasswordDetected. onCreateView must run first, as it creates the presenter, binds the views
 * and applies the theme; onRefresh returns everything to step one.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.passcode;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.custom.passcode.MyPasscodeStatusView;
import com.norvodex.lock.themes.custom.passcode.PasscodeViewApp;
import com.norvodex.lock.themes.custom.view.ScaledImageViewApp;
import com.norvodex.lock.themes.data.entity.AppPasscodeTheme;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class SetupPassCodeFragmentApp extends BaseSetupMyPasswordFragmentApp implements MySetupLockPasscodeMvpView, OnPasswordListenerApp {

    public AppSetupPasscodeLockPresenter presenter;

    public MyPasscodeStatusView passcodeStatusView;

    public PasscodeViewApp passcodeView;

    public ScaledImageViewApp mImgDefaultIcon;

    public CheckAuthUnlockListenerApp passwordCheckListener;

    public SetupPassCodeFragmentApp() {

    }

    @Override
    public int getCurrentState() {

        return presenter.mState;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setup_pass_code, container, false);
        // presenter stays null until this runs and only onRefresh checks for that, so
        // getCurrentState and the input callbacks rely on onCreateView having happened.
        presenter = new AppSetupPasscodeLockPresenter<>();
        presenter.mvpView = this;

        passcodeStatusView = view.findViewById(R.id.tv_state_setup_passcode);
        passcodeStatusView.setText(getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits));
        passcodeView = view.findViewById(R.id.pv_setup_passcode);
        mImgDefaultIcon = view.findViewById(R.id.simg_setup_passcode_default_icon);
        mImgDefaultIcon.setVisibility(View.VISIBLE);

        passcodeView.setConfirmButtonVisible(true);
        passcodeStatusView.setIsSettingUpPassword(true);
        passcodeStatusView.setupWithPassCodeView(passcodeView);
        passcodeView.addOnPasswordListener(this);
        // Cancel restores the prompt for the current step, for example the repeat prompt while
        // mState is 2, replacing the blank text that onPasswordStart shows.
        passcodeView.setOnClickCancelListener(new PasscodeViewApp.OnClickCancelListener() {
            @Override
            public void onClickCancel() {
                ((MySetupLockPasscodeMvpView) presenter.getMvpView()).updateStateText(presenter.mState);
            }
        });
        // Runs after the views are bound, because setPassTheme writes straight into passcodeView
        // and passcodeStatusView.
        presenter.initData();

        return view;
    }

    @Override
    public void onRefresh() {
        if(presenter != null) {
            // Back to step one; refreshLayout is reached through the presenter's view, which is
            // this fragment, and resets the text, the input and the max length.
            presenter.mState = 1;
            ((MySetupLockPasscodeMvpView) presenter.getMvpView()).refreshLayout();
        }
    }

    @Override
    public void setDefaultIconVisibility(boolean visible) {

        if(mImgDefaultIcon != null) {
            mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {

            // The icon view may not exist yet; retry for a short while
            new CountDownTimer(500, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(mImgDefaultIcon != null) {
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


        CharSequence text = "";
        // State 1 shows the entry prompt with the length hint and state 2 shows the repeat prompt.
        // Any other value, such as the 0 sent by onPasswordStart, leaves text empty and clears the
        // status.
        switch (mState) {
            case 1:
                text = getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits);
                passcodeStatusView.setText(text);
                break;
            case 2:

                text = getText(R.string.enter_passcode_again);
                passcodeStatusView.setText(text);

                break;
            default:
                passcodeStatusView.setText(text);
                break;
        }
    }


    @Override
    public void onPasscodeConfirmed(String password) {
        // With no listener set, a confirmed passcode is not reported anywhere.
        if(passwordCheckListener != null) {
            passwordCheckListener.onPasswordConfirmed(password);
        }
    }

    @Override
    public void onPasscodeNotMatched() {
        passcodeStatusView.setText(getText(R.string.passcode_not_match));
        // The max length is read before reset and written back after it, so the confirm step keeps
        // the length taken from the first entry whatever reset does; mState stays 2.
        int maxSize = passcodeView.getMaxLength();
        passcodeView.reset();
        passcodeView.setMaxLength(maxSize);
    }

    @Override
    public void refreshLayout() {
        passcodeStatusView.setText(getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits));
        passcodeView.reset();
        // Overwrites the max length that switchToConfirmingState set for the confirm step.
        passcodeView.setMaxLength(0);
    }

    @Override
    public void setPassTheme(AppPasscodeTheme mTheme) {

        passcodeView.setTheme(mTheme);
        passcodeStatusView.setTextColor(getResources().getColor(mTheme.textColor));
        passcodeStatusView.setTheme(mTheme);
        // Theme index 1 shows the default icon; any other index hides it.
        setDefaultIconVisibility(mTheme.themeIndex == 1);
    }

    @Override
    public void setPasswordCheckListener(CheckAuthUnlockListenerApp passwordCheckListener) {
        this.passwordCheckListener = passwordCheckListener;
    }

    /**
     * Called as input starts; passing 0 to updateStateText blanks the status text until cancel
     * restores it.
     */
    @Override
    public void onPasswordStart() {
        ((MySetupLockPasscodeMvpView) presenter.getMvpView()).updateStateText(0);
    }

    @Override
    public void onPasswordInput(int mCurrentLengthText) {

    }

    @Override
    public void onPasswordDetected(String password) {
        // State 1: first entry, state 2: confirmation
        int mState = presenter.mState;
        if (mState == 1) {
            presenter.mSavedPassword = password;
            ((MySetupLockPasscodeMvpView) presenter.mvpView).switchToConfirmingState(password);
            presenter.mState = 2;
        } else if (mState == 2) {
            // A mismatch leaves mState at 2, so the next entry is again compared with the saved
            // first entry instead of replacing it.
            if (presenter.mSavedPassword.equals(password)) {
                ((MySetupLockPasscodeMvpView) presenter.mvpView).onPasscodeConfirmed(password);
            } else {
                ((MySetupLockPasscodeMvpView) presenter.mvpView).onPasscodeNotMatched();
            }
        }
    }

    @Override
    public void switchToConfirmingState(String passCode) {

        passcodeStatusView.setText(getText(R.string.enter_passcode_again));
        // The confirm step's max length is the number of comma-separated parts in the first entry:
        // "1,2,3,4" splits into 4, so the second entry is limited to 4.
        int newMaxLength = passCode.split(",").length;
        CommonUtils.discardConcatInt("switchToConfirmingState: ", newMaxLength);
        passcodeView.reset();
        passcodeView.setMaxLength(newMaxLength);
    }

}
