/*
 * Home lock screen reused as a sub-page. The toolbar gets a back arrow and no drawer, the progress
 * bar is hidden, and rating setup is skipped. Back first closes an open search and otherwise
 * finishes the activity.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.view.View;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class LockAndGalleryActivity extends MainActivityHomeLock {

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        mProgressBar.setVisibility(View.GONE);
        setDrawerEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initLibRate() {
    }

    @Override
    public void onBackPressed() {
        if (searchView.isShowing()) {
            searchView.resetSearchView();
            onDismissSearch();
        } else {
            finish();
        }
    }
}
