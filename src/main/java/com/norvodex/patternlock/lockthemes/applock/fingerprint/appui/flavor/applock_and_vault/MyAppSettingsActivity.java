/*
 * Shows the app-lock settings screen and turns each row tap into a stored preference, a permission
 * request, a dialog, or a call into the lock service and device-admin helper. onCreate binds the
 * views once. onResume then reloads the switches from the data manager, the theme modules and
 * PreferencesThemeHelperLock, and hides rows that are not offered, so the screen matches stored
 * state each time it returns to the foreground. Most toggle handlers read a row, save the inverse,
 * and then read the saved value back into the row. Dialogs that can change state are kept in the
 * inherited noticeDialog field, and request codes 173 and 100 route results back into
 * onActivityResult.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer.AppNavigationItem;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * getDataManager, getThemeModules, getContext, noticeDialog, dismissNoticeDialog and
 * LockrequestDeviceAdmin are not declared here, so they come from BaseActivityApp or its
 * ancestors.
 */
public class MyAppSettingsActivity extends BaseActivityApp  {

    /**
     * Fields marked with BindView stay null until ButterKnife.bind runs in onCreate, so no code
     * may touch them before that call.
     */
    @BindView(R.id.tool_bar)
    public Toolbar  mToolbar;

    @BindView(R.id.tv_version)
    public TextView tvVersion;

    /**
     * Each AppNavigationItem is a settings row with a check state. The handlers below flip that
     * state and persist it, and onResume decides which rows are visible.
     */
    @BindView(R.id.rl_ask_lock_new_app)
    public AppNavigationItem itemAskLockNewApp;
    @BindView(R.id.rl_enable_app_lock)
    public AppNavigationItem itemEnableApplock;
    @BindView(R.id.rl_use_finger_print_unlock)
    public AppNavigationItem itemUseFingerPrint;
    @BindView(R.id.rl_show_hide_system_app)
    public AppNavigationItem itemShowSystemApps;

    @BindView(R.id.rl_visible_patten)
    public AppNavigationItem itemVisiblePattern;

    @BindView(R.id.rl_hide_applock_from_launcher)
    public AppNavigationItem itemHideMyself;
    @BindView(R.id.rl_lock_incoming_call)
    public AppNavigationItem itemLockIncomingCall;
    @BindView(R.id.rl_rate_application)
    public AppNavigationItem itemRate;
    @BindView(R.id.rl_prevent_uninstall)
    public AppNavigationItem itemPreventUninstall;

    /**
     * Visible only when the selfie-on-incorrect-password flag is on, which onResume checks each
     * time.
     */
    @BindView(R.id.rl_intruder_manager)
    public AppNavigationItem itemIntruderManager;


