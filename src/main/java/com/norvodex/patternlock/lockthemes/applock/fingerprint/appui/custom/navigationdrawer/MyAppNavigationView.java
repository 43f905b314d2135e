/*
 * Backs the app-lock settings drawer: it loads stored settings into checkable rows, and it turns
 * taps on those rows into saved settings, permission requests, dialogs or screen launches.
 * initViews must run before any click handler, because it casts the view's context to
 * MainActivityHomeLock into mainActivity, builds the settings presenter and caches the data
 * manager. onActivityResume runs initViews again, which re-reads every stored value. Most toggles
 * write the inverse of the row's shown state and then read the stored value back into the row. A
 * static latestInstance tracks the newest view so that a delayed dialog can find a live activity.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.model.LockSettingsHelperApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.presenter.LockSettingsPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AppIntruderCountChooserDialogFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AppSettingsMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.HideMySelfGuideDialogFragmentLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.BaseCustomViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyChangeAppSecurityMailDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.ChangeAppIcon;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.MyInavderManagerActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockPicturesDir.LockPictures;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.datahide.LockVideosDir.LockVideos;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

import notifications.myapplock.checknotification.notificationblocker.NotificationBlockActivity;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * This class never assigns the public row and view fields. initViews dereferences them, so they
 * must already be bound to the inflated layout before it runs.
 */
public class MyAppNavigationView extends BaseCustomViewApp implements AppSettingsMvpView {
    /**
     * Every constructor overwrites this static with the newest instance, so it points at the most
     * recently constructed navigation view while that view is attached to a window. The delayed
     * intruder-count chooser reads it.
     */
    public static MyAppNavigationView latestInstance;
    /**
     * Each AppNavigationItem row shows one setting. Click handlers invert isChecked() to get the
     * value the user is asking for.
     */
    public ScrollView scrollView;
    public AppNavigationItem itemAskLockNewApp;
    public AppNavigationItem itemEnableApplock;
    public AppNavigationItem itemLockIncomingCall;
    public AppNavigationItem itemHideMyself;
    public AppNavigationItem itemPreventUninstall;
    public AppNavigationItem itemShowSystemApps;
    public AppNavigationItem itemAutoLockTimeOut;
    public AppNavigationItem itemIntruderManager;
    public AppNavigationItem itemRate;
    public AppNavigationItem itemIntruderSelfie;
    public AppNavigationItem itemVisiblePattern;
    public AppNavigationItem itemUseFingerPrint;
    public TextView tvVersion;

    /**
     * Holds the last confirmation dialog opened by enableAppLock or confirmOpenFingerPrintDialog.
     * This lets dismissConfirmDialog close it before another one opens, so only one such dialog is
     * tracked at a time.
     */
    public AlertDialog mConfirmActionDialog;
    public MyDataManager mDataManager;
    /**
     * Assigned in initViews by casting the context. It stays null until initViews runs, and the
     * cast fails if the view is hosted by any other activity.
     */
    public MainActivityHomeLock mainActivity;
    /**
     * Recreated on every initViews call. Its mvpView points back at this view, so presenter calls
     * land in this class's AppSettingsMvpView methods.
     */
    public LockSettingsPresenterApp mSettingPresenter;
    public LockSettingsHelperApp mSettingHelper;

    public MyAppNavigationView(Context context) {
        super(context);
        latestInstance = this;
    }

