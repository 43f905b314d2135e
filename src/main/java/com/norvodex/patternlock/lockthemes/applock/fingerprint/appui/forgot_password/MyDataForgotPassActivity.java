/*
 * Lets a user who forgot the lock password get a code by mail and then go on to set a new one,
 * with the screen logic split between this activity and AppForgotPassPresenter. onCreate builds
 * the presenter, hands it this activity as its view along with the launch intent, and only then
 * binds the views. The presenter calls back through the MyForgotPassMvpViewApp methods to open the
 * mail dialog, start the reset screen, return a result or go to setup. Sending a code needs a
 * connected network and a stored security mail. The EXTRA_OPEN_RESET_PASS_FROM_SERVICE flag
 * decides what back does and whether the reset screen inherits that flag.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.InputYouSecurityMailDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.LetsDiySetupActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.presenter.AppForgotPassPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.view.MyForgotPassMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.AppThemeApiHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

import unnamed.CommonUtils;

public class MyDataForgotPassActivity extends BaseActivityApp implements TextView.OnEditorActionListener, AppViewToolBar.ItfToolbarClickListener, MyForgotPassMvpViewApp {

    public EditText mEdtCodeToResetPass;
    public View viewRoot;
    public AppViewToolBar mToolbar;
    public AppForgotPassPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        // The presenter gets its view and intent before binding, so any callback from it can
        // already reach this activity.
        mPresenter = new AppForgotPassPresenter();
        mPresenter.mvpView = this;
        mPresenter.mIntent = getIntent();
        // Binding fills viewRoot and mEdtCodeToResetPass, which the next lines use; running it
        // later would leave both null.
        ButterKnife.bind(this);
        // The toolbar is built on the bound root view; its right image is hidden, which matches
        // the empty onClickImgRight.
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.forgot_password));
        mToolbar.imgRight.setVisibility(View.INVISIBLE);
        mEdtCodeToResetPass.setOnEditorActionListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * An empty field stops at a toast; any other text, including spaces only, goes to the
     * presenter untrimmed.
     */
    public void onClickResetPassword(View view) {
        String code = mEdtCodeToResetPass.getText().toString();
        if (code.isEmpty()) {
            LockToastUtils.show(getString(R.string.enter_reset_code));
            return;
        }
        mPresenter.onClickResetPassword(code);
    }

    /**
     * The view argument is unused; the mail dialog's callback calls this with null once a mail has
     * been saved.
     */
    public void onClickSendVerifyCode(View view) {
        if (Utils.isNetworkConnected(mPresenter.mvpView.getContext())) {
            // A second check on the active network: only a network that reports connected goes on,
            // and every failing path falls through to the internet toast at the end.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) AppBaseApplication.mInstance.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // A null or empty stored mail skips sending and opens the mail dialog instead.
                String restoreEmail = MyThemeModules.getInstance().getRestoreEmail(mPresenter.mvpView.getContext());
                if (restoreEmail != null && !restoreEmail.equals("")) {
                    if (restoreEmail.equals("")) {
                        LockToastUtils.show(R.string.there_is_no_security_mail);
                        return;
                    }
                    CommonUtils.newBuilderFromText("input your getRandomCode").append(mPresenter.getRandomCode()).toString();
                    // The same code value is saved through saveVerifyCode and sent with the mail
                    // address in the request.
                    String randomCode = mPresenter.getRandomCode();
                    Utils.saveVerifyCode(randomCode);
                    CommonUtils.concatStrings("input your saveVerifyCode", randomCode);
                    // Progress is shown before the request, and SendVerifyCodeListener, built on
                    // the presenter, receives the outcome.
                    AppLockUtils.showProgress(mPresenter.mvpView.getContext(),
                            mPresenter.getString(R.string.status_please_waiting));
                    // The API helper is created on first use and then reused through its static
                    // field.
                    if (AppThemeApiHelper.mApiHelper == null) {
                        AppThemeApiHelper.mApiHelper = new AppThemeApiHelper();
                    }
                    AppThemeApiHelper.mApiHelper.forgotPassword("YOUR_APP_ID", restoreEmail,
                            randomCode, new AppForgotPassPresenter.SendVerifyCodeListener(mPresenter));
                    return;
                }
                // No security mail stored yet, ask the user for one
                mPresenter.mvpView.inputYourMail();
                return;
            }
        }
        LockToastUtils.show(R.string.msg_please_check_internet_connect);
    }

    /**
     * Finishes this screen with RESULT_OK for the caller that started it for a result.
     */
    @Override
    public void processToReset2ndPassword() {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    /**
     * When opened from the service, a broadcast asks for the lock popup and the task moves to the
     * background before the normal back handling closes this activity; otherwise only the normal
     * back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            sendBroadcast(new Intent("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP"));
            Timber.d("sendBroadcast INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
            moveTaskToBack(true);
        }
        super.onBackPressed();
    }

    @Override
    public void inputYourMail() {
        // The dialog gets an empty arguments bundle; saving a mail from it stores the mail and
        // retries sending the code.
        InputYouSecurityMailDialog inputYouSecurityMailDialog = new InputYouSecurityMailDialog();
        Bundle args = new Bundle();
        inputYouSecurityMailDialog.setArguments(args);
        inputYouSecurityMailDialog.setItfYourSecurityMailListener(new InputYouSecurityMailDialog.ItfYourSecurityMailListener() {
            @Override
            public void onSavedYourSecurityMail(String email) {
                // The mail becomes the security mail, and the code goes to it straight away.
                MyThemeModules.getInstance().saveRestoreEmail(MyDataForgotPassActivity.this, email);
                onClickSendVerifyCode(null);
            }
        });
        ViewHideUtils.showDialogFragment(this, inputYouSecurityMailDialog, "InputYouSecurityMailDialog");
    }

    /**
     * Only the Done action is consumed, and it runs the same empty check as the reset button;
     * other actions return false so the default handling applies.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                onClickResetPassword(null);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Passes on the service flag, which the reset screen reads in goToNextStep to decide how it
     * finishes.
     */
    @Override
    public void processToResetPass() {
        Intent resetPasswordActivity = new Intent(this, MyDataResetPassActivity.class);
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            resetPasswordActivity.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        }
        startActivity(resetPasswordActivity);
    }

    /**
     * Finishes this screen after starting setup, so it is removed from the back stack.
     */
    @Override
    public void gotoDiySetupActivity() {
        startActivityNowMy(LetsDiySetupActivity.class);
        finish();
    }
}
