/*
 * Specialises the lock overlay from LockViewService so that it shows over the keyguard, shows the
 * dialer app's icon, and keeps the open-app-lock button and forgot-password action disabled while
 * it is up. displayOverdraw and initViews replace the parent's versions. onDestroy undoes
 * initViews' restrictions before the parent's teardown runs.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.custom.UnlockAppViewApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyBackButtonRelativeLayout;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.SelfieLockHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;
import com.utility.DebugLog;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import java.util.Objects;

import timber.log.Timber;

public class LockViewPhoneCallService extends LockViewService {

  public String TAG = LockViewPhoneCallService.class.getSimpleName();

  /**
   * SHOW_WHEN_LOCKED and DISMISS_KEYGUARD let the overlay appear over the lock screen, and
   * NOT_TOUCH_MODAL passes touches outside the window to windows behind it. Before O the window
   * uses TYPE_SYSTEM_ERROR.
   */
  @Override public void displayOverdraw() {
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LayoutParams.TYPE_APPLICATION_OVERLAY
            : LayoutParams.TYPE_SYSTEM_ERROR,
        LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | LayoutParams.FLAG_NOT_TOUCH_MODAL
            | LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | LayoutParams.FLAG_DISMISS_KEYGUARD,
        PixelFormat.TRANSLUCENT);
    // Fixes orientation from the inherited isPortrait, so the overlay does not rotate with the
    // device.
    params.screenOrientation = isPortrait
        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    params.gravity = Gravity.CENTER;
    params.windowAnimations = android.R.style.Animation_Translucent;
    windowManager.addView(popupView, params);
  }

  /**
   * Always tries the dialer app's icon first, whatever packageName is. Only if that throws does it
   * try the dialer again for a dialer package, or else the package's own icon. It returns null
   * when both attempts fail.
   */
  @Override public Drawable getAppIcon(String packageName) {
    Drawable icon = null;
    try {
      return  Utils.getDialerAppEntity(getPackageManager()).icon;
    } catch (Exception e) {
      Timber.d(("getIconLauncherOfApp error: ").concat(Objects.toString(e)));
      try {
        if (Utils.isDialerPackage(packageName)) {
          icon = Utils.getDialerAppEntity(getPackageManager()).icon;
        } else {
          icon = getPackageManager().getApplicationIcon(packageName);
        }
      } catch (Exception ex) {
        Timber.d(("getIconLauncherOfApp error: ").concat(Objects.toString(ex)));
      }
    }
    return icon;
  }

  @Override public void initViews() {
    if (popupView == null) {
      stopSelf();
    } else {
      unlockAppView = popupView.findViewById(R.id.uv_popup_unlock_app);
      backButtonViewRoot =
          popupView.findViewById(R.id.view_root);
      backButtonViewRoot.setBackButtonListener(new MyBackButtonRelativeLayout.BackButtonListener() {
        @Override public void onBackButtonPressed() {
          exitLockScreen();
        }
      });

      mLayoutAdsContainer = popupView.findViewById(R.id.layout_ads_container_popup_unlock);
      mLayoutAdsContainer.setOnClickListener(this);
      mLayoutAdsContainer.setVisibility(View.GONE);

      btnOpenAppLock = popupView.findViewById(R.id.btn_open_my_app_lock);
      // The background-service button shows only on devices that ChinaAppDeviceUtilsLock flags and
      // whose background-enable screen has not been opened; otherwise it is hidden.
      if (ChinaAppDeviceUtilsLock.isChinaDevice() && !getDataManager().isScreenEnableBackgroundOpened()) {
        btnEnableBackgroundService = popupView.findViewById(R.id.btn_enable_backgroud_service);
        btnEnableBackgroundService.setVisibility(View.VISIBLE);
        btnEnableBackgroundService.setOnClickListener(this);
      } else {
        btnEnableBackgroundService = popupView.findViewById(R.id.btn_enable_backgroud_service);
        ViewHideUtils.setVisibility(View.GONE, btnEnableBackgroundService);
      }

      btnGuideHideApp = popupView.findViewById(R.id.btn_guide_hide_app);
      // Visible only when the KEY_APP_ICON_IS_HIDED preference is true, and hidden by default.
      btnGuideHideApp.setVisibility(
          getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false) ? View.VISIBLE : View.GONE);
      btnGuideHideApp.setOnClickListener(this);

      unlockAppView.setOnPasswordCheckListener(this);
      unlockAppView.setTextBtnForgotPass(String.format("%s?", getString(R.string.forgot_password)));
      unlockAppView.setOnAdsCloseListener(this);
      unlockAppView.setOnGiftClickListener(this);
      unlockAppView.setInflaterAdsListener(this);
      // The unlock view reports password checks, ads events, gift taps and selfie-capture requests
      // back to this service.
      unlockAppView.setOnSelfieCaptureRequest(new SelfieLockHelper.CaptureRequestHandler(this));

      boolean isEnabledFingerPrint = isEnableAuthenFingerPrint();
      if (unlockAppView != null) unlockAppView.setFingerGuideVisible(isEnabledFingerPrint);
      btnOpenAppLock.setOnClickListener(this);

      setDrawableIconAppLock();
    }

    // Runs after either branch. It hides the open-app-lock button and disables open and
    // forgot-password in the unlock view, and any exception is only printed.
    try {
      btnOpenAppLock.setVisibility(View.INVISIBLE);
      unlockAppView.disableActionOpenAndForgotPass(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onCreate() {
    super.onCreate();
    DebugLog.loge(TAG + " - onCreate");
  }

  /**
   * Reverses initViews before the parent's teardown: it re-enables open and forgot-password, and
   * shows the promotion-ads button and the open button. This happens only when unlockAppView is
   * set.
   */
  @Override public void onDestroy() {
    DebugLog.loge(TAG + " - onDestroy");
    if (unlockAppView != null) {
      unlockAppView.disableActionOpenAndForgotPass(false);
      unlockAppView.setVisibilityPromotionAdsBtn(View.VISIBLE);
      btnOpenAppLock.setVisibility(View.VISIBLE);
    }
    super.onDestroy();
  }
}
