/*
 * Home screen activity. On creation it shows its layout, starts a background package-name setup,
 * and after a short delay hides the progress bar and opens settings when launched with the
 * navigation action. Its buttons open the app list, settings, or a background-service setup that
 * is offered only while isChinaDevice is true and the setup screen has not been opened. Back
 * either hands over to a rate screen and polls until that screen stops, or asks for exit
 * confirmation, or finishes at once. A result for request code 173 restarts the lock service in
 * the foreground.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.norvodex.lib.AppSelfLibLock;
import com.norvodex.lib.CoreServiceLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class CheckMainPageActivity extends BaseActivityApp {
    /**
     * The handler and runnable form a polling loop that onBackPressed starts, and both fields are
     * nulled once the loop ends.
     */
    public Handler mRateHandler = new Handler();
    public Runnable mRateRunnable = new Runnable() {
        @Override
        public void run() {
            // Close once the rate screen reports it has stopped, otherwise check again shortly
            if (AppSelfLibLock.isStopped) {
                // Removes any other queued copy of this runnable before the fields are dropped, so
                // no further poll runs after finish.
                mRateHandler.removeCallbacks(mRateRunnable);
                mRateRunnable = null;
                mRateHandler = null;
                finish();
            } else {
                mRateHandler.postDelayed(this, 100);
            }
        }
    };
    public ImageButton btnEnableBkgService;
    public View mProgressBar;

    public void initLibRate() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initRateLib();
            }
        });
    }

    public void initRateLib() {
        // The inner catch is needed because an exception on the worker thread never reaches this
        // outer catch, which covers only creating and starting the thread.
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        CoreServiceLock.initPackageName(CheckMainPageActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 173 it calls resetLockView and then starts AppCheckServicesLock in the
        // foreground; any other request code goes to the base class.
        if (requestCode == 173) {
            AppCheckServicesLock.resetLockView();
            ContextCompat.startForegroundService(getContext(), new Intent(getContext(), AppCheckServicesLock.class));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A true result means the rate screen took over, so the activity polls for it instead of
        // closing. Otherwise the stored never-show flag chooses between the exit dialog and
        // finishing at once.
        if (!AppSelfLibLock.showRateActivityNewStyleHighScore(this, 1, "app@developer.example", getString(R.string.app_name))) {
            if (!getDataManager().mPrefs.prefs.getBoolean("NEVER_SHOW_AGAIN_LIB_RATE", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.msg_exit_app);
                View v = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
                builder.setView(v);
                builder.setPositiveButton(R.string.msg_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

                builder.setNegativeButton(R.string.msg_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                finish();
            }
        } else {
            mRateHandler.postDelayed(mRateRunnable, 100);
        }
    }

    public void checkForLoadOpaAdApp() {
        // The 100 ms delay runs the check after onCreate has returned, by which time mProgressBar
        // is bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                checkForLoadOnCreateFullAd();
            }
        }, 100);
    }

    public void checkForLoadOnCreateFullAd() {
        mProgressBar.setVisibility(View.GONE);
        checkStartSettingAppIfNeed();
    }

    public void checkStartSettingAppIfNeed() {
        // Settings opens only when the action extra equals this string. A missing extra simply
        // compares unequal, because equals is called on the literal.
        if ("OPEN_NAVIGATION_SCREEN".equals(getIntent().getStringExtra("action"))) {
            startActivityNowMy(MyAppSettingsActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        ButterKnife.bind(this);

        initLibRate();
        checkForLoadOpaAdApp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button shows only on a device that isChinaDevice flags and whose background screen
        // has not been opened. Once enableBackgroundService stores the flag, the button stays
        // hidden on every later resume.
        btnEnableBkgService.setVisibility(ChinaAppDeviceUtilsLock.isChinaDevice() && !getDataManager().isScreenEnableBackgroundOpened() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void enableBackgroundService() {
        ChinaAppDeviceUtilsLock.startEnableRestartService(this);
        btnEnableBkgService.setVisibility(View.GONE);
        getDataManager().setScreenEnableBackgroundOpen(true);
    }

    public void allApps() {
        startActivityNowMy(LockAndGalleryActivity.class);
    }

    public void settings() {
        startActivityNowMy(MyAppSettingsActivity.class);
    }
}