    /**
     * Called at the end of onResume. Its body is empty, so the call has no effect.
     */
    public void loadBannerAds() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        // Must run before the toolbar listener is set, because mToolbar is injected here.
        ButterKnife.bind(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's navigation icon behaves like the system back button.
                onBackPressed();
            }
        });

        itemRate.setText2(getString(R.string.dialog_rate_title3));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Called for its side effects on every resume; its return value is not used.
        getThemeModules().getRestoreEmail(this);
        // The show-system-apps preference is reset to false on every resume and its row is hidden.
        // Any choice made through handleShowHideSystemApp therefore lasts only until the screen is
        // next resumed.
        getDataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", false);
        itemShowSystemApps.setVisibility(View.GONE);

        itemEnableApplock.setChecked(getDataManager().isAppLockEnabled());
        itemAskLockNewApp.setChecked(getDataManager().isAskLockingNewApp());
        itemUseFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));

        itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());
        // These rows are hidden on every resume, whatever their stored state. The incoming-call
        // switch is still loaded from storage just above.
        itemHideMyself.setVisibility(View.GONE);
        itemPreventUninstall.setVisibility(View.GONE);

        itemLockIncomingCall.setVisibility(View.GONE);
        // Reads the selfie-capture flag, which defaults to false when it was never saved, to
        // decide whether the intruder row is shown.
        boolean isEnable = PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme
                .getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false);
        DebugLog.loge("isEnable: " + isEnable);
        if (isEnable) {
            itemIntruderManager.setVisibility(View.VISIBLE);
        } else {
            itemIntruderManager.setVisibility(View.GONE);
        }
        itemPreventUninstall.setVisibility(View.GONE);
        // The prevent-uninstall flag is resynced from whether device admin is actually active.
        // Admin can be revoked in system settings without passing through this screen.
        boolean isAdminActive = MyPolicyManager.getInstance().isAdminActive(getContext());
        AppLockUtils.setPreventUninstallApp(isAdminActive);
        updatePreventUnInstallUi(isAdminActive);


        // A saved "on" state is cleared whenever the status is anything other than READY_FOR_USE.
        // This keeps the switch from showing "on" for a sensor that cannot be used.
        if (MyThemeAndroidUtils.myFingerPrintStatus(this) != MyFingerPrintStatus.READY_FOR_USE && getThemeModules().isEnableUseFingerPrint(this)) {
            itemUseFingerPrint.setChecked(false);
            getThemeModules().saveIsUseFingerPrint(this, false);
        }

        // NOT_SUPPORT hides the row. Any other status shows it and reloads the saved value, which
        // after the step above is false unless the status is READY_FOR_USE.
        if (MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.NOT_SUPPORT) {
            itemUseFingerPrint.setVisibility(View.GONE);
        } else {
            itemUseFingerPrint.setVisibility(View.VISIBLE);
            itemUseFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));
        }

        // The visible-pattern option is shown only for theme type 0. For other types the row is
        // hidden, but its check state is still loaded.
        itemVisiblePattern.setVisibility(getThemeModules().getCurrentTypeTheme(this) == 0 ? View.VISIBLE : View.GONE);
        itemVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
        tvVersion.setText(TextHideUtils.format(getString(R.string.mgs_version_app), "1.8"));
        loadBannerAds();
    }

    /**
     * Flips the row first and then saves whatever the row now shows, so the switch and the
     * preference stay equal.
     */
    public void visiblePattern() {
        itemVisiblePattern.setChecked(!itemVisiblePattern.isChecked());

        boolean isVisiblePattern = itemVisiblePattern.isChecked();
        getThemeModules().setIsPatternVisibleOnDrawing(this, isVisiblePattern);
    }

    /**
     * Opens the theme store with request code 173. onActivityResult handles that code whatever
     * result is returned.
     */
    public void changePassword() {
        Intent intent = new Intent(this, ThemeLockStoreActivity.class);
        startActivityForResult(intent, 173);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the theme store, including RESULT_CANCELED, resets the lock view and
        // starts the lock service as a foreground service.
        if (requestCode == 173) {
            AppCheckServicesLock.resetLockView();
            ContextCompat.startForegroundService(getContext(), new Intent(getContext(), AppCheckServicesLock.class));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            AppLockUtils.setPreventUninstallApp(true);
            itemPreventUninstall.setChecked(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @SuppressLint("CheckResult")
    public void lockInCommingCall() {
        // Only turning the feature on needs READ_PHONE_STATE. Turning it off saves directly
        // without asking.
        final boolean isEnable = getDataManager().isLockIncommingCall();
        if (!isEnable) {
            RxPermissions rxPermission = new RxPermissions(((Activity) getContext()));
            rxPermission
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(final Boolean granted) throws Exception {

                            // The preference changes only when the permission is granted; a denial
                            // shows a toast and leaves it off. Because the answer arrives
                            // asynchronously, the row is updated from storage inside this
                            // callback.
                            if (granted) {
                                getDataManager().saveIsLockIncommingCall(!isEnable);
                                itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());
                            } else {
                                Utils.showToastResId(getContext(), R.string.msg_alert_not_grant_permissions);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors from the permission stream are only printed, and the row
                            // stays unchanged.
                            throwable.printStackTrace();
                        }
                    });
        } else {
            getDataManager().saveIsLockIncommingCall(!isEnable);
            itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());
        }
    }

    /**
     * Reads the row before it changes, saves the inverse, and then reads the saved value back.
     * Example: the row is ticked, so isEnable is true, false is saved, and the row ends unticked.
     */
    public void handleSwitchAskingLockNewApp() {
        boolean isEnable = itemAskLockNewApp.isChecked();
        getDataManager().setIsAskLockingNewApp(!isEnable);
        itemAskLockNewApp.setChecked(getDataManager().isAskLockingNewApp());
    }

    public void handleSwitchEnableApplock() {
        // Passes the opposite of the current state, and enableAppLock handles both directions.
        boolean isEnable = itemEnableApplock.isChecked();
        enableAppLock(!isEnable);
    }

    /**
     * The checks run in order. If the settings app is already locked, the method goes straight to
     * toggling device admin. Otherwise app lock must be enabled, then usage access must be
     * granted, and only then is the user asked to lock settings before device admin is requested.
     * Each earlier stop leaves prevent-uninstall unchanged.
     */
    public void handleClickPreventUninstall() {
        if (AppLockUtils.isSettingsAppLocked()) {
            handleSettingDeviceAdmin();
        } else if (!getDataManager().isAppLockEnabled()) {
            LockToastUtils.show(R.string.please_enable_applock_for_use_this_func);
        } else if (!ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(AppBaseApplication.mInstance)) {
            Builder alertDialogBuilder = Utils.getDangerDialogBuilder(getContext());
            alertDialogBuilder.setTitle(getContext().getString(R.string.title_notice));
            alertDialogBuilder.setMessage(getContext().getString(R.string.msg_confirm_enable_use_access_data));
            alertDialogBuilder.setPositiveButton(R.string.action_allow, new OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    ViewHideUtils.startUsageAccessSettings(MyAppSettingsActivity.this);
                }
            });
            alertDialogBuilder.setNegativeButton(R.string.action_cancel, new OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            // Not cancelable, so the user must pick either Allow or Cancel.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();
        } else {
            Utils.showPositiveDialog(this, R.string.prevent_uninstall_request_lock_settings, new OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Settings is locked before admin is requested, so the next tap takes the
                    // first branch above.
                    AppLockUtils.lockSettingsApp();
                    handleSettingDeviceAdmin();
                }
            });
        }
    }

    /**
     * Works as a toggle. Active admin is removed, and both the flag and the row are cleared.
     * Inactive admin goes to LockrequestDeviceAdmin, and the flag is not changed here.
     */
    public final void handleSettingDeviceAdmin() {
        if (MyPolicyManager.getInstance().isAdminActive(getContext())) {
            MyPolicyManager.getInstance().disableAdmin(getContext());
            AppLockUtils.setPreventUninstallApp(false);
            updatePreventUnInstallUi(false);
        } else {
            LockrequestDeviceAdmin();
        }
    }

    public void updatePreventUnInstallUi(boolean isActive) {
        itemPreventUninstall.setChecked(isActive);
    }

    /**
     * Toggles the row and saves the new value under KEY_SHOW_SYSTEM_APP, a key that onResume
     * resets to false.
     */
    public void handleShowHideSystemApp() {
        boolean isShowSystemApp = itemShowSystemApps.isChecked();
        itemShowSystemApps.setChecked(!isShowSystemApp);

        getDataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", !isShowSystemApp);
    }

    public void enableAppLock(final boolean isEnable) {
        // Any dialog already held in noticeDialog is closed first, so only one dialog is
        // referenced at a time.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }

        // The row shows the requested state at once. When disabling, it stays unticked while the
        // warning is open, until Disable confirms it or Keep it ticks it again.
        itemEnableApplock.setChecked(isEnable);

        String message = getString(R.string.msg_disable_app_lock_2);
        if (isEnable) {
            // Enabling is saved directly, with no prompt.
            getDataManager().mPrefs.saveBoolean("ENABLE_APP_LOCK", isEnable);
        } else {
            Builder builder = new Builder(this);
            builder.setTitle(getString(R.string.title_warning));
            builder.setMessage(message);
            // The negative button is the destructive choice. It turns off app lock and also
            // removes device admin and the prevent-uninstall flag, which
            // handleClickPreventUninstall only offers while app lock is enabled.
            builder.setNegativeButton(this.getString(R.string.action_disable), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, final int id) {
                    dialog.cancel();
                    getDataManager().setAppLockEnable(false);
                    itemEnableApplock.setChecked(false);
                    MyPolicyManager.getInstance().disableAdmin(getContext());
                    AppLockUtils.setPreventUninstallApp(false);
                    updatePreventUnInstallUi(false);
                }
            });
            builder.setPositiveButton(getString(R.string.action_keep_it), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, final int id) {
                    dialog.cancel();
                    itemEnableApplock.setChecked(true);
                }
            });
            // Not cancelable, so the user must choose either Disable or Keep it.
            builder.setCancelable(false);
            noticeDialog = builder.show();
        }
    }

    public void handleClickFinger() {
        // isChecked becomes the state the user asked for. Example: the row is unticked and the
        // sensor is not ready, so isChecked is true, the confirmation dialog opens, and the row
        // stays ticked until that dialog's Cancel unticks it.
        boolean isChecked = itemUseFingerPrint.isChecked();
        isChecked = !isChecked;
        if (isChecked) {
            if (MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.READY_FOR_USE) {
                getThemeModules().saveIsUseFingerPrint(this, true);
            } else {
                // the confirmation dialog decides what gets saved
                confirmOpenFingerPrintDialog();
                itemUseFingerPrint.setChecked(isChecked);
            }
        } else {
            // Turning fingerprint off is saved without any status check.
            getThemeModules().saveIsUseFingerPrint(this, false);
        }
        itemUseFingerPrint.setChecked(isChecked);
    }

    /**
     * OK saves the preference as on and then calls Utils.openSecuritySettings. Cancel unticks the switch and saves it
     * as off. The dialog is not cancelable, so one of the two always runs.
     */
    public void confirmOpenFingerPrintDialog() {
        // Closes any earlier notice dialog so that noticeDialog refers to this one.
        dismissNoticeDialog();
        Builder alertDialogBuilder = new Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.action_use_finger_print));
        alertDialogBuilder.setMessage(getString(R.string.msg_at_least_one_fingerprint));
        alertDialogBuilder.setPositiveButton(getString(R.string.action_ok), new OnClickListener() {
            public void onClick(DialogInterface dialog, final int id) {
                dialog.cancel();
                getThemeModules().saveIsUseFingerPrint(MyAppSettingsActivity.this, true);
                Utils.openSecuritySettings(MyAppSettingsActivity.this);
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.action_cancel), new OnClickListener() {
            public void onClick(DialogInterface dialog, final int id) {
                dialog.cancel();
                itemUseFingerPrint.setChecked(false);
                getThemeModules().saveIsUseFingerPrint(MyAppSettingsActivity.this, false);
            }
        });
        alertDialogBuilder.setCancelable(false);
        noticeDialog = alertDialogBuilder.show();
    }

    public void shareApp() {
        // Ignores a tap that follows another too quickly, so repeated taps do not stack choosers.
        if (ViewHideUtils.isFastDoubleClick()) {
            return;
        }
        try {
            // Sends a plain-text message through a chooser. Any exception while building or
            // launching it is caught, and the tap then does nothing.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String sAux = "\n" + getString(R.string.msg_share_app) + "\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=tallalia.spacecleaner.cleaner.cachecleaner.cacheq" + "\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(intent, getString(R.string.title_choose_one)));
        } catch (Exception e) {
        }
    }

    public void moreApp() {
        // Delegates to Utils.openMoreApps with this activity as the context.
        Utils.openMoreApps(this);
    }

    /**
     * The body is empty, so a call does nothing. The rate row only gets its second text line in
     * onCreate.
     */
    public void rateApp() {

    }

    public void handleSetAutoLockTimeOut() {
        // A new dialog fragment is created on each call and shown through the support fragment
        // manager under a fixed tag.
        DialogFragment
                autoLockTimeOutChooserDialogFragment = new AutoLockTimeOutChooserDialogFragmentApp();
        autoLockTimeOutChooserDialogFragment.show(getSupportFragmentManager(), "AutoLockTimeOutChooserDialogFragment");
    }
}
