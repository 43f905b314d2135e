/*
 * Lock screen shown when the app resumes. It inflates a layout holding an UnlockAppViewApp and
 * registers itself as that view's password, ads and gift listener, then reacts to the view's
 * callbacks. A confirmed password or a successful authentication saves KEY_APP_IS_UNLOCKED and
 * opens MainActivityHomeLock. A wrong password shows a toast, vibrates, shakes the locked icon and
 * asks the view for a selfie. Fingerprint auth starts in onResume and stops in onPause, and
 * mIsInforeGround marks that window. onCreate must run first, because it assigns mUnlockAppView
 * and enableBackgroundButton, which later callbacks use without null checks.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.MyDataForgotPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockViewService;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.SelfieLockHelper;
import com.utility.DebugLog;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class UnlockAppCheckOnResume2Activity extends AppCompatActivity implements CheckAuthUnlockListenerApp,
        UnlockAppViewApp.InflaterAdsListener, UnlockAppViewApp.OnGiftClickListener {

    /**
     * Used as the log message in onCreate and onAuthenSuccess.
     */
    public final String TAG = this.getClass().getSimpleName();
    public UnlockAppViewApp mUnlockAppView;
    public ImageButton enableBackgroundButton;
    /**
     * Cancelled and cleared in onDestroy when set.
     */
    public CountDownTimer mCountdownTimer;
    public MyDataManager mDataManager;

    /**
     * True from onResume until onPause; onAuthenSuccess only navigates while it is true.
     */
    public boolean mIsInforeGround;
    public Animation shakeAnimation;
    /**
     * Static, so each onCreate replaces the helper left by any earlier instance; onCreate reads
     * "lock_pref" through its context.
     */
    public static MySharedPrefHelper dataprocessor;


    @Override
    public void attachBaseContext(Context newBase) {
        // The wrapped context becomes this activity's base, so getString and resource lookups here
        // go through it.
        super.attachBaseContext(AppBaseApplication.languageContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLog.loge(TAG);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays while a
        // password is being entered.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        getSharedPreferences("lock_pref", MODE_PRIVATE);
        dataprocessor = new MySharedPrefHelper(this);

        // Must come before every findViewById below. A subclass that overrides
        // getLayoutResourcesId needs view_unlock_app, btn_forgot_pass_pattern and
        // btn_enable_backgroud_service in its layout.
        setContentView(getLayoutResourcesId());

        // Null until some caller runs ApplicationLockModules.setDataManager; the other methods
        // here use getDataManager() instead.
        mDataManager = ApplicationLockModules.getInstant().dataManager;

        mUnlockAppView = getUnlockAppView();
        // The pattern view has no forgot button of its own; the screen's button stands in for it.
        findViewById(R.id.btn_forgot_pass_pattern).setVisibility(mUnlockAppView.mThemStyle == 0 ? View.VISIBLE : View.GONE);
        // "defaulticon" holds a drawable resource id; until StartupMyActivityLock stores it the
        // launcher icon is shown.
        mUnlockAppView.setIconAppLocked(ContextCompat.getDrawable(this,
                dataprocessor.context.getSharedPreferences("lock_pref", MODE_PRIVATE).getInt("defaulticon", R.mipmap.ic_launcher)));

        // set listener
        mUnlockAppView.setOnPasswordCheckListener(this); // set check auth
        mUnlockAppView.setInflaterAdsListener(this); // listener ads inflater
        mUnlockAppView.setOnGiftClickListener(this); // listener when click gift

        mUnlockAppView.setOnSelfieCaptureRequest(new SelfieLockHelper.CaptureRequestHandler(this)); // let view can capture selfie intruder!

        // control display activity
        mUnlockAppView.setVisibilityPromotionAdsBtn(View.INVISIBLE);

        Utils.showFloatingPermissionDialog(this);
        enableBackgroundButton = findViewById(R.id.btn_enable_backgroud_service);
        // Hidden at start; only onResume can reveal it.
        enableBackgroundButton.setVisibility(View.GONE);
        enableBackgroundButton.setOnClickListener(view -> enableBackgroundService());
    }

    public int getLayoutResourcesId() {
        return R.layout.activity_unlock_app_on_resume2;
    }

    private void enableBackgroundService() {
        // Hiding the button and saving SETTING_START_BACKGROUND_AUTO as true makes the second half
        // of the check in onResume false on later resumes.
        ChinaAppDeviceUtilsLock.startEnableRestartService(this);
        enableBackgroundButton.setVisibility(View.GONE);
        getDataManager().setScreenEnableBackgroundOpen(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume of this screen stops LockViewService whenever Utils reports it running.
        if (Utils.isServiceRunning(this, LockViewService.class)) {
            stopService(new Intent(this, LockViewService.class));
        }

        mIsInforeGround = true;

        // Both conditions must hold: the hardware status is READY_FOR_USE and the theme module has
        // fingerprint use turned on.
        boolean isEnableFingerPrint = MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.READY_FOR_USE
                && MyThemeModules.getInstance().isEnableUseFingerPrint(this);

        if (isEnableFingerPrint) {
            mUnlockAppView.startAuthIfEnableFinger();
        }

        // On devices where isChinaDevice is false this returns here, so the background button
        // stays hidden.
        if (!ChinaAppDeviceUtilsLock.isChinaDevice()) {
            return;
        }

        // Either condition is enough: with the service running but the setting never opened, the
        // button still shows.
        if (!AppCheckServicesLock.isAmRunning(this)
                || !getDataManager().isScreenEnableBackgroundOpened()) {
            enableBackgroundButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsInforeGround = false;
        // Guards against onPause running without a view, even though onResume uses the view
        // without a check.
        if (mUnlockAppView != null) {
            mUnlockAppView.stopAuthIfEnableFinger();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity, so the
        // lock screen stays in place.
        moveTaskToBack(true);
    }

    /**
     * @param password inputted from unlockViewApp
     */
    @Override
    public void onPasswordConfirmed(String password) {
        // The flag is saved before navigating here; onAuthenSuccess navigates first and then
        // saves.
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        startMainScreen();
    }

    @Override
    public void onPasswordNotCorrect(String msg) {
        // A null or empty message falls back to the please_try_again string.
        LockToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.please_try_again) : msg);
        AppLockThemeUtils.vibrate(this, 100L);
        // Any exception from the shake is swallowed, so captureSelfie below still runs.
        try {
            mUnlockAppView.getIconAppLocked().startAnimation(getAnimShake());
        } catch (Exception ignore) {
        }
        mUnlockAppView.captureSelfie();
    }

    @Override
    public void onAuthenSuccess() {
        DebugLog.loge(TAG);
        // If authentication completes after onPause, nothing is opened, but the unlocked flag is
        // still saved.
        if (mIsInforeGround) {
            startActivityClearTask(mainActivity());
        }
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
    }

    public UnlockAppViewApp getUnlockAppView() {
        return findViewById(R.id.view_unlock_app);
    }

    /**
     * Final, but mainActivity can be overridden to change the target.
     */
    public final void startMainScreen() {
        startActivityClearTask(mainActivity());
    }

    public Class<? extends Activity> mainActivity() {
        return MainActivityHomeLock.class;
    }

    /**
     * Makes the same call as startActivityNow; each exists separately so a subclass can override
     * one without the other.
     */
    public void startActivityClearTask(Class<? extends Activity> activityClass) {
        CommonUtils.startActivityOfClass(this, activityClass);
    }

    public void startActivityNow(Class<? extends Activity> activityClass) {
        CommonUtils.startActivityOfClass(this, activityClass);
    }

    /**
     * Animates the tapped view, then opens the same screen as forgotPassword.
     */
    public void OnClickForgotPassword(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        startActivityNow(MyDataForgotPassActivity.class);
    }

    @Override
    public void forgotPassword() {
        startActivityNow(MyDataForgotPassActivity.class);
    }

    /**
     * Loaded on first use and then reused for every wrong attempt.
     */
    public Animation getAnimShake() {
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        return shakeAnimation;
    }

    /**
     * Returns the MyDataManager singleton, which need not be the object stored in mDataManager.
     */
    public MyDataManager getDataManager() {
        return MyDataManager.getInstance(getApplicationContext());
    }
}
