package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.presenter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.model.ErrorObject;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.core.MyCoreApiListener;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.network.response.myResponseForgotPassword;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

/**
 * The presenter passed in is not kept.
 */
public class AppForgotPassPresenter$1 implements MyCoreApiListener {
    public AppForgotPassPresenter$1(AppForgotPassPresenter presenter) {
    }

    @Override
    public void onSuccess(Object data, String[] parames) {
        myResponseForgotPassword response = (myResponseForgotPassword) data;
        Timber.d("onClickResetPassword %s", response.getResponseCode());
        AppLockUtils.dismissProgress();
        // Only the response code "000" counts as sent. Any other code, including null, shows the
        // retry message.
        LockToastUtils.show("000".equals(response.getResponseCode()) ? R.string.reset_pass_confirm_sent_email
                : R.string.please_try_again);
    }

    @Override
    public void onFailure(ErrorObject error) {
        // A null or empty error message is logged as an empty string. The progress is dismissed
        // before the toast on both paths.
        Timber.d("onClickSendVerifyCode %s", !TextHideUtils.isEmpty(error.errorMsg) ? error.errorMsg : "");
        AppLockUtils.dismissProgress();
        LockToastUtils.show(R.string.please_try_again);
    }
}
