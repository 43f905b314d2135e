/*
 * Puts a full-screen overlay window over the app picked for locking and asks for a pattern or
 * fingerprint before letting the user through. onCreate works out the orientation and chooses a
 * portrait or landscape view cached in static fields of AppCheckServicesLock. It adds that view
 * through WindowManager and wires its children in a posted initViews. onStartCommand puts the
 * service in the foreground on Android O and later, then after 200 ms either launches the
 * fingerprint activity and listens for its local-broadcast result, or broadcasts "finish_now". A
 * matching pattern, a 442/"success" broadcast or an EventBus FINGER_AUTH_SUCCESS event leads to
 * handleOnPasswordConfirmed, which records the unlock and stops the service; onDestroy then
 * removes the overlay and unregisters listeners.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.lock.themes.utils.AppLockThemeUtils;
import com.norvodex.lock.themes.utils.AppModuleEvent;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyBackButtonRelativeLayout;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.MyDataForgotPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.AuthFingerPrintActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.SelfieLockHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;
import com.utility.DebugLog;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * The service is its own click handler and the callback target for UnlockAppViewApp, so password,
 * ads and gift events all come back to this instance.
 */
public class LockViewService extends Service implements View.OnClickListener, CheckAuthUnlockListenerApp,
        UnlockAppViewApp.InflaterAdsListener, UnlockAppViewApp.OnAdsCloseListener, UnlockAppViewApp.OnGiftClickListener {
    /**
     * Set to this in onCreate; it is null before that, so methods that use it must not run
     * earlier.
     */
    public Context mContext;
    public final String TAG = getClass().getSimpleName();

    /**
     * Points at one of the two static views in AppCheckServicesLock, so it is shared by every
     * instance of this service and outlives each one; anything set on it stays for the next lock
     * session unless reset.
     */
    public View popupView;

    public RelativeLayout mLayoutAdsContainer;
    public MyBackButtonRelativeLayout backButtonViewRoot;
    public WindowManager windowManager;

    public View btnEnableBackgroundService;
    public View btnGuideHideApp;
    public View btnOpenAppLock;
    public UnlockAppViewApp unlockAppView;
    /**
     * Set in onCreate and updated in onConfigurationChanged; initUI uses it to choose the portrait
     * or landscape layout.
     */
    public boolean isPortrait;
    /**
     * Set at the start of onDestroy so the delayed runnable posted in onStartCommand does nothing
     * after teardown.
     */
    private boolean isDestroyed;

    public LockViewService() {

    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context so getString and resources resolve in the app's chosen language.
        super.attachBaseContext(AppBaseApplication.languageContext(base));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; nothing can bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.loge("LockViewService - onCreate");
        mContext = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        int orientation;
        try {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Wider-or-equal counts as landscape, so a 1080x2340 display gives portrait, 2340x1080
            // gives landscape, and a square display also gives landscape.
            orientation = size.x >= size.y ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        } catch (Exception e) {
            // If the display query throws, portrait is assumed.
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }
        isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;

        initUI();

        // Needed for the @Subscribe method below to receive events; it is matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Each orientation's layout is inflated at most once and kept in a static field, so later
     * services reuse the same view. The view is added to the window first; child wiring is
     * deferred with post, and any failure in either step stops the service.
     */
    public final void initUI() {
        if (isPortrait) {
            if (AppCheckServicesLock.sLockView == null)
                AppCheckServicesLock.sLockView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_unlock, null);
            popupView = AppCheckServicesLock.sLockView;
        } else {
            if (AppCheckServicesLock.sLockViewLandscape == null)
                AppCheckServicesLock.sLockViewLandscape = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_unlock_lanscape, null);
            popupView = AppCheckServicesLock.sLockViewLandscape;
        }
        try {
            displayOverdraw();
            // The immersive and hide-navigation flags make the overlay cover the status and
            // navigation bar areas too.
            popupView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Child views are looked up only after the added view reaches the message queue; an
            // exception there stops the service rather than leaving a half-wired overlay.
            popupView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Init views
                        initViews();
                    } catch (Exception e) {
                        DebugLog.loge(e);
                        stopSelf();
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from addView, such as a view that still has a window parent, stops the
            // service.
            stopSelf();
        }
    }

    public void displayOverdraw() {
        if (popupView == null) {
            stopSelf();
            return;
        }

        // Full-screen translucent window; TYPE_APPLICATION_OVERLAY is used on O and later because
        // apps cannot use TYPE_PHONE there.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.CENTER;
        // addView throws if popupView is already attached; initUI catches this and stops the
        // service.
        windowManager.addView(popupView, params);
    }

    public void initViews(){
        if (popupView == null){
            stopSelf();
            return;
        }
        unlockAppView = popupView.findViewById(R.id.uv_popup_unlock_app);
        backButtonViewRoot = popupView.findViewById(R.id.view_root);
        // Back press order: first dismiss the hide-app guide flag, otherwise close a visible ad
        // container, and only if neither applied send the user to the home screen.
        backButtonViewRoot.setBackButtonListener(new MyBackButtonRelativeLayout.BackButtonListener() {
            @Override
            public void onBackButtonPressed() {
                boolean isHideMyAppGuideShow = MyDataManager.getInstance(mContext).mPrefs.prefs.getBoolean("IS_UI_HIDE_MY_APP_SHOWING", false);
                if (isHideMyAppGuideShow) {
                    getDataManager().setIsUiGuideHideMyAppIsShowing(false);
                } else if (!closeAdCenterIfShowing()) {
                    try {
                        Intent setIntent = new Intent(Intent.ACTION_MAIN);
                        setIntent.addCategory(Intent.CATEGORY_HOME);
                        setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(setIntent);
                    } catch (Exception ignored) {
                    }
                }
            }
        });

        mLayoutAdsContainer = popupView.findViewById(R.id.layout_ads_container_popup_unlock);
        mLayoutAdsContainer.setOnClickListener(this);
        // Hidden again on every wiring because the view is reused from earlier sessions.
        mLayoutAdsContainer.setVisibility(View.GONE);

        btnOpenAppLock = popupView.findViewById(R.id.btn_open_my_app_lock);

        //ENABLE SERVICE BG FOR ANDROID CHINA
        boolean showEnableService = ChinaAppDeviceUtilsLock.isChinaDevice() && !getDataManager().isScreenEnableBackgroundOpened();
        // Shown only on devices ChinaAppDeviceUtilsLock reports, and only until the
        // background-service screen has been opened once (the flag is saved in onClick).
        if (showEnableService) {
            btnEnableBackgroundService = popupView.findViewById(R.id.btn_enable_backgroud_service);
            btnEnableBackgroundService.setVisibility(View.VISIBLE);
            btnEnableBackgroundService.setOnClickListener(this);
        } else {
            btnEnableBackgroundService = popupView.findViewById(R.id.btn_enable_backgroud_service);
            // Hidden explicitly since the shared view may still show the button from an earlier
            // session.
            ViewHideUtils.setVisibility(View.GONE, btnEnableBackgroundService);
        }

        btnGuideHideApp = popupView.findViewById(R.id.btn_guide_hide_app);
        // The hide-app guide button is shown only when the saved preference says the launcher icon
        // is hidden.
        boolean isAppIconHided = getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false);
        btnGuideHideApp.setVisibility(isAppIconHided ? View.VISIBLE : View.GONE);
        btnGuideHideApp.setOnClickListener(this);


        unlockAppView.setOnPasswordCheckListener(this);
        unlockAppView.setTextBtnForgotPass(String.format("%s?", getString(R.string.forgot_password)));
        unlockAppView.setOnAdsCloseListener(this);
        unlockAppView.setOnGiftClickListener(this);
        unlockAppView.setInflaterAdsListener(this);

        unlockAppView.setOnSelfieCaptureRequest(new SelfieLockHelper.CaptureRequestHandler(this));

        // The fingerprint hint follows the same check onStartCommand uses; onStartCommand may
        // still hide it via EXTRA_MUST_HIDE_FINGERPRINT.
        boolean enableAuthenFingerPrint = isEnableAuthenFingerPrint();
        if (unlockAppView != null) unlockAppView.setFingerGuideVisible(enableAuthenFingerPrint);
        btnOpenAppLock.setOnClickListener(LockViewService.this);

        setDrawableIconAppLock();


    }

    public void setDrawableIconAppLock() {
        // Choose icon
        if (unlockAppView != null) {
            // The icon lookup is posted to the view, so it runs on the UI thread after wiring;
            // getAppIcon returns null when the package cannot be resolved.
            unlockAppView.post(new Runnable() {
                @Override
                public void run() {
                    String packageName = getDataManager().getAppIdAppNeedLock();
                    unlockAppView.setIconAppLocked(getAppIcon(packageName));
                }
            });
        }
    }

    public MyDataManager getDataManager() {
        // Fetches the singleton on every call instead of caching it in a field.
        return MyDataManager.getInstance(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The notification and channel are built only on O and later; the channel has low
        // importance with sound, lights and vibration off, and recreating it with the same id on
        // each start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "app_lock_screen_mute");
            builder.setOngoing(true);
            builder.setContentTitle(getString(R.string.app_name));
            builder.setContentText(getString(R.string.action_lock_screen));
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setSound(null);
            builder.setCategory(Notification.CATEGORY_SERVICE);
            NotificationChannel channelNotify = new NotificationChannel("app_lock_screen_mute", "AppLock Screen Service",
                    NotificationManager.IMPORTANCE_LOW);
            channelNotify.setSound(null, null);
            channelNotify.enableLights(false);
            channelNotify.enableVibration(false);
            builder.setChannelId("app_lock_screen_mute");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channelNotify);
            startForeground(12, builder.build());
        }

        // Evaluated once per start command and captured by the runnable, so later preference
        // changes do not affect this start.
        final boolean enableAuthenFingerPrint = isEnableAuthenFingerPrint();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the work if onDestroy ran during the 200 ms delay.
                if (isDestroyed) return;
                boolean isFingerPrintEnable = enableAuthenFingerPrint;
                if (isFingerPrintEnable) {
                    AuthFingerPrintActivityApp.startMy(AppBaseApplication.mInstance);
                    // The receiver is registered only on the fingerprint path, after the activity
                    // has been started.
                    LocalBroadcastManager.getInstance(mContext).registerReceiver(mFingerprintAuthReceiver,
                            new IntentFilter("com.example.result.authen"));
                } else {
                    // Without fingerprint, "finish_now" goes out on the same action and extra that
                    // onDestroy also uses.
                    sendMessageBroadCast("finish_now");
                }
            }
        }, 200L);

        // Hides the fingerprint hint 250 ms later, after the 200 ms fingerprint decision has run.
        if (intent.hasExtra("EXTRA_MUST_HIDE_FINGERPRINT") && intent.getBooleanExtra("EXTRA_MUST_HIDE_FINGERPRINT", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (unlockAppView != null) unlockAppView.setFingerGuideVisible(false);
                }
            }, 250L);
        }

        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed.
        return START_NOT_STICKY;
    }

    public BroadcastReceiver mFingerprintAuthReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                // A missing errorCode reads as 0, which falls through to the shake branch.
                int errorCode = intent.getIntExtra("errorCode", 0);
                String resultMsg = intent.getStringExtra("errorMessage");
                DebugLog.loge("mFingerprintAuthReceiver - message: " + resultMsg);
                if (errorCode == 133) {
                    forceUnlockWithAnimation();
                } else if (442 == errorCode && "success".equals(resultMsg)) {
                    // btnGuideHideApp is assigned only in initViews, so this skips the unlock when
                    // the views are not wired yet.
                    if (btnGuideHideApp != null) handleOnPasswordConfirmed();
                } else {
                    if (unlockAppView != null) unlockAppView.shakeIconLock();
                }
            }
        }
    };

    public void forceUnlockWithAnimation() {
        // Unlocking only stops the service; onDestroy removes the overlay.
        stopSelf();
    }

    /**
     * Leaves the lock screen for the home screen; the locked app stays behind it.
     */
    public void exitLockScreen() {
        // A failed home launch is swallowed, leaving the overlay in place.
        try {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
        } catch (Exception ignored) {
        }
    }

    public final void forceUnLockWithDelay() {
        // Everything waits 500 ms; the preference write after stopSelf still runs because stopSelf
        // only schedules destruction.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
                getDataManager().mPrefs.saveString("previousAppLocked", "");
            }
        }, 500L);
    }


    /**
     * Check enable for use authen FingerPrint
     *
     * @return boolean
     */
    public final boolean isEnableAuthenFingerPrint() {
        // For the Settings package right after the package installer was opened, fingerprint is
        // refused so only the pattern can unlock.
        boolean isBlockSettingsByFingerprint = getDataManager().getAppIdAppNeedLock().equals("com.android.settings") && getDataManager().justOpenPackageInstaller();
        if (isBlockSettingsByFingerprint)
            return false;
        // Needs both the device fingerprint status READY_FOR_USE and the module setting enabled.
        return MyThemeAndroidUtils.myFingerPrintStatus(mContext) == MyFingerPrintStatus.READY_FOR_USE
                && MyThemeModules.getInstance().isEnableUseFingerPrint(this);
    }

    @Override
    public void onAuthenSuccess() {
        // Only logs; the actual unlock happens through onPasswordConfirmed, the broadcast receiver
        // or the EventBus event.
        DebugLog.loge(TAG + " - onAuthenSuccess");
    }

    @Override
    public void forgotPassword() {
        Intent intent = new Intent(this, MyDataForgotPassActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra marks the reset screen as opened from this service; the overlay then closes
        // after the 500 ms delay.
        intent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        startActivity(intent);
        forceUnLockWithDelay();
    }

    public Drawable getAppIcon(String packageName) {
        try {
            Drawable icon;
            // Dialer packages take their icon from Utils' dialer entry; any other package asks
            // PackageManager, which throws for an uninstalled package and then yields null.
            if (Utils.isDialerPackage(packageName)) {
                icon = Utils.getDialerAppEntity(getPackageManager()).icon;
            } else {
                icon = getPackageManager().getApplicationIcon(packageName);
            }
            return icon;
        } catch (Exception e) {
            Timber.d("getIconLauncherOfApp error: " + e);
        }
        return null;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored for every button.
        if (!ViewHideUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.btn_guide_hide_app:
                    ContextCompat.startForegroundService(this, new Intent(this, GuideHideMySelfServiceApp.class));
                    break;
                case R.id.btn_enable_backgroud_service:
                    // The button is hidden whatever the result; only a successful launch saves the
                    // flag and closes the lock.
                    boolean result = ChinaAppDeviceUtilsLock.startEnableRestartService(this);
                    btnEnableBackgroundService.setVisibility(View.GONE);
                    if (result) {
                        getDataManager().setScreenEnableBackgroundOpen(true);
                        forceUnLockWithDelay();
                    }
                    break;
                case R.id.btn_open_my_app_lock:
                    try {
                        Intent it = new Intent(this, StartupMyActivityLock.class);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // CLEAR_TASK with NEW_TASK starts the app lock activity in a fresh task;
                        // the overlay closes after 500 ms even if the launch failed.
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mContext.startActivity(it);
                    } catch (Exception e) {
                        LockToastUtils.show(getString(R.string.please_try_again));
                    }
                    forceUnLockWithDelay();
                    break;
                case R.id.layout_ads_container_popup_unlock:
                    // Tapping the ad container itself hides it.
                    closeAdCenterIfShowing();
                    break;
            }
        }
    }

    /**
     * Steps in order: mark the current app unlocked, store the unlock time for the locked package,
     * optionally re-show the launcher icon, hide the guide button, then stop the service.
     */
    public void handleOnPasswordConfirmed() {
        try {
            // Mark current app as unlocked
            getDataManager().saveIsCurrentAppUnlocked(true);
            Utils.saveLastUnlockedTime(getDataManager().getAppIdAppNeedLock());
            // Enable show app icon on home launcher
            boolean rE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE = getDataManager().mPrefs.prefs.getBoolean("RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE", false);
            // This flag is reset to false in onDestroy, so it only applies to the current lock
            // session.
            if (rE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE) {
                getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                Utils.setAppIconVisibility(this, true);
            }
            // Hide guide hide icon layout
            btnGuideHideApp.setVisibility(View.GONE);
            // finish service
            forceUnlockWithAnimation();
        } catch (Exception e) {
            // On any exception the service keeps running, because stopping is the last step of the
            // try block.
            DebugLog.loge(e);
        }
    }


    @Override
    public void onDestroy() {
        DebugLog.loge("LockViewService - onDestroy");
        // Set first so the pending delayed runnable from onStartCommand becomes a no-op.
        isDestroyed = true;
        EventBus.getDefault().unregister(this);
        getDataManager().mPrefs.saveBoolean("RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE", false);
        // Tells listeners on the app action to finish, on every destroy path.
        sendMessageBroadCast("finish_now");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFingerprintAuthReceiver);
        if (unlockAppView != null) {
            // The icon and input state are cleared because the same view is shown again by the
            // next service instance.
            unlockAppView.setIconAppLocked(null);
            unlockAppView.resetToDefault();
            mLayoutAdsContainer.setVisibility(View.GONE);
        }

        try {
            // Removal can throw if the view was never attached or is already detached; the error
            // is ignored.
            if (null != popupView && windowManager != null) windowManager.removeView(popupView);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public void onPasswordConfirmed(String patternLock) {
        String savedPassword = MyThemeModules.getInstance().getLockedPassword(mContext);
        // TextUtils.equals compares the entered pattern with the stored password as plain strings.
        if (TextUtils.equals(patternLock, savedPassword)) {
            handleOnPasswordConfirmed();
        } else {
            // A mismatch here only shows a toast; the vibration and shake come from
            // onPasswordNotCorrect.
            LockToastUtils.show(R.string.please_try_again);
        }
    }

    @Override
    public void onPasswordNotCorrect(String errMsg) {
        // A null or empty message falls back to the generic retry text.
        LockToastUtils.show(TextUtils.isEmpty(errMsg) ? getString(R.string.please_try_again) : errMsg);
        AppLockThemeUtils.vibrate(mContext, 100L);
        unlockAppView.shakeIconLock();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean isNewOrientationPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Only a real portrait/landscape flip rebuilds the overlay; other configuration changes
        // are ignored.
        if (isNewOrientationPortrait != isPortrait) {
            isPortrait = isNewOrientationPortrait;

            try {
                // Remove only
                if (popupView != null && windowManager != null) windowManager.removeView(popupView);
            } catch (Exception ignored) {
            }
            // Then, re-init all
            initUI();
        }
    }

    @Subscribe
    public void onReceiveModuleEvent(AppModuleEvent event) {
        // Reached through the EventBus registration made in onCreate; other event values are
        // ignored.
        if (event == AppModuleEvent.FINGER_AUTH_SUCCESS) {
            handleOnPasswordConfirmed();
        }
    }


    public void sendMessageBroadCast(String message) {
        // Sent only inside the app through LocalBroadcastManager, carrying the message in the
        // "errorMessage" extra.
        Intent intent = new Intent("vidhi.demo.com.applock.action");
        intent.putExtra("errorMessage", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Close ad center view if showing
     */
    public final boolean closeAdCenterIfShowing() {
        // The container is set INVISIBLE, not GONE; the true result lets the back handler consume
        // the press.
        if (mLayoutAdsContainer != null && mLayoutAdsContainer.getVisibility() == View.VISIBLE) {
            mLayoutAdsContainer.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }


}
