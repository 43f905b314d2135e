/*
 * Settings screen of the app lock, where each row either toggles a stored preference or opens
 * another screen. onCreate makes this activity the presenter's view and the toolbar's listener,
 * binds views, loads switch states and then attaches listeners. onResume reloads those states so
 * changes made elsewhere show on return. Row taps land in onClick, which flips the matching switch
 * or calls enableAppLock, changePassword or changeSecurityMail through the presenter. Hiding or
 * showing the app icon is a round trip through startActivityForResult that finishes in
 * onActivityResult, and the two confirm dialogs are kept in noticeDialog after dismissNoticeDialog
 * is called.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.model.LockSettingsHelperApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.presenter.LockSettingsPresenterApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.AppSettingsMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyChangeAppSecurityMailDialog;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore.ThemeLockStoreActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.ConfirmAllLock2ndPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class SettingsmActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener, AppSettingsMvpView {

    /**
     * Built over viewRoot in onCreate; its listener back-reference to this activity is cleared in
     * onDestroy.
     */
    public AppViewToolBar mToolbar;
    /**
     * Cancelled and released in onDestroy when set.
     */
    public CountDownTimer mCountdownTimer;

    @BindView(R.id.view_root)
    public View viewRoot;

    @BindView(R.id.tv_cur_versions)
    public TextView tvCurrVersion;
    @BindView(R.id.tv_cur_security_mails)
    public TextView tvCurSecuMails;

    @BindView(R.id.rlt_gift_action)
    public View rltGiftAction;

    @BindView(R.id.switch_enable_app_locked)
    public SwitchCompat switchEnableAppLocked;

    @BindView(R.id.switch_visible_pattern)
    public SwitchCompat switchVisiblePattern;
    @BindView(R.id.switch_finger_print)
    public SwitchCompat switchFingerPrint;
    @BindView(R.id.rlt_finger_print)
    public RelativeLayout rltFingerprint;

    @BindView(R.id.switch_btn_hide_applocked)
    public SwitchCompat switchHideAppLocked;

    @BindView(R.id.btn_gift)
    public Button btnGift;
    @BindView(R.id.div_gift)
    public View divGift;
    @BindView(R.id.img_gift)
    public ImageView imgGift;

    /**
     * Presenter whose view is this activity from onCreate until onDestroy sets it to null. Row
     * taps reach the view methods through it.
     */
    public LockSettingsPresenterApp mSettingPresenter;
    /**
     * Built with this activity as context and handed to the presenter; it saves the security email
     * and is read for banner loading.
     */
    public LockSettingsHelperApp mSettingHelper;
    /**
     * Data manager shared through the application module, read for the app-lock enabled state.
     */
    public MyDataManager mDataManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        mSettingPresenter = new LockSettingsPresenterApp();
        // The view is set before anything can call back into the presenter, because the banner
        // check at the end of onCreate reads presenter.mvpView.
        mSettingPresenter.mvpView = this;
        mSettingHelper = new LockSettingsHelperApp(this);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        // Must run after setContentView and before any @BindView field is used, since viewRoot and
        // the switches are null until then.
        ButterKnife.bind(this);

        mDataManager = ApplicationLockModules.getInstant().dataManager;

        // Needs viewRoot, so it has to follow the binding above.
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.title_settings));

        // The right toolbar button is hidden, which matches onClickImgRight doing nothing.
        mToolbar.imgRight.setVisibility(View.INVISIBLE);

        // The version label is filled by formatting the version string resource with the fixed
        // value passed here.
        tvCurrVersion.setText(TextHideUtils.format(getString(R.string.mgs_version_app), "1.8"));

        // Force hide gift Action
        rltGiftAction.setVisibility(View.GONE);

        // The stored state is set before the listener is attached, so loading it does not fire
        // enableAppLock or its confirm dialog.
        switchEnableAppLocked.setChecked(mDataManager.isAppLockEnabled());

        switchEnableAppLocked.setOnCheckedChangeListener(new EnableAppLockCheckedListener(this));

        // Set before the listener is attached for the same reason: restoring the saved value does
        // not save it back.
        switchVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
        switchVisiblePattern.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs on every change, including setChecked calls made by code such as the row
                // click and onResume.
                getThemeModules().setIsPatternVisibleOnDrawing(SettingsmActivity.this, switchVisiblePattern.isChecked());
            }

        });
        // feature Finger print
        if (MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.NOT_SUPPORT) {
            // On a device reporting NOT_SUPPORT, the fingerprint row is removed and no listener is
            // attached. Any other status shows the row with the saved preference.
            rltFingerprint.setVisibility(View.GONE);
        } else {
            rltFingerprint.setVisibility(View.VISIBLE);
            // Checked before FingerPrintCheckedListener is attached, so restoring the saved value
            // cannot open the confirm dialog.
            switchFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));
            switchFingerPrint.setOnCheckedChangeListener(new FingerPrintCheckedListener(this));
        }

        // Hide my self
        switchHideAppLocked.setChecked(getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        switchHideAppLocked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        ViewHideUtils.setVisibility(View.VISIBLE, btnGift, divGift, imgGift);

        // Ask the view to load banner ads when the helper allows it
        LockSettingsHelperApp mSettingsHelper = mSettingPresenter.mSettingsHelper;
        AppBasePresenter presenter = mSettingsHelper.mPresenter;
        // Banner ads are requested only when the helper has a presenter and its context reports a
        // network connection. loadBannerAdds is reached through the presenter's view, which is
        // this activity.
        if (presenter != null && Utils.isNetworkConnected(mSettingsHelper.mConext)) {
            ((AppSettingsMvpView) presenter.mvpView).loadBannerAdds();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the toolbar and presenter back-references to this activity and stops any timer, so
        // none of them outlives the screen.
        mToolbar.mListener = null;
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
        mSettingPresenter.mvpView = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        String protectEmail = getThemeModules().getRestoreEmail(this);
        // Re-read on every resume so an email changed on another screen shows up. An empty email
        // hides the label.
        tvCurSecuMails.setVisibility(TextHideUtils.isEmpty(protectEmail) ? View.GONE : View.VISIBLE);
        tvCurSecuMails.setText(protectEmail);

        // Example: the fingerprint dialog's OK saves true and opens security settings. If the
        // status is still not READY_FOR_USE when the user comes back, the saved true is reset to
        // false and the switch is unchecked.
        if (MyThemeAndroidUtils.myFingerPrintStatus(this) != MyFingerPrintStatus.READY_FOR_USE) {
            if (getThemeModules().isEnableUseFingerPrint(this)) {
                // When the listener is attached, this also runs FingerPrintCheckedListener, which
                // saves false as well.
                switchFingerPrint.setChecked(false);
                getThemeModules().saveIsUseFingerPrint(this, false);
            }

        }
        // Listeners are already attached, so a stored value that differs from the switch fires
        // them. For example, app lock turned off elsewhere while the switch was on leads to
        // enableAppLock(false) and its warning dialog.
        switchEnableAppLocked.setChecked(mDataManager.isAppLockEnabled());
        switchVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
        switchHideAppLocked.setChecked(getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
    }

    @Override
    public void onClickImgLeft() {
        // The toolbar's left button acts as back.
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    /**
     * Most rows flip their switch and leave the saving to the switch listener. The hide row
     * instead starts a screen for a result, using request codes 14122 and 14121 that
     * onActivityResult matches.
     */
    @OnClick({R.id.btn_use_fingerprint, R.id.btn_change_password, R.id.btn_share_app, R.id.btn_rate_app, R.id.btn_gift,
            R.id.btn_more_apps, R.id.btn_change_security_mail, R.id.btn_visible_pattern, R.id.btn_enable_app_lock, R.id.btn_hide_applock})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_hide_applock:
                // If the icon is already hidden, showing it again first requires the secondary
                // password to be confirmed (request 14122).
                if (getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
                    startActivityForResult(new Intent(this, ConfirmAllLock2ndPassActivity.class), 14122);
                } else {
                    // Hiding requires at least one locked app. With zero, a toast explains why and
                    // nothing else happens.
                    if (getDataManager().getAppsLocked().size() == 0) {
                        LockToastUtils.show(R.string.lock_at_least_1_app_to_enable_hide_my_self);
                        return;
                    }
                    Utils.showConfirmDialog(this, R.string.plz_setup_secondary_password, new LockUtils.ConfirmListener() {
                        @Override
                        public void onSuccessful() {
                            // The secondary password is set up in the theme store; the icon is
                            // hidden once it returns OK, in onActivityResult as 14121.
                            startActivityForResult(new Intent(SettingsmActivity.this, ThemeLockStoreActivity.class)
                                    .putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true), 14121);

                        }
                    });
                }
                break;

            case R.id.btn_use_fingerprint:
                // Flipping the switch runs FingerPrintCheckedListener, which does the saving. The
                // row only exists when that listener is attached.
                switchFingerPrint.setChecked(!switchFingerPrint.isChecked());
                break;
            case R.id.btn_visible_pattern:
                switchVisiblePattern.setChecked(!switchVisiblePattern.isChecked());
                // Saves the value the switch holds after the flip.
                getThemeModules().setIsPatternVisibleOnDrawing(this, switchVisiblePattern.isChecked());
                break;
            case R.id.btn_gift:
                break;
            case R.id.btn_enable_app_lock:
                switchEnableAppLocked.setChecked(!switchEnableAppLocked.isChecked());
                // enableAppLock receives the switch's new value, so disabling opens the warning
                // dialog.
                mSettingPresenter.getMvpView().enableAppLock(switchEnableAppLocked.isChecked());
                break;
            case R.id.btn_change_password:
                mSettingPresenter.getMvpView().changePassword();
                break;
            case R.id.btn_share_app:
                shareApp();
                break;
            case R.id.btn_more_apps:
                moreApp();
                break;
            case R.id.btn_rate_app:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The store details link is built at runtime from this app's package name.
                intent.setData(Uri.parse(CommonUtils.newBuilderFromText("https://play.google.com/store/apps/details?id=").append(getContext().getPackageName()).toString()));
                startActivity(intent);
                break;
            case R.id.btn_change_security_mail:
                // Calls the view directly rather than through getMvpView; here both are this
                // activity.
                mSettingPresenter.mvpView.changeSecurityMail();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the password screen, changes nothing, so the
        // switch and the saved flag keep their state.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Secondary password confirmed: show the app icon again
                case 14122:
                    // The switch, the saved flag and the launcher icon are updated together, so
                    // onResume reads back the same state.
                    switchHideAppLocked.setChecked(false);
                    getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                    LockToastUtils.show(R.string.app_icon_will_be_shown);
                    Utils.setAppIconVisibility(this, true);
                    break;
                // Secondary password set up: hide the app icon
                case 14121:
                    // Reached only after the secondary-password setup returns OK. The icon is then
                    // hidden and the flag saved as true.
                    switchHideAppLocked.setChecked(true);
                    getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
                    LockToastUtils.show(R.string.app_icon_will_be_hide_in_a_few_seconds);
                    Utils.setAppIconVisibility(this, false);
                    break;
            }
        }

    }

    @Override
    public void enableAppLock(boolean enableAppLock) {
        // Clears any earlier notice dialog before a new one may be stored in noticeDialog.
        dismissNoticeDialog();
        if (enableAppLock) {
            // Enabling takes effect at once; only disabling asks first.
            mSettingPresenter.setEnableAppLock(true);
        } else {
            AlertDialog.Builder confirmDisableDialog = new AlertDialog.Builder(this);
            confirmDisableDialog.setTitle(getString(R.string.title_warning));
            confirmDisableDialog.setMessage(getString(R.string.msg_disable_app_lock_2));
            confirmDisableDialog.setNegativeButton(
                    getString(R.string.action_disable),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Disable: the switch is already unchecked, so only the setting is
                            // applied.
                            mSettingPresenter.setEnableAppLock(false);
                        }
                    });
            confirmDisableDialog.setPositiveButton(getString(R.string.action_keep_it),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Keep it: re-checking the switch fires EnableAppLockCheckedListener
                            // with true, which calls enableAppLock(true) and so sets the lock
                            // enabled again through the presenter.
                            switchEnableAppLocked.setChecked(true);
                        }
                    });
            // Not cancelable, so the user has to pick a button. Otherwise the switch could stay
            // unchecked while the lock is still enabled.
            confirmDisableDialog.setCancelable(false);
            noticeDialog = confirmDisableDialog.show();
        }
    }

    // Ask the user to enroll a fingerprint before fingerprint unlock is used
    public void confirmOpenFingerPrintDialog() {
        // Shown when fingerprint is switched on but the status is not READY_FOR_USE.
        dismissNoticeDialog();
        AlertDialog.Builder confirmOpenFingerPrintDialog = new AlertDialog.Builder(this);
        confirmOpenFingerPrintDialog.setTitle(getString(R.string.action_use_finger_print));
        confirmOpenFingerPrintDialog.setMessage(getString(R.string.msg_at_least_one_fingerprint));
        confirmOpenFingerPrintDialog.setPositiveButton(
                getString(R.string.action_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Saves true before anything is enrolled. onResume turns it back to false
                        // if the status is still not READY_FOR_USE when the user returns.
                        getThemeModules().saveIsUseFingerPrint(SettingsmActivity.this, true);
                        Utils.openSecuritySettings(SettingsmActivity.this);
                    }
                });
        confirmOpenFingerPrintDialog.setNegativeButton(getString(R.string.action_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Unchecks the switch so it matches the saved false. The listener then
                        // saves false as well.
                        switchFingerPrint.setChecked(false);
                        getThemeModules().saveIsUseFingerPrint(SettingsmActivity.this, false);
                    }
                });
        // Not cancelable, so the switch is never left checked without either OK or Cancel running.
        confirmOpenFingerPrintDialog.setCancelable(false);
        noticeDialog = confirmOpenFingerPrintDialog.show();
    }


    @Override
    public void changePassword() {
        // Password changes are made on the theme store screen.
        startActivityNowMy(ThemeLockStoreActivity.class);

    }

    @Override
    public void loadBannerAdds() {
    }

    @Override
    public void changeSecurityMail() {
        String curSecurityMail = getThemeModules().getRestoreEmail(this);
        MyChangeAppSecurityMailDialog changeSecurityMailDialog = new MyChangeAppSecurityMailDialog();
        Bundle bundle = new Bundle();
        // The current email is passed under CUR_EMAILS so the dialog can show it.
        bundle.putString("CUR_EMAILS", curSecurityMail);
        changeSecurityMailDialog.setArguments(bundle);
        changeSecurityMailDialog.setChangeSecurityMailListener(new MyChangeAppSecurityMailDialog.ChangeSecurityMailListener() {
            @Override
            public void changeMail(String newMail) {
                // On confirm, the new email is saved through the helper with the view's context.
                // The label is updated straight away rather than on the next resume.
                mSettingPresenter.mSettingsHelper.saveSecurityEmail(mSettingPresenter.mvpView.getContext(), newMail);
                AppLockUtils.showToast(SettingsmActivity.this, getString(R.string.msg_success));
                tvCurSecuMails.setText(newMail);
            }
        });
        // Shown under a fixed tag through the utility helper.
        ViewHideUtils.showDialogFragment(SettingsmActivity.this, changeSecurityMailDialog, "ChangeSecurityMailDialog");

    }

    public void shareApp() {
        // Ignore rapid repeated clicks
        if (!ViewHideUtils.isFastDoubleClick()) {
            // Any failure while building or launching the chooser is swallowed, so the tap simply
            // does nothing.
            try {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text carries a store link for a fixed package id.
                String shareBody = "https://play.google.com/store/apps/details?id=tallalia.spacecleaner.cleaner.cachecleaner.cacheq";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + getString(R.string.msg_share_app) + "\n\n" + shareBody + "\n\n");
                // A chooser lets the user pick the sharing app, with a localized title.
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.title_choose_one)));
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void moreApp() {
        // If no activity handles the link directly, a chooser for the same link is started
        // instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")), getString(R.string.title_choose_one)));
        }
    }

}
