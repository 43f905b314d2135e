package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.adapter;

import androidx.fragment.app.FragmentManager;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.adapter.LockSetupPagerAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;

import java.util.ArrayList;

/**
 * Pattern page at position 0, passcode page at position 1.
 */
public class SetupPasswordLockPagerAdapter extends LockSetupPagerAdapter<BaseSetupMyPasswordFragmentApp> {

    public SetupPasswordLockPagerAdapter(FragmentManager fm, ArrayList<BaseSetupMyPasswordFragmentApp> fragments) {
        super(fm, fragments);
    }
}
