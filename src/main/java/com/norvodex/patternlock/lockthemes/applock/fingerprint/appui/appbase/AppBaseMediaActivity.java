package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

/**
 * Base of the media screens (gallery albums, album photos, private vaults): a lock-aware activity
 * with the shared loading dialog.
 */
public class AppBaseMediaActivity extends BaseActivityApp {

    public void dismissLoadingDialog() {
        AppLockUtils.dismissProgress();
    }
}
