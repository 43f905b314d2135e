package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;

import java.util.ArrayList;

/**
 * The pages of the first-run setup, in the order of the list.
 */
public class LockSetupPagerAdapter<T extends MyBaseFragment> extends FragmentPagerAdapter {
    public ArrayList<T> mFragments;

    public LockSetupPagerAdapter(FragmentManager fm, ArrayList<T> fragments) {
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
