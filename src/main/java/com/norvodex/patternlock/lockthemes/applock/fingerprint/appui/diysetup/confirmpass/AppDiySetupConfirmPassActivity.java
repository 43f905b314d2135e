/*
 * Last DIY setup step: shows the chosen photos as a DIY passcode pad and asks for a passcode
 * twice. When both entries match, the presenter saves the theme and the confirm button is enabled.
 * The listener keeps the two-step state in the presenter, and the presenter calls back into this
 * activity through its view interface to reset the pad and show prompts. Tapping confirm
 * broadcasts the finish action that the earlier setup screens listen for, then closes this screen.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.norvodex.lock.themes.custom.OnPasswordListenerApp;
import com.norvodex.lock.themes.custom.diy.MyDiyViewWithIndicator;
import com.norvodex.lock.themes.data.entity.AppDiyTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.presenter.AppDiySetupConfirmPassPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.view.DiySetupMConfirmPassMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;

import java.util.ArrayList;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppDiySetupConfirmPassActivity extends BaseActivityApp
    implements AppViewToolBar.ItfToolbarClickListener, DiySetupMConfirmPassMvpView {

  public View viewRoot;
  public MyDiyViewWithIndicator mDiyViewWithIndicator;
  public MyCustomButton mBtnConfirm;
  public AppViewToolBar mToolbar;
  public AppDiySetupConfirmPassPresenter mPresenter;

  @Override public void onCreate(Bundle savedInstantState) {
    super.onCreate(savedInstantState);
    setContentView(R.layout.activity_diy_setup_confirm_pass);
    ButterKnife.bind(this);
    mPresenter = new AppDiySetupConfirmPassPresenter();
    mPresenter.mvpView = this;
    // setIntent must run before the theme lookup below, because that lookup uses
    // mPresenter.mIndexTheme, which is read from the intent.
    mPresenter.setIntent(getIntent());
    mDiyViewWithIndicator = findViewById(R.id.diy_view_with_indicator);
    mDiyViewWithIndicator.setTheme((AppDiyTheme) AppThemeHelper.getInstance(this).getTheme(mPresenter.mIndexTheme, 2));
    mDiyViewWithIndicator.setBackgroundCurrTheme();
    mBtnConfirm = findViewById(R.id.btn_diy_setup_confirm);
    mBtnConfirm.setText(getResources().getString(tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.string.confirm));
    // The button stays disabled until two matching entries reach onPasscodeConfirmed.
    mBtnConfirm.setEnabled(false);
    mToolbar = new AppViewToolBar(this, viewRoot);
    mToolbar.showTextTitle(getResources().getString(tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.string.diy_theme));
    mDiyViewWithIndicator.show(mPresenter.mPathPhotos);
    mDiyViewWithIndicator.setOnPasswordListener(new OnPasswordListenerApp() {
      @Override public void onPasswordStart() {
        // Clears any earlier prompt or mismatch text when a new entry begins.
        mDiyViewWithIndicator.setText("");
      }

      @Override public void onPasswordDetected(String password) {
        // State 1: first entry is saved; state 2: entry must match the saved one
        int state = mPresenter.mState;
        // If a first entry A is stored, the state moves to 2. A later entry equal to A confirms,
        // while any other entry reports a mismatch and keeps state 2, so each retry is compared
        // with A again.
        if (state == 1) {
          mPresenter.mSavedPassword = password;
          mPresenter.mvpView.switchToConfirmingState();
          mPresenter.mState = 2;
        } else if (state == 2) {
          if (mPresenter.mSavedPassword.equals(password)) {
            mPresenter.mvpView.onPasscodeConfirmed(password);
          } else {
            mPresenter.mvpView.onPasscodeNotMatched();
          }
        }
      }

      @Override public void onPasswordInput(int numInput) {

      }
    });
    mToolbar.mListener = this;
    mBtnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onClickConfirmPassword();
      }
    });
  }

  @Override public void onClickImgLeft() {
    onBackPressed();
  }

  @Override public void onClickImgRight() {

  }

  @Override
  public void onPasscodeNotMatched() {
    mDiyViewWithIndicator.resetDiyView();
    mDiyViewWithIndicator.setText(getResources().getString(tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.string.passcode_not_match));
  }

  @Override
  public void onPasscodeConfirmed(String password) {
    // Saves the theme and enables the button. The flow ends when the user taps confirm.
    mPresenter.saveDiyTheme(password);
    LockToastUtils.show(tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.string.setup_successful);
    mBtnConfirm.setEnabled(true);
  }

  /**
   * Called once the first entry is stored, to ready the pad and prompt for the matching second
   * entry.
   */
  @Override
  public void switchToConfirmingState() {
    mDiyViewWithIndicator.resetDiyView();
    mDiyViewWithIndicator.setText(getResources().getString(tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.string.enter_passcode_again));
  }

  /**
   * Sends the finish action with the key that handleOnReceiver in LetsDiySetupActivity checks, so
   * that screen finishes with RESULT_OK. finish then closes this screen and ends the flow.
   */
  public void onClickConfirmPassword() {
    Intent intent = new Intent("INTENT_FILTER_FINISH_ACTIVITY");
    intent.putExtra("EXTRA_KEY_FINISH_ACTIVITY", "EXTRA_KEY_FINISH_ACTIVITY");
    sendBroadcast(intent);
    finish();
  }

}
