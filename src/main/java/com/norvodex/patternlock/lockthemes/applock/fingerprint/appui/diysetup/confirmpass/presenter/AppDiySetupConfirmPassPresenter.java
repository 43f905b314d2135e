package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.presenter;

import android.content.Intent;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.view.DiySetupMConfirmPassMvpView;

/**
 * Holds passcode-entry state. mState 1 waits for the first entry; mState 2 compares entries
 * against mSavedPassword.
 */
public class AppDiySetupConfirmPassPresenter
    extends AppBasePresenter<DiySetupMConfirmPassMvpView> {
  public String mSavedPassword;
  /**
   * Starts at 1 so that the first detected entry is the one saved.
   */
  public int mState = 1;

  public void setIntent(Intent intent) {

  }

}
