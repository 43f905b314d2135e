/*
 * Shows a full-screen overlay guide, drawn over other apps, about hiding the app icon, and lets
 * the user choose whether the icon should show in the launcher again. onCreate inflates the layout
 * and adds it to the WindowManager only when overlay permission is held. It then posts initViews
 * so the pager and buttons are wired after addView has run. onStartCommand puts the service in the
 * foreground on Android O and later and marks the guide as showing in MyDataManager; onDestroy
 * clears that mark and detaches the overlay. The choice is saved only when OK is pressed on a page
 * past the first.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view.HideMySelfGuideDialogFragmentLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyBackButtonRelativeLayout;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import java.util.Objects;

import timber.log.Timber;

public class GuideHideMySelfServiceApp extends Service implements View.OnClickListener,
    MyBackButtonRelativeLayout.BackButtonListener {

  private String TAG = GuideHideMySelfServiceApp.class.getSimpleName();
  public Context mContext;
  public View promptsView;
  public WindowManager windowManager;
  public TextView disableHideView;
  public TextView btnOk;
  public ViewPager viewPager;
  /**
   * Mirrors the checkbox tag (true when the tag is 1); only the OK path writes it to preferences,
   * so leaving by back discards it.
   */
  public boolean isReShowAppLockInLauncherDevice;

  @Override public void onCreate() {
    super.onCreate();
    mContext = this;
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

    try {
      // Inflated with a null parent because the view becomes the root of its own overlay window;
      // any failure here stops the service.
      promptsView = LayoutInflater.from(mContext).inflate(R.layout.guide_hide_my_self_service, null);
      checkPermission();
      // Hides the navigation bar and lays content out full-screen; IMMERSIVE_STICKY lets a swipe
      // show the bars briefly before they hide again.
      promptsView.setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

      // Posting defers wiring the views to a later turn of the main looper, after
      // checkPermission's addView; a failure there stops the service.
      promptsView.post(new Runnable() {
        @Override public void run() {
          try {
            initViews();
          } catch (Exception e) {
            Timber.d(("erorL ").concat(Objects.toString(e)));
            stopSelf();
          }
        }
      });
    } catch (Exception e) {
      Timber.d(("erorLL2 ").concat(Objects.toString(e)));
      stopSelf();
    }
  }

  public void checkPermission() {
    try {
      // Before Android M overlay permission comes with install, so only M and later check
      // canDrawOverlays; without it the service stops rather than add a window that would be
      // refused.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
        stopSelf();
      } else {
        displayOverdraw();
      }
    } catch (Exception e) {
      Timber.d(("checkPermission ").concat(Objects.toString(e)));
      stopSelf();
    }
  }

  public void displayOverdraw() {
    if (promptsView == null) {
      stopSelf();
      return;
    }
    // TYPE_APPLICATION_OVERLAY is required for app overlays from Android O, and TYPE_PHONE is used
    // before that. Without FLAG_NOT_FOCUSABLE the window takes focus, so key events such as back
    // reach the root layout.
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LayoutParams.TYPE_APPLICATION_OVERLAY
            : LayoutParams.TYPE_PHONE,
        LayoutParams.FLAG_FULLSCREEN,
        PixelFormat.TRANSLUCENT);
    params.gravity = Gravity.CENTER;
    windowManager.addView(promptsView, params);
  }

  @Nullable @Override public IBinder onBind(Intent intent) {
    return null;
  }

  public final MyDataManager getDataManager() {
    return ApplicationLockModules.getInstant().dataManager;
  }

  public final void initViews() {
    if (promptsView != null) {
      // onDestroy clears this flag, whichever path stops the service.
      getDataManager().setIsUiGuideHideMyAppIsShowing(true);
      final MyBackButtonRelativeLayout view =
          promptsView.findViewById(R.id.view_root);
      view.setBackButtonListener(this);
      promptsView.findViewById(R.id.ic_back).setOnClickListener(this);
      disableHideView = promptsView.findViewById(R.id.tv_disable_hide);
      disableHideView.setVisibility(View.INVISIBLE);
      disableHideView.setOnClickListener(this);
      // Tag 0 means unticked and 1 ticked; the checkbox stays invisible until page 1 is selected.
      disableHideView.setTag(0);
      btnOk = promptsView.findViewById(R.id.tv_ok);
      btnOk.setText(R.string.next);
      btnOk.setOnClickListener(this);
      // the same two guide pages as the settings' hide-myself guide; the last one offers to show
      // the icon again
      viewPager = promptsView.findViewById(R.id.view_pager);
      viewPager.setAdapter(new PagerAdapter() {
        @Override public int getCount() {
          return HideMySelfGuideDialogFragmentLock.GUIDE_PAGES.length;
        }

        // Each page is a plain white TextView built on demand from GUIDE_PAGES, and the view
        // itself is the page key for destroyItem and isViewFromObject.
        @Override public Object instantiateItem(ViewGroup container, int position) {
          TextView page = new TextView(container.getContext());
          page.setText(HideMySelfGuideDialogFragmentLock.GUIDE_PAGES[position]);
          page.setPadding(32, 32, 32, 32);
          page.setTextColor(0xFFFFFFFF);
          container.addView(page);
          return page;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
          container.removeView((View) object);
        }

        @Override public boolean isViewFromObject(View view, Object object) {
          return view == object;
        }
      });
      viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        // Swiping back to page 0 hides the checkbox but keeps its ticked state.
        @Override public void onPageSelected(int position) {
          disableHideView.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        }
      });
    }
  }

  @Override public void onBackButtonPressed() {
    stopSelf();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ic_back:
        // Stops without saving the checkbox choice.
        getDataManager().setIsUiGuideHideMyAppIsShowing(false);
        onBackButtonPressed();
        break;
      case R.id.tv_disable_hide:
        // Unboxes the Integer tag set in initViews. For example, tag 0 becomes 1, the ticked
        // drawable is drawn left of the text, and the flag turns true.
        int status = (int) disableHideView.getTag();
        if (status == 0) {
          isReShowAppLockInLauncherDevice = true;
          disableHideView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_ticked, 0,
              0, 0);
          disableHideView.setTag(1);
        } else {
          disableHideView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_untick, 0,
              0, 0);
          disableHideView.setTag(0);
          isReShowAppLockInLauncherDevice = false;
        }
        break;
      case R.id.tv_ok:
        if (viewPager.getCurrentItem() == 0) {
          viewPager.setCurrentItem(1, true);
        } else {
          // Saves false if the checkbox was never ticked; stopping then leads to onDestroy, which
          // removes the overlay.
          getDataManager().mPrefs.saveBoolean("RE_SHOW_APPLOCK_IN_LAUNCHER_DEVICE",
              isReShowAppLockInLauncherDevice);
          stopSelf();
        }
        break;
    }
  }

  @Override public void onDestroy() {
    Timber.d("onDestroy ");
    getDataManager().setIsUiGuideHideMyAppIsShowing(false);
    // removeView throws if the view was never added, as when overlay permission was missing, so
    // that error is swallowed.
    try {
      if (promptsView != null && windowManager != null) {
        windowManager.removeView(promptsView);
      }
    } catch (Exception e) {
    }
    super.onDestroy();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // On Android O and later a service started with startForegroundService must call
    // startForeground promptly, so a silent channel is created and notification 14 is posted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String CHANNEL_ONE_ID = "app_lock_guide_hide";
      String CHANNEL_ONE_NAME = "AppLock Guid Hide Service";

      NotificationCompat.Builder notificationBuilder =
          new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
      notificationBuilder.setOngoing(true);
      notificationBuilder.setContentTitle(getString(R.string.app_name));
      notificationBuilder.setContentText(getString(R.string.action_lock_screen));
      notificationBuilder.setSmallIcon(R.drawable.ic_notification);
      notificationBuilder.setSound(null);
      notificationBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);

      NotificationManager notificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

      if (notificationManager != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          NotificationChannel notificationChannel =
              new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
          notificationChannel.setSound(null, null);
          notificationChannel.enableLights(false);
          notificationChannel.enableVibration(false);
          notificationManager.createNotificationChannel(notificationChannel);
        }
        startForeground(14, notificationBuilder.build());
      }
    }

    // Set again because onStartCommand runs after onCreate; START_NOT_STICKY keeps the system from
    // recreating the guide after killing the process.
    getDataManager().setIsUiGuideHideMyAppIsShowing(true);
    return START_NOT_STICKY;
  }
}