    public MyAppNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        latestInstance = this;
    }

    /**
     * Reclaims the static slot only when it is empty. A view attached again after a newer instance
     * took the slot does not take it back.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (latestInstance == null) {
            latestInstance = this;
        }
    }

    /**
     * Clears the slot only if it still points here, so detaching an older view leaves the newer
     * instance in place.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (latestInstance == this) {
            latestInstance = null;
        }
    }

    @Override
    public void initViews() {
        mainActivity = (MainActivityHomeLock) getContext();

        scrollView.setVerticalScrollBarEnabled(false);

        // Wires the presenter in both directions: it gets this view as its MVP view and a settings
        // helper bound to the main activity.
        mSettingPresenter = new LockSettingsPresenterApp();
        mSettingPresenter.mvpView = this;
        mSettingHelper = new LockSettingsHelperApp(mainActivity);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        mSettingPresenter.setSettingsHelper(mSettingHelper);

        // Cached for the toggle handlers. dataManager() reads the same module field again on each
        // call.
        mDataManager = ApplicationLockModules.getInstant().dataManager;
        itemEnableApplock.setChecked(mDataManager.isAppLockEnabled());
        // The incoming-call row is hidden again a few lines below, so of these four only three
        // stay visible.
        ViewHideUtils.setVisibility(View.VISIBLE, itemAskLockNewApp, itemLockIncomingCall, itemEnableApplock, itemAutoLockTimeOut);
        itemAskLockNewApp.setChecked(mDataManager.isAskLockingNewApp());

        itemUseFingerPrint.setChecked(mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity));

        itemLockIncomingCall.setChecked(mDataManager.isLockIncommingCall());
        itemLockIncomingCall.setVisibility(GONE);
        // The hidden-icon flag defaults to false. When it is false, refreshUiItemHideMySelf also
        // hides this row.
        refreshUiItemHideMySelf(mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        // Resets the show-system-apps preference to false and hides its row on every initViews. A
        // choice made through that row therefore lasts only until the next resume.
        dataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", false);
        itemShowSystemApps.setVisibility(GONE);
        itemPreventUninstall.setVisibility(GONE);
        itemPreventUninstall.setVisibility(VISIBLE);

        // The device-policy admin state is the source of truth here. It is pushed into the
        // AppLockUtils flag and into the prevent-uninstall row so the two agree.
        boolean isAdminActive = MyPolicyManager.getInstance().isAdminActive(getContext());
        AppLockUtils.setPreventUninstallApp(isAdminActive);
        updatePreventUnInstallUi(isAdminActive);
        updateIntruderManagerStatus();
        getContext();

        itemRate.setVisibility(VISIBLE);

        // Turns the stored fingerprint preference off when the sensor is not READY_FOR_USE. For
        // example, if the preference is true but no fingerprint is usable, it is saved as false
        // and the row is unchecked.
        if (MyThemeAndroidUtils.myFingerPrintStatus(mainActivity) != MyFingerPrintStatus.READY_FOR_USE && mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity)) {
            itemUseFingerPrint.setChecked(false);
            mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, false);
        }

        // NOT_SUPPORT hides the row. Otherwise the row re-reads the preference, which the step
        // above may just have cleared.
        if (MyThemeAndroidUtils.myFingerPrintStatus(mainActivity) == MyFingerPrintStatus.NOT_SUPPORT) {
            itemUseFingerPrint.setVisibility(GONE);
        } else {
            itemUseFingerPrint.setVisibility(VISIBLE);
            itemUseFingerPrint.setChecked(mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity));
        }

        // The visible-pattern row is shown only while the current theme type is 0.
        itemVisiblePattern.setVisibility(mainActivity.getThemeModules().getCurrentTypeTheme(mainActivity) == 0 ? VISIBLE : GONE);
        itemVisiblePattern.setChecked(mainActivity.getThemeModules().isPatternVisibleOnDrawing(mainActivity));
        // Fills the version label through the format string with a fixed "2.0".
        tvVersion.setText(TextHideUtils.format(mainActivity.getString(R.string.mgs_version_app), "2.0"));
    }

    /**
     * Re-runs the full initialisation so that changes made on other screens, such as admin
     * activation or fingerprint enrolment, show up in the rows.
     */
    public void onActivityResume() {
        initViews();
    }

    /**
     * Dispatches on the tapped view's id; ids not listed do nothing. Some handled ids, such as
     * share or private photo, have no field here, because only the id is needed.
     */
    public void onViewClicked(View view) {
        Intent i;

        switch (view.getId()) {
            // Opens the app's store listing with an ACTION_VIEW intent.
            case R.id.item_rate:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=tallalia.spacecleaner.cleaner.cachecleaner.cacheq"));
                mainActivity.startActivity(i);

                break;
            case R.id.item_ask_locking_new_app:
                // Saves the inverse of the row's state, then reads the stored value back so the
                // row matches what was stored. The receiver check then runs with the new value in
                // place.
                dataManager().setIsAskLockingNewApp(!itemAskLockNewApp.isChecked());
                itemAskLockNewApp.setChecked(dataManager().isAskLockingNewApp());

                // checkAndRegisterReceiverNewAppInstalled
                 AppLockUtils.checkAndRegisterReceiverNewAppInstalled(getContext());
                break;

            case R.id.item_use_finger_print: {
                // usePrint is the requested state, the inverse of what the row showed.
                final boolean usePrint = !itemUseFingerPrint.isChecked();

                MyThemeModules themeModules = null;
                boolean enable = true;

                // There are three outcomes. Enabling with a READY_FOR_USE sensor saves true, and
                // disabling saves false. Enabling without a ready sensor opens the confirm dialog
                // and leaves themeModules null, so nothing is saved here and the toast is shown.
                // For example, with the row unchecked and no enrolled print, the dialog opens, the
                // toast appears and the row turns checked; the dialog's Cancel then unchecks it.
                if (usePrint) {

                    if (MyThemeAndroidUtils.myFingerPrintStatus(mainActivity) == MyFingerPrintStatus.READY_FOR_USE) {
                        enable = true;
                        themeModules = mainActivity.getThemeModules();
                    } else {
                        enable = false;
                        confirmOpenFingerPrintDialog();
                        itemUseFingerPrint.setChecked(usePrint);
                    }

                } else {
                    enable = false;
                    themeModules = mainActivity.getThemeModules();
                }

                if (themeModules != null) {
                    themeModules.saveIsUseFingerPrint(mainActivity, enable);
                } else {
                    Toast.makeText(mainActivity, "No Fingerprint Settings Available", Toast.LENGTH_SHORT).show();
                }

                itemUseFingerPrint.setChecked(usePrint);

                break;
            }

            // Opens the store listing for the pro package.
            case R.id.item_getpro:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=norvodex.patternlock.lockthemes.applockpro"));
                mainActivity.startActivity(i);
                break;

            case R.id.item_block_notification:
                mainActivity.startActivityNowMy(NotificationBlockActivity.class);
                break;

            case R.id.item_more_app:
                // Goes through the presenter's MVP view, which is this view, and so ends in
                // moreApp.
                mSettingPresenter.mvpView.moreApp();
                break;
            case R.id.item_enable_applock:
                enableAppLock(!itemEnableApplock.isChecked());
                break;
            case R.id.item_visible_pattern:
                // Flips the row first, then saves its new state as the pattern-visibility
                // preference.
                itemVisiblePattern.setChecked(!itemVisiblePattern.isChecked());
                setVisiblePatternDrawing(itemVisiblePattern.isChecked());
                break;
            case R.id.item_lock_incomming_call:
                // Enabling needs READ_PHONE_STATE. The value is saved only inside the subscriber,
                // after the user grants it, so the row is unchanged while the request is pending.
                // Disabling saves straight away. The saved value is the inverse of the state
                // captured before the request.
                final boolean isLockIncommingCall = dataManager().isLockIncommingCall();
                if (!isLockIncommingCall) {
                    new RxPermissions((Activity) getContext())
                            .request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(granted -> {
                                if (granted) {
                                    dataManager().saveIsLockIncommingCall(!isLockIncommingCall);
                                    itemLockIncomingCall.setChecked(dataManager().isLockIncommingCall());
                                } else {
                                    Utils.showToastResId(getContext(), R.string.msg_alert_not_grant_permissions);
                                }
                            }, throwable -> {

                            });
                } else {
                    dataManager().saveIsLockIncommingCall(!isLockIncommingCall);
                    itemLockIncomingCall.setChecked(dataManager().isLockIncommingCall());
                }
                break;
            case R.id.item_hide_myself:

                // If the icon is hidden, this branch shows it again: it unchecks and hides the
                // row, clears the flag and restores icon visibility. Otherwise hiding is allowed
                // only when at least one app is locked; with zero locked apps it only shows a
                // toast.
                if (mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
                    refreshUiItemHideMySelf(false);
                    mainActivity.getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                    LockToastUtils.show(R.string.app_icon_will_be_shown);
                    Utils.setAppIconVisibility(mainActivity, true);
                } else {
                    if (mainActivity.getDataManager().getAppsLocked().size() == 0) {
                        LockToastUtils.show(R.string.lock_at_least_1_app_to_enable_hide_my_self);
                    } else {
                        HideMySelfGuideDialogFragmentLock dialogFragment = new HideMySelfGuideDialogFragmentLock();
                        dialogFragment.setDialogListener(new HideMySelfGuideDialogFragmentLock.DialogListener() {
                            @Override
                            public void onDialogPositiveClick(DialogFragment dialog) {

                                // Confirming sets the hidden-icon flag, then restarts the main
                                // activity and finishes the current one, so the new screen starts
                                // from the stored flag.
                                refreshUiItemHideMySelf(true);
                                if (mainActivity != null) {
                                    mainActivity.getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
                                    dialog.dismiss();
                                    MainActivityHomeLock.startInstance(mainActivity);
                                    mainActivity.finish();
                                }
                            }

                            @Override
                            public void onDialogNegativeClick(DialogFragment dialog) {
                                dialog.dismiss();
                            }
                        });
                        dialogFragment.show(mainActivity.getSupportFragmentManager(), "");

                    }
                }
                break;

            case R.id.item_private_photo:
                mainActivity.toActivityNow(LockPictures.class);
                break;
            case R.id.item_private_video:
                mainActivity.toActivityNow(LockVideos.class);
                break;
            case R.id.item_change_icon:
                mainActivity.toActivityNow(ChangeAppIcon.class);
                break;
            case R.id.item_prevent_uninstall:
                // When the settings app is already locked, this toggles device admin directly.
                // Otherwise it requires app lock to be enabled and usage-data access to be
                // granted. Without usage access, a dialog leads to the usage-access settings. With
                // it, confirming locks the settings app first and only then toggles admin.
                if (!AppLockUtils.isSettingsAppLocked()) {
                    if (!dataManager().isAppLockEnabled()) {
                        LockToastUtils.show(R.string.please_enable_applock_for_use_this_func);
                    } else {

                        if (!ApplicationLockModules.getInstant().checkPermissions.isEnabledUseDataAccess(AppBaseApplication.mInstance)) {
                            AlertDialog.Builder builder = Utils.getDangerDialogBuilder(getContext());
                            builder.setTitle(getContext().getString(R.string.title_notice));
                            builder.setMessage(getContext().getString(R.string.msg_confirm_enable_use_access_data));
                            builder.setPositiveButton(R.string.action_allow, (dialog, which) -> {
                                dialog.cancel();
                                ViewHideUtils.startUsageAccessSettings(mainActivity);
                            });
                            builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.cancel());
                            builder.setCancelable(false);
                            builder.show();

                        } else {
                            Utils.showPositiveDialog(mainActivity, R.string.prevent_uninstall_request_lock_settings, (dialog, which) -> {
                                AppLockUtils.lockSettingsApp();
                                handleSettingDeviceAdmin();
                            });

                        }

                    }
                } else {
                    handleSettingDeviceAdmin();
                }
                break;
            case R.id.item_show_system_apps:

                // Inverts the row, saves the new value and reloads the app list so it includes or
                // drops system apps.
                final boolean isShow = itemShowSystemApps.isChecked();
                itemShowSystemApps.setChecked(!isShow);

                mainActivity.getDataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", !isShow);
                mainActivity.reloadListApps();
                break;
            case R.id.item_share:

                // The share text is a newline, the share message, a blank line, the store link and
                // another blank line, sent through a chooser titled by a string resource.
                i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String sAux = "\n";
                sAux = sAux + getResources().getString(R.string.msg_share_app) + "\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=tallalia.spacecleaner.cleaner.cachecleaner.cacheq" + "\n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                mainActivity.startActivity(Intent.createChooser(i, getResources().getString(R.string.title_choose_one)));
                break;
            case R.id.item_auto_lock_time_out:
                AutoLockTimeOutChooserDialogFragmentApp autoLockTimeOutChooserDialogFragment = new AutoLockTimeOutChooserDialogFragmentApp();
                autoLockTimeOutChooserDialogFragment.show(mainActivity.getSupportFragmentManager(), "AutoLockTimeOutChooserDialogFragment");
                break;
            case R.id.item_change_pass:
                // Goes through the presenter's MVP view, which ends in changePassword and then
                // startChangeTypeLock.
                mSettingPresenter.getMvpView().changePassword();
                break;
            case R.id.item_intruder_manager:
                mainActivity.startActivityNowMy(MyInavderManagerActivity.class);
                break;
            case R.id.item_intruder_selfie: {

                // Enabling asks for storage and camera permissions. Only if the user grants them
                // does it save the preference, check the row and show the intruder-manager row. It
                // then shows the count chooser after 250 ms, using latestInstance's activity
                // rather than this view's. If no view holds the slot by then, the null dereference
                // lands in the catch and is only printed.
                final boolean enable = !itemIntruderSelfie.isChecked();

                if (enable) {
                    new RxPermissions((Activity) getContext())
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(granted -> {

                                if (granted) {
                                    PreferencesThemeHelperLock.getInstance(getContext()).saveBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", enable);
                                    itemIntruderSelfie.setChecked(enable);

                                    updateIntruderManagerStatus();

                                    // The chooser is shown on the most recently created navigation view
                                    new Handler().postDelayed(() -> {
                                        try {
                                            AppIntruderCountChooserDialogFragment fragment = new AppIntruderCountChooserDialogFragment();
                                            fragment.show(latestInstance.mainActivity.getSupportFragmentManager(), "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }, 250);

                                } else {
                                    Utils.showToastResId(getContext(), R.string.msg_alert_not_grant_permissions);
                                }

                            }, throwable -> {

                            });
                } else {
                    // Disabling needs no permission and shows no chooser. It saves false, and
                    // updateIntruderManagerStatus hides the manager row.
                    PreferencesThemeHelperLock.getInstance(getContext()).saveBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", enable);
                    itemIntruderSelfie.setChecked(enable);

                    updateIntruderManagerStatus();
                }

                break;
            }
        }
    }

    /**
     * The intruder-manager row is visible only while selfie capture on a wrong password is
     * enabled; the stored flag defaults to false.
     */
    public final void updateIntruderManagerStatus() {
        boolean isEnable = PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false);
        DebugLog.loge("isEnable: " + isEnable);

        if (isEnable) {
            itemIntruderManager.setVisibility(VISIBLE);
        } else {
            itemIntruderManager.setVisibility(GONE);
        }

    }

    @Override
    public int getLayoutResource() {
        // Tells the base view which layout to inflate.
        return R.layout.layout_navigation_view;
    }

    @Override
    public void moreApp() {
        Utils.openMoreApps(mainActivity);
    }

    @Override
    public void changePassword() {
        mainActivity.startChangeTypeLock();
    }

    /**
     * Passes the current restore email to the change-mail dialog under the CUR_EMAILS argument
     * key. The cast to BaseActivityApp succeeds only if the main activity is one.
     */
    @Override
    public void changeSecurityMail() {
        Activity activity = mainActivity;
        BaseActivityApp currentActivity = (BaseActivityApp) activity;
        String restoreEmail = currentActivity.getThemeModules().getRestoreEmail(currentActivity);
        MyChangeAppSecurityMailDialog dialogFragment = new MyChangeAppSecurityMailDialog();

        Bundle args = new Bundle();
        args.putString("CUR_EMAILS", restoreEmail);
        dialogFragment.setArguments(args);

        ViewHideUtils.showDialogFragment(currentActivity, dialogFragment, "ChangeSecurityMailDialog");
    }

    /**
     * Saves the new security email through the presenter's helper, using the context of the
     * presenter's MVP view (this view), then shows a success toast.
     */
    public void changeMailSuccess(String emai) {
        mSettingPresenter.mSettingsHelper.saveSecurityEmail(mSettingPresenter.mvpView.getContext(), emai);
        AppLockUtils.showToast(mainActivity, mainActivity.getString(R.string.msg_success));
    }

    /**
     * Acts as a toggle: if admin is active it is disabled and the UI updated; if not, the main
     * activity is asked to request it.
     */
    public final void handleSettingDeviceAdmin() {
        if (MyPolicyManager.getInstance().isAdminActive(getContext())) {
            disableDeviceAdmin();
        } else {
            mainActivity.LockrequestDeviceAdmin();
        }
    }

    /**
     * Removes device admin when the settings app is no longer locked, so admin stays active only
     * while the settings app is locked.
     */
    public void refreshPreventUnInstallApps() {
        if (!AppLockUtils.isSettingsAppLocked() && MyPolicyManager.getInstance().isAdminActive(getContext())) {
            disableDeviceAdmin();
        }
    }

    /**
     * Passing true checks the row but does not make it visible again. Passing false unchecks and
     * hides it, so once hidden the row stays hidden until the view is inflated again.
     */
    public void refreshUiItemHideMySelf(boolean enableHideMySelf) {
        itemHideMyself.setChecked(enableHideMySelf);
        if (!enableHideMySelf) {
            itemHideMyself.setVisibility(GONE);
        }
    }

    /**
     * Keeps three places in step: the policy manager, the AppLockUtils flag and the
     * prevent-uninstall row all end up off.
     */
    public void disableDeviceAdmin() {
        MyPolicyManager.getInstance().disableAdmin(getContext());
        AppLockUtils.setPreventUninstallApp(false);
        updatePreventUnInstallUi(false);
    }

    public void updatePreventUnInstallUi(boolean isAdminActive) {
        itemPreventUninstall.setChecked(isAdminActive);
    }

    /**
     * Sets the row to the requested state before anything is confirmed. Enabling saves the flag,
     * starts the lock service and reloads the main data 200 ms later. Disabling only opens a
     * confirm dialog, and the row stays unchecked until the user picks an answer.
     */
    @Override
    public void enableAppLock(boolean enable) {
        dismissConfirmDialog();

        itemEnableApplock.setChecked(enable);
        String msgConfirm = mainActivity.getString(R.string.msg_disable_app_lock_2);

        if (enable) {
            mDataManager.mPrefs.saveBoolean("ENABLE_APP_LOCK", enable);
            AppCheckServicesLock.startMy(mainActivity);

            new Handler().postDelayed(() -> mainActivity.reloadData(), 200);
        } else {

            // When the icon is hidden, a second line is added to the warning, because disabling
            // will also show the icon again.
            if (mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
                msgConfirm = new StringBuilder()
                        .append(msgConfirm)
                        .append("\n")
                        .append(mainActivity.getString(R.string.confirm_disable_applock_hide_myself))
                        .toString();
            }

            AlertDialog.Builder b = new AlertDialog.Builder(mainActivity);
            b.setTitle(mainActivity.getString(R.string.title_warning));
            b.setMessage(msgConfirm);
            // The negative button is the disable path. It turns app lock off through the
            // presenter, sends the stop action to the lock service, drops device admin, shows the
            // icon again if it was hidden, and reloads the main data.
            b.setNegativeButton(mainActivity.getString(R.string.action_disable), (dialog, which) -> {
                dialog.cancel();
                mSettingPresenter.setEnableAppLock(false);
                itemEnableApplock.setChecked(false);
                {
                    Intent intent = new Intent(mainActivity, AppCheckServicesLock.class);
                    intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    ContextCompat.startForegroundService(mainActivity, intent);
                }
                disableDeviceAdmin();
                if (mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
                    refreshUiItemHideMySelf(false);
                    mainActivity.getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                    LockToastUtils.show(R.string.app_icon_will_be_shown);
                    Utils.setAppIconVisibility(mainActivity, true);
                }
                mainActivity.reloadData();
            });
            // The positive button keeps app lock on and re-checks the row that was unchecked
            // optimistically.
            b.setPositiveButton(mainActivity.getString(R.string.action_keep_it), (dialog, which) -> {
                dialog.cancel();
                itemEnableApplock.setChecked(true);
            });
            // The dialog cannot be cancelled, so the user must press one of the two buttons, and
            // each button reconciles the row.
            b.setCancelable(false);
            mConfirmActionDialog = b.show();
        }
    }

    /**
     * Clears the reference only for a dialog that is still showing. A dialog already closed by its
     * buttons stays referenced until the next one replaces it.
     */
    public void dismissConfirmDialog() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
    }

    /**
     * OK saves the fingerprint preference as true before opening security settings, even though no
     * print is ready yet. If the user comes back without enrolling one, the next initViews finds
     * the sensor not ready and resets the preference to false.
     */
    public void confirmOpenFingerPrintDialog() {
        dismissConfirmDialog();

        AlertDialog.Builder b = new AlertDialog.Builder(mainActivity);
        b.setTitle(mainActivity.getString(R.string.action_use_finger_print));
        b.setMessage(mainActivity.getString(R.string.msg_at_least_one_fingerprint));

        b.setPositiveButton(mainActivity.getString(R.string.action_ok), (dialog, which) -> {
            dialog.cancel();
            mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, true);
            Utils.openSecuritySettings(mainActivity);
        });

        // Cancel undoes the provisional checked state that the click handler set and stores false.
        b.setNegativeButton(mainActivity.getString(R.string.action_cancel), (dialog, which) -> {
            dialog.cancel();
            itemUseFingerPrint.setChecked(false);
            mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity,false);
        });

        b.setCancelable(false);
        mConfirmActionDialog = b.show();
    }

    @Override
    public void loadBannerAdds() {

    }

    private void setVisiblePatternDrawing(boolean b) {
        mainActivity.getThemeModules().setIsPatternVisibleOnDrawing(mainActivity, b);
    }

    /**
     * Reads the shared module's data manager on every call instead of using the cached field.
     */
    public final MyDataManager dataManager() {
        return ApplicationLockModules.getInstant().dataManager;
    }

    /**
     * Error handler for an Rx stream. It only logs the error's message, so a null message logs
     * null, and it assumes the object it receives is a Throwable.
     */
    public static final class ErrorMessageLogger implements Consumer {
        /**
         * Shared singleton, since the logger holds no state.
         */
        public static final ErrorMessageLogger INSTANCE = new ErrorMessageLogger();

        @Override
        public final void accept(Object obj) {
            // Logs only the message, so a throwable with no message logs null. A non-Throwable
            // argument fails the cast.
            DebugLog.loge(((Throwable) obj).getMessage());
        }
    }

    /**
     * Stateless click listener that only cancels the dialog, shared through a single instance.
     */
    public static final class DialogCanceler implements DialogInterface.OnClickListener {
        public static final DialogCanceler INSTANCE = new DialogCanceler();

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    }
}
