package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment;

import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;

/**
 * A page where the password is entered twice. The state is 1 while the first entry is awaited
 * and 2 while the confirmation is awaited.
 */
public abstract class BaseSetupMyPasswordFragmentApp extends MyBaseFragment {

    public BaseSetupMyPasswordFragmentApp() {
        super();
    }

    public abstract int getCurrentState();

    public abstract void setDefaultIconVisibility(boolean visible);

    public abstract void setPasswordCheckListener(CheckAuthUnlockListenerApp listener);
}
