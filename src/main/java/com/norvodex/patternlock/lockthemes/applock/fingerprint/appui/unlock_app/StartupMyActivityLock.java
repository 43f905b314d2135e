/*
 * Entry lock screen. onCreate prepares the database, the preference helpers and the cached app
 * list. init then either redirects to setup or wires UnlockAppViewApp, checks the overlay
 * permission and starts the lock service. Unlock comes from the view's password callback or from
 * an EventBus FINGER_AUTH_SUCCESS event, and both paths save KEY_APP_IS_UNLOCKED before opening
 * the main activity. onResume and onStop start and stop fingerprint listening and set
 * mIsInforeGround, which stops a fingerprint success from opening the main screen once the
 * activity is stopped.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;
import com.norvodex.lock.themes.utils.AppModuleEvent;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.Applockhelper.MySharedPrefHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.MyDataForgotPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MyAppDbHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.dbhelper.sqlite.MySqliteDataController;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.SelfieLockHelper;
import com.utility.DebugLog;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class StartupMyActivityLock extends BaseActivityApp implements CheckAuthUnlockListenerApp,
        UnlockAppViewApp.InflaterAdsListener, UnlockAppViewApp.OnGiftClickListener {

    public UnlockAppViewApp mUnlockAppView;

    /**
     * True from onResume until onStop. onAuthenSuccess opens the main screen only while it is set.
     */
    public boolean mIsInforeGround;
    public View splashView;

    /**
     * Set when the overlay permission dialog is shown, so that onResume repeats the check after
     * the user comes back.
     */
    public boolean mIsNeedCheckOverlayPermissonFlag;
    public CountDownTimer mCountdownTimer;
    public ImageButton enableBackgroundButton;
    /**
     * These static fields are assigned in every onCreate. onResume reads prefs and initView reads
     * dataprocessor, so both depend on onCreate having run first.
     */
    public static SharedPreferences prefs;
    public static MySharedPrefHelper dataprocessor;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        // Runs first in onCreate, so the database controller exists before anything later in this
        // method.
        createDbIfNotExist();
        // A saved state means the activity is being recreated, and initView then skips the splash.
        isAppPaused = savedInstanceState != null ? true : false;

        prefs = this.getSharedPreferences(
                "tallalia.spacecleaner.cleaner.cachecleaner.cacheq", Context.MODE_PRIVATE);
        this.getSharedPreferences("lock_pref", Context.MODE_PRIVATE);
        dataprocessor = new MySharedPrefHelper(this);
        MyAppDbHelper.getInstance(this).runGetCacheAppsTask();
        init();
        EventBus.getDefault().register(this);
    }

    /**
     * Creates the shared controller on first use and asks it to ensure the database exists. Any
     * exception is only logged, and startup continues.
     */
    public void createDbIfNotExist() {
        try {
            if (MySqliteDataController.instance == null) {
                MySqliteDataController.instance = new MySqliteDataController(getApplicationContext());
            }
            MySqliteDataController.instance.isCreatedDatabase();
        } catch (Exception e) {
            Timber.d("createDbIfNotExist ecetion");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }

    public void init() {
        // When Utils.isAppSetupFinished() is false, goes to the setup activity with no transition and returns. No
        // view, listener or service is set up in that case.
        if (!Utils.isAppSetupFinished()) {
            overridePendingTransition(0, 0);
            startActivityNowMy(getSetupActivityClass());
            finish();
            return;
        }
        initView();
        checkPermissonAndStartServiceAlarmReceiver();
    }

    /**
     * Hook for the setup screen class that init redirects to when setup is unfinished.
     */
    public Class<? extends Activity> getSetupActivityClass() {
        return AppsSetupActivityApp.class;
    }

    public void initView() {
        getDataManager().mPrefs.saveString("KEY_LINK_TO_MORE_APPS", "");

        mUnlockAppView = findViewById(R.id.view_unlock_app);
        // The pattern view has no forgot button of its own; the screen's button stands in for it.
        findViewById(R.id.btn_forgot_pass_pattern).setVisibility(mUnlockAppView.mThemStyle == 0 ? View.VISIBLE : View.GONE);
        splashView = findViewById(R.id.splash_view);

        getAppInstance().getCacheApps();
        // The icon resource id is read from "defaulticon" in the "lock_pref" file, which onResume
        // fills on first run (the launcher icon until then).
        mUnlockAppView.setIconAppLocked(ContextCompat.getDrawable(this,
                dataprocessor.context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE).getInt("defaulticon", R.mipmap.ic_launcher)));
        // The activity serves as the password, ads and gift listener. Its ads and gift callbacks
        // are empty.
        mUnlockAppView.setOnPasswordCheckListener(StartupMyActivityLock.this);
        mUnlockAppView.setInflaterAdsListener(StartupMyActivityLock.this);
        mUnlockAppView.setOnGiftClickListener(StartupMyActivityLock.this);
        mUnlockAppView.setOnSelfieCaptureRequest(
                new SelfieLockHelper.CaptureRequestHandler(StartupMyActivityLock.this));
        mUnlockAppView.setVisibilityPromotionAdsBtn(View.INVISIBLE);

        // A fresh launch asks for the splash. Because getSplashTimeout returns -1 here,
        // showSplashView returns at once, and only an override with a timeout of zero or more
        // would show it.
        if (!isAppPaused) {
            showSplashView(getSplashTimeout());
        }

        // Cleared here so that checkPermissonAndStartServiceAlarmReceiver alone decides whether
        // onResume must check again.
        mIsNeedCheckOverlayPermissonFlag = false;

        //init enable background service button
        enableBackgroundButton = findViewById(R.id.btn_enable_backgroud_service);
        enableBackgroundButton.setVisibility(View.GONE);
        // The button opens the device's restart-service settings, hides itself and records that
        // this screen was opened. After that, onResume shows it again only if the lock service is
        // not running.
        enableBackgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChinaAppDeviceUtilsLock.startEnableRestartService(StartupMyActivityLock.this);
                enableBackgroundButton.setVisibility(View.GONE);
                getDataManager().setScreenEnableBackgroundOpen(true);
            }
        });

    }

    /**
     * Any value below zero means no splash, as showSplashView treats it.
     */
    protected long getSplashTimeout() {
        // no splash
        return -1;
    }

    /**
     * If Utils.isFloatingPermissionGranted(this) is false and FloatingPermissionCompat reports support, the flag is set so
     * onResume repeats this check later. Otherwise it starts the periodic check and the lock
     * service, then clears the flag.
     */
    public final void checkPermissonAndStartServiceAlarmReceiver() {
        if (!Utils.isFloatingPermissionGranted(this) && FloatingPermissionCompat.get().isSupported()) {
            mIsNeedCheckOverlayPermissonFlag = true;
            Utils.showFloatingPermissionDialog(this);
        } else {
            periodicCheckRunServiceLockApp();
            startMyAppCheckService();
            mIsNeedCheckOverlayPermissonFlag = false;
        }
    }

    /**
     * After mills milliseconds, the main activity starts and this one finishes if the app is
     * already unlocked. Otherwise the splash is hidden to reveal the lock view. For example, with
     * 1500 the check runs 1.5 seconds after this call on the main thread.
     */
    private void showSplashView(long mills) {
        if (mills < 0) {
            return;
        }
        DebugLog.loge("");
        splashView.setVisibility(View.VISIBLE);

        new Handler().postDelayed(() -> {
            DebugLog.loge("showSplashView - postDelayed");
            if (Utils.isAppUnlocked()) {
                Timber.d("isAppHasJustBeenUnlocked");
                AppstartActivityAndFinish(mainActivity());
            } else {
                splashView.setVisibility(View.GONE);
            }
        }, mills);
    }

    /**
     * If the launching intent's action is "OPEN_NAVIGATION_SCREEN", it is forwarded to the main
     * activity and this one finishes. Any other action, or none, goes through
     * AppstartActivityClearTask instead.
     */
    @Override
    public void onPasswordConfirmed(String passwordType) {
        DebugLog.loge("");

        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED",
                true);
        String action = getIntent().getStringExtra("action");
        if ("OPEN_NAVIGATION_SCREEN".equals(action)) {
            Intent intent = new Intent(this, mainActivity());
            intent.putExtra("action", action);
            startActivity(intent);
            finish();
        } else {
            AppstartActivityClearTask(mainActivity());
        }
    }

    /**
     * Saves the unlocked flag even in the background, but opens the main screen only while
     * mIsInforeGround is true. The launching action is not forwarded on this path.
     */
    @Override
    public void onAuthenSuccess() {
        DebugLog.loge("onAuthenSuccess");
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED",
                true);

        if (mIsInforeGround) {
            AppstartActivityClearTask(mainActivity());
        }
    }

    /**
     * Delivered only after onCreate has registered the activity with EventBus. Other event values
     * are ignored.
     */
    @Subscribe
    public void onModuleEvent(AppModuleEvent event) {
        if (event == AppModuleEvent.FINGER_AUTH_SUCCESS) {
            onAuthenSuccess();
        }
    }

    /**
     * An empty message falls back to the try-again string. Any exception from the icon or the
     * shake animation is caught and ignored, so the toast and vibration still happen.
     */
    @Override
    public void onPasswordNotCorrect(String errorMessage) {
        LockToastUtils.show(
                TextUtils.isEmpty(errorMessage) ? getString(R.string.please_try_again) : errorMessage);
        //vibrate device
        AppLockThemeUtils.vibrate(this, 100);
        try {
            mUnlockAppView.getIconAppLocked().startAnimation(getAnimShake());
        } catch (Exception ex) {

        }
    }

    public Animation shakeAnimation;

    /**
     * Loaded on the first wrong attempt and reused for all later ones.
     */
    public Animation getAnimShake() {
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        return shakeAnimation;
    }

    @Override
    public void onResume() {
        super.onResume();

        // "firstrun" defaults to true, so the splash, icon and activity defaults are written on
        // the first resume and the flag is then cleared. Later resumes skip this.
        if (prefs.getBoolean("firstrun", true)) {
            dataprocessor.setintValue("defaultsplash", R.drawable.splashscreen);
            dataprocessor.setintValue("defaulticon", R.mipmap.ic_launcher);
            dataprocessor.setString("defaultact",
                    "com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock");
            prefs.edit().putBoolean("firstrun", false).apply();
        }

        // Repeats the permission check after the overlay dialog. Once the permission is granted,
        // the service starts and the flag clears.
        if (mIsNeedCheckOverlayPermissonFlag) {
            checkPermissonAndStartServiceAlarmReceiver();
        }

        mIsInforeGround = true;
        //check finger
        if (isFingerPrintEnabled()) {
            DebugLog.loge("startAuthIfEnableFinger");
            mUnlockAppView.setOnPasswordCheckListener(this);
            mUnlockAppView.startAuthIfEnableFinger();
        }

        //for button in home screen
        if (!ChinaAppDeviceUtilsLock.isChinaDevice()) {//china device
            return;
        }
        // On those devices, the button appears if the lock service is not running or the
        // background-service screen was never opened.
        if (!AppCheckServicesLock.isAmRunning(this) || !getDataManager().isScreenEnableBackgroundOpened()) {
            enableBackgroundButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so a fingerprint success while paused but still
        // visible still opens the main screen.
        mIsInforeGround = false;

        if (isFingerPrintEnabled()) {
            DebugLog.loge("stopAuthIfEnableFinger");
            mUnlockAppView.stopAuthIfEnableFinger();
        }
    }

    /**
     * The ads inflation, gift click and back-to-previous callbacks do nothing on this screen.
     */
    public void inflateBannerAds(FrameLayout adsViewWrapper) {
    }

    public void inflateBannerAds(AdView bannerAdsView, FrameLayout adsViewWrapper) {
    }

    public void onGiftClick() {
    }

    /**
     * Both the view's callback and the screen's button open the forgot-password screen. The button
     * also plays the click animation first.
     */
    @Override
    public void forgotPassword() {
        startActivityNowMy(MyDataForgotPassActivity.class);
    }

    public void OnClickForgotPassword(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        startActivityNowMy(MyDataForgotPassActivity.class);
    }

    public void onBackToPrevious() {
    }
}
