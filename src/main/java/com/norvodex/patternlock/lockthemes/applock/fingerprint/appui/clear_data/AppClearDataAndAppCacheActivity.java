/*
 * Offers two actions: clearing this app's cache directory, and, after a confirmation dialog,
 * clearing the app's data. In onCreate the activity, a presenter and a helper are linked to each
 * other before the views are bound, and the toolbar's left icon acts as back. Clearing the cache
 * deletes getCacheDir through the helper and then calls clearCacheSuccess, which disables that
 * row. Clearing data goes from the dialog to the helper's clearDataApp. clearDataSuccess sends a
 * broadcast, runs a four-second countdown that shows a toast on each tick, then finishes. Once the
 * screen has paused, coming back to it closes it.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.model.ClearAppDataAndAppCacheHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.presenter.ClearAppDataAndAppCachePresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.clear_data.view.ClearDataAndCacheMvpViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppClearDataAndAppCacheActivity extends AppCompatActivity implements ClearDataAndCacheMvpViewApp, AppViewToolBar.ItfToolbarClickListener {

    public LinearLayout lnlClearCache;
    public LinearLayout lnlClearData;

    public ClearAppDataAndAppCacheHelper mClearDataAndCacheHelper;
    public ClearAppDataAndAppCachePresenterApp mClearDataAndCachePresenter;
    public AlertDialog mConfirmActionDialog;
    public CountDownTimer mCountDownTimer;

    public int mRestTime;
    public AppViewToolBar mToolbar;
    public View viewRoot;
    public boolean isOnPauseAlready = false;

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_clear_data_and_cache);
        this.mClearDataAndCachePresenter = new ClearAppDataAndAppCachePresenterApp();
        // Links view, presenter and helper both ways: the presenter reaches the activity through
        // mvpView, and the helper reaches it back through mPresenter.
        this.mClearDataAndCachePresenter.mvpView = this;
        this.mClearDataAndCacheHelper = new ClearAppDataAndAppCacheHelper(this);
        this.mClearDataAndCachePresenter.mClearDataAndCacheHelper = this.mClearDataAndCacheHelper;
        this.mClearDataAndCachePresenter.mClearDataAndCacheHelper.mPresenter = this.mClearDataAndCachePresenter;
        // Must come before the toolbar is built, because binding is what sets viewRoot, which
        // AppViewToolBar receives.
        ButterKnife.bind(this);
        this.mToolbar = new AppViewToolBar(this, this.viewRoot);
        this.mToolbar.mListener = this;
        this.mToolbar.showTextTitle(getString(R.string.app_name_title));
        if (this.mClearDataAndCacheHelper.mContext != null) {

            Math.pow(2.0d, 10.0d);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the toolbar's and the presenter's references to this activity so their later
        // callbacks cannot reach it after destroy.
        this.mToolbar.mListener = null;
        this.mClearDataAndCachePresenter.mvpView = null;
        // The dialog is dismissed only if it is showing; a non-null dialog that is not showing
        // keeps its reference.
        if (this.mConfirmActionDialog != null && this.mConfirmActionDialog.isShowing()) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
            this.mCountDownTimer = null;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnl_clear_cache: {
                // Uses the helper's fields directly: nothing happens when the helper has no
                // context, and the success callback fires only when the helper has a presenter
                // whose view is a ClearDataAndCacheMvpViewApp.
                ClearAppDataAndAppCacheHelper helper = this.mClearDataAndCachePresenter.mClearDataAndCacheHelper;
                Context context = helper.mContext;
                if (context != null) {
                    helper.deleteDir(context.getCacheDir());
                    AppBasePresenter presenter = helper.mPresenter;
                    if (presenter != null) {
                        ((ClearDataAndCacheMvpViewApp) presenter.getMvpView()).clearCacheSuccess();
                    }
                }
                return;
            }
            case R.id.lnl_clear_data:
                // The presenter's view is this activity (set in onCreate), so this lands in
                // confirmClearData below.
                this.mClearDataAndCachePresenter.getMvpView().confirmClearData();
                return;
            default:
                return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Never reset, so it also applies after a short pause such as the screen turning off.
        this.isOnPauseAlready = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Close the screen when the user comes back to it after leaving
        if (this.isOnPauseAlready) {
            finish();
        }
    }

    @Override
    public void clearCacheSuccess() {
        // Once cleared, the row stays disabled for the rest of this screen's life.
        this.lnlClearCache.setEnabled(false);

        this.lnlClearCache.setAlpha(0.5f);
    }

    @Override
    public void clearDataSuccess() {
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("vidhi.demo.com.applock.KILL_ALL_ACTIVITY"));
        // Cancels any countdown already running so that two timers never finish the screen twice.
        cancelTimerDelayFinish();
        this.mRestTime = 4;
        // 4 × 1000 = 4000 ms total with 1000 ms ticks; each tick decrements before the toast, so
        // the first toast shows 3 and later ones count down; onFinish closes the screen.
        this.mCountDownTimer = new CountDownTimer((long) (this.mRestTime * 1000), 1000) {
            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
                AppClearDataAndAppCacheActivity.this.mRestTime = AppClearDataAndAppCacheActivity.this.mRestTime - 1;
                AppLockUtils.showToast(AppClearDataAndAppCacheActivity.this.getApplicationContext(), TextHideUtils.format(AppClearDataAndAppCacheActivity.this.getString(R.string.mgs_app_lock_will_quit_after_1), String.valueOf(AppClearDataAndAppCacheActivity.this.mRestTime), AppClearDataAndAppCacheActivity.this.getString(R.string.mgs_app_lock_will_quit_after_2)));
            }

            @Override // android.os.CountDownTimer
            public void onFinish() {
                AppClearDataAndAppCacheActivity.this.finish();
            }
        };
        this.mCountDownTimer.start();
        // Disabling the data row stops the confirmation from being reopened during the countdown.
        this.lnlClearData.setEnabled(false);
        this.lnlClearData.setAlpha(0.5f);
    }

    /**
     * Does the same steps onDestroy performs inline: cancel, then drop the reference.
     */
    public final void cancelTimerDelayFinish() {
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
            this.mCountDownTimer = null;
        }
    }

    @Override
    public void confirmClearData() {
        // Dismisses any dialog that is showing before building a new one, so mConfirmActionDialog
        // holds only the latest confirmation.
        if (this.mConfirmActionDialog != null && this.mConfirmActionDialog.isShowing()) {
            this.mConfirmActionDialog.dismiss();
            this.mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_delete_app_data));
        builder.setMessage(getString(R.string.msg_delete_app_data));
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Only the Yes button starts data clearing; the dialog is dismissed before
                // clearDataApp runs.
                AppClearDataAndAppCacheActivity.this.mClearDataAndCachePresenter.mClearDataAndCacheHelper.clearDataApp();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // Back and outside touches cannot close the dialog; only Yes or No can.
        builder.setCancelable(false);
        this.mConfirmActionDialog = builder.show();
    }
}
