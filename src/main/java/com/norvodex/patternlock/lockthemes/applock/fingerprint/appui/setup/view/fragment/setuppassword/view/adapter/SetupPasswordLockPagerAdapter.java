package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;

import java.util.ArrayList;

/**
 * Pattern page at position 0, passcode page at position 1.
 */
public class SetupPasswordLockPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<BaseSetupMyPasswordFragmentApp> mFragments;

    public SetupPasswordLockPagerAdapter(FragmentManager fm, ArrayList<BaseSetupMyPasswordFragmentApp> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
