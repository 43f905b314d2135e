/*
 * Deletes a file or directory tree from disk, and wipes the app's shared preferences. After
 * wiping, it tells the presenter's view that the wipe succeeded. mPresenter is public and assigned
 * from outside; while it is null the wipe still happens but no view is notified.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.model;

import android.content.Context;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.presenter.ClearAppDataAndAppCachePresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.view.ClearDataAndCacheMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.prefs.PreferencesHelperl;

import java.io.File;

import timber.log.Timber;

import unnamed.CommonUtils;

public class ClearAppDataAndAppCacheHelper {
    public Context mContext;
    public ClearAppDataAndAppCachePresenterApp mPresenter;

    public ClearAppDataAndAppCacheHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Deletes depth-first: each child is removed before its parent. The first child that fails
     * stops the walk and returns false, so later siblings and the directory itself are left in
     * place.
     */
    public boolean deleteDir(File dir) {
        try {
            if (dir != null && dir.isDirectory()) {
                for (String dirFile : dir.list()) {
                    if (!deleteDir(new File(dir, dirFile))) {
                        return false;
                    }
                }
                return dir.delete();
            }
        } catch (Exception e) {
            // An exception while walking a directory is only logged; control then falls to the
            // check below, which returns false for a directory.
            Timber.d(CommonUtils.appendExceptionMessage(e, CommonUtils.newBuilderFromText("deleteDir error: ")));
        }

        // Reached for plain files, null, or after an exception; a file is deleted directly,
        // anything else yields false.
        if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public void clearDataApp() {
        PreferencesHelperl mPrefs = ApplicationLockModules.getInstant().dataManager.mPrefs;
        // A new editor is stored on the preferences helper before clearing; commit() writes
        // synchronously, so the success callback runs only after the data is gone.
        mPrefs.editor = mPrefs.prefs.edit();
        mPrefs.editor.clear().commit();
        if (mPresenter != null) {
            ((ClearDataAndCacheMvpViewApp) mPresenter.getMvpView()).clearDataSuccess();
        }
    }
}
