/*
 * Checks a user-entered reset code against the verification code kept in preferences and, if they
 * match, tells the view which reset screen to open. A stored code older than 30 minutes is first
 * replaced with an empty one, so an expired code cannot match. On a match, an intent extra selects
 * the secondary-password reset. Otherwise the current theme is reselected and its style picks DIY
 * setup or the normal reset. getRandomCode makes six-hex-digit codes, and SendVerifyCodeListener
 * reports by toast whether sending one succeeded.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.presenter;

import android.content.Intent;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.view.MyForgotPassMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.ErrorObject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreApiListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.response.myResponseForgotPassword;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import java.security.SecureRandom;
import java.util.Locale;

import timber.log.Timber;

public class AppForgotPassPresenter extends AppBasePresenter<MyForgotPassMvpViewApp> {

    private static final SecureRandom CODE_RANDOM = new SecureRandom();

    public AppForgotPassPresenter() {
    }

    public final String getRandomCode() {
        // nextInt(0x1000000) yields 0 to 16777215, which always fits six hex digits; %06x
        // zero-pads smaller values, so 255 becomes "0000ff".
        return String.format(Locale.US, "%06x", CODE_RANDOM.nextInt(0x1000000));
    }

    /**
     * Read by onClickResetPassword to choose the secondary-password path, so it must be assigned
     * before that method is called.
     */
    public Intent mIntent;

    public void onClickResetPassword(String code) {
        long timeSaved = ApplicationLockModules.getInstant().dataManager.mPrefs.getLong("TIME_SAVE_VERIFY_CODE");
        long timeNow = System.currentTimeMillis();
        // Only a positive stored timestamp starts the expiry check; for example, a code saved 31
        // minutes ago gives a delta above 30 minutes and is cleared.
        if(timeSaved > 0){
            long delta = timeNow - timeSaved;
            if(delta > Utils.minutesToMillis(30)){
                Utils.saveVerifyCode("");
            }
        }
        String savedCode = ApplicationLockModules.getInstant().dataManager.mPrefs.prefs.getString("VERIFY_CODE", null);
        // The match ignores case, so "00AB12" equals a stored "00ab12"; a null input or a missing
        // stored code falls through to the error toast.
        if(code != null && code.equalsIgnoreCase(savedCode)){
            // all good
            if (mIntent.hasExtra("EXTRA_FORGOT_SECONDARY_PASSWORD")) {
                mvpView.processToReset2ndPassword();
            } else {
                AppBaseTheme theme = AppThemeHelper.getInstance(mvpView.getContext()).getCurrentTheme(mvpView.getContext());
                // The current theme is stored again as the selected one before routing, and its
                // style then decides the next screen.
                AppThemeHelper.getInstance(mvpView.getContext()).setSelectedTheme(mvpView.getContext(), theme);

                // Style 2 sends the user to DIY setup instead of the normal reset.
                if (theme.style == 2) {
                    mvpView.gotoDiySetupActivity();
                } else {
                    mvpView.processToResetPass();
                }
            }
        }else {
            LockToastUtils.show(R.string.reset_code_not_correct);
        }
    }

    /**
     * Reports the answer to sending the verification code to the security mail. The presenter
     * passed in is not kept.
     */
    public static class SendVerifyCodeListener implements MyCoreApiListener {
        public SendVerifyCodeListener(AppForgotPassPresenter presenter) {
        }

        @Override
        public void onSuccess(Object data, String[] parames) {
            myResponseForgotPassword response = (myResponseForgotPassword) data;
            Timber.d("onClickResetPassword %s", response.getResponseCode());
            AppLockUtils.dismissProgress();
            // Only response code "000" counts as sent; any other code shows the retry message.
            LockToastUtils.show("000".equals(response.getResponseCode()) ? R.string.reset_pass_confirm_sent_email
                    : R.string.please_try_again);
        }

        @Override
        public void onFailure(ErrorObject error) {
            // An empty error message is logged as an empty string.
            Timber.d("onClickSendVerifyCode %s", !TextHideUtils.isEmpty(error.errorMsg) ? error.errorMsg : "");
            AppLockUtils.dismissProgress();
            LockToastUtils.show(R.string.please_try_again);
        }
    }
}
