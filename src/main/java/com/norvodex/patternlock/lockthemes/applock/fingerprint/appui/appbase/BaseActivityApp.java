/*
 * Base activity that sets the saved language on the context, keeps screens out of screenshots, and
 * relocks the app when the user returns from outside it. isAppAlive is set to true whenever the
 * activity finishes or starts one of the app's own activities; onStop turns a false isAppAlive
 * into isAppLocked, and onResume then opens the unlock screen. The two broadcast receivers are
 * registered in onCreate and must be unregistered in onDestroy. The class also holds helpers for
 * dialogs, toasts, restarts and scheduling the background lock check.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.firebase.jobdispatcher.DefaultJobValidator;
import com.firebase.jobdispatcher.GooglePlayJobWriter;
import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.firebase.jobdispatcher.ValidationEnforcer;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.lock.themes.utils.MyFingerPrintStatus;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.forgot_password.MyDataForgotPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.MainActivityHomeLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.UnlockAppCheckOnResume2Activity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.AppCheckServicesLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.LockAlarmReceiver;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.service.MyJobService;

import io.paperdb.Paper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import timber.log.Timber;

import unnamed.CommonUtils;

public abstract class BaseActivityApp extends AppCompatActivity implements AppBaseMvpView {

    /**
     * Set to true in onCreate for every activity and read by dispatchTouchEvent; subclasses turn
     * it off through the setter after super.onCreate.
     */
    public boolean isAutoHideKeyboardWhenTouchOver;
    /**
     * True means the coming stop is the activity finishing or moving to one of the app's own
     * screens, so onStop must not lock; onResume resets it to false when no lock is pending.
     */
    public boolean isAppAlive;
    /**
     * Raw lock flag set by onStop and cleared by unLockApp; read it through isAppLocked(), which
     * also checks Utils.isAppUnlocked().
     */
    public boolean isAppLocked = false;
    public final String tagName = getClass().getSimpleName();
    public MaterialDialog mMaterialDialog;
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;

    /**
     * Only an explicit intent whose class name contains the checked package prefix marks the app
     * alive; an implicit intent has no component and leaves the flag unchanged.
     */
    public void AppstartActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        super.startActivity(intent);
        if (intent.getComponent() != null) {
            if (intent.getComponent().getClassName().contains("com.norvodex")) {
                setIsMyAppAlive(true);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * finish() also sets isAppAlive, so this activity's own stop won't lock the app.
     */
    public void AppstartActivityAndFinish(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
        finish();
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK; existing activities in the task are cleared.
     */
    public void AppstartActivityClearTask(Class<? extends Activity> activityClass) {
        Intent intent = new Intent(this, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Goes through plain startActivity, so isAppAlive is not set here.
        startActivity(intent);
    }

    public AppBaseApplication getAppInstance() {
        return AppBaseApplication.mInstance;
    }

    /**
     * Both must hold: the hardware status is READY_FOR_USE and the user has enabled fingerprint in
     * the theme settings.
     */
    public boolean isFingerPrintEnabled() {
        return MyThemeAndroidUtils.myFingerPrintStatus(this)
                == MyFingerPrintStatus.READY_FOR_USE
                && getThemeModules().isEnableUseFingerPrint(this);
    }

    public AlertDialog noticeDialog;

    public boolean isEnableUseAccess() {
        return ApplicationLockModules.getInstant().checkPermissions
                .isEnabledUseDataAccess(this);
    }

    /**
     * Any earlier notice is dismissed first so only one is on screen. The dialog can't be
     * cancelled, so the only way out is OK, which restarts the app.
     */
    public void dieByOtherAppCleanKilled() {
        dismissNoticeDialog();
        AlertDialog.Builder noticeBuilder = new AlertDialog.Builder(this);
        noticeBuilder.setTitle(R.string.title_notice);
        String message = getString(R.string.please_restart_app_die_by_cleand_app);
        noticeBuilder.setMessage(message);
        noticeBuilder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                killOnRestartApp();
            }
        });
        noticeBuilder.setCancelable(false);
        noticeDialog = noticeBuilder.show();
    }

    /**
     * The reference is cleared only when the dialog is still showing; a dialog that was already
     * closed keeps its reference.
     */
    public void dismissNoticeDialog() {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    /**
     * Schedules StartupMyActivityLock 100 ms ahead with an RTC alarm and then finishes every
     * activity in the task affinity, so the app comes back fresh. The random request code (0 to
     * 99999) together with FLAG_CANCEL_CURRENT gives each restart its own PendingIntent.
     */
    public void killOnRestartApp() {
        Timber.d(tagName + " killOnRestartApp");
        Intent intent = new Intent(this, StartupMyActivityLock.class);
        int mPendingIntentId = (int) (Math.random() * 100000);
        intent.putExtra("RESTART_APP_BY_CHANGE_LANGUAGE", true);
        PendingIntent mPendingIntent = PendingIntent.getActivity(this,
                mPendingIntentId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        finishAffinityActivities();
    }

    public Class<? extends Activity> mainActivity() {
        return MainActivityHomeLock.class;
    }

    /**
     * The stored flag counts only when Utils.isAppUnlocked() is false.
     */
    public boolean isAppLocked() {
        return isAppLocked && !Utils.isAppUnlocked();
    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }

    public MyDataManager getDataManager() {
        return MyDataManager.getInstance(getApplicationContext());
    }

    /**
     * The null-or-hidden check stops a second dialog from stacking on one that is showing. The
     * positive action marks the app alive so that leaving for the device-admin settings doesn't
     * lock it. Any failure to show the dialog is ignored.
     */
    public void LockrequestDeviceAdmin() {
        if (mMaterialDialog == null || !mMaterialDialog.isShowing()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(R.string.lbl_enable_device_admin_title)
                    .content(R.string.lbl_description_bind_device_admin_permission)
                    .negativeText(R.string.action_cancel)
                    .onPositive((dialog, which) -> {
                        MyPolicyManager.getInstance().requestDeviceAdmin(BaseActivityApp.this);
                        setIsMyAppAlive(true);
                    })
                    .positiveText(R.string.action_go_settings);
            mMaterialDialog = builder.build();
            try {
                mMaterialDialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Clears only the lock flag; isAppAlive keeps its value until the next onResume or navigation.
     */
    public void unLockApp() {
        isAppLocked = false;

    }

    /**
     * A null view is ignored. Below API 16, where setBackground is unavailable, a plain white
     * colour is used instead of the drawable.
     */
    public void setBackgroundLock(View view, Drawable drawable) {
        if (view == null) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackground(drawable);
        }
    }

    public void setIsMyAppAlive(boolean isMyAppAlive) {
        isAppAlive = isMyAppAlive;
        Timber.d("setIsAppAlive : " + isAppAlive);
    }

    /**
     * This function will be called if "INTENT_ACTION_CLEAR_APPLOCK_DATA" action
     */
    public void onDataCleared() {
        finish();
    }

    /**
     * Registered in onCreate for the two app actions and unregistered in onDestroy; all handling
     * is in handleOnReceiver, which subclasses may override.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleOnReceiver(intent);
        }
    };

    /**
     * An intent that carries any extras takes the first branch and returns without checking its
     * action. For example, INTENT_ACTION_CLEAR_APPLOCK_DATA sent with an extra never reaches
     * onDataCleared, and the activity finishes only if EXTRA_KEY_FINISH_ACTIVITY is present.
     */
    public void handleOnReceiver(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY")) {
                finish();
            }
            return;
        }
        String action = intent.getAction();
        if ("INTENT_ACTION_CLEAR_APPLOCK_DATA".equals(action)) {
            onDataCleared();
        } else if ("INTENT_ACTION_REQUEST_FINISH_APP".equals(action)) {
            finish();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The key's presence is checked in the raw "cache_prefs" file, but the value is read
        // through SharedPrefHelper; with no saved language the activity uses English.
        sp = newBase.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);
        String lang = sp.contains("lang") ? sphelp.getString("lang") : "en";

        Locale locale = CommonUtils.setDefaultLocale(lang);
        // Above API 24 a new configuration context is built and passed to super. On API 24 and
        // lower the shared Resources configuration is changed in place, which affects everything
        // using those resources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration config = new Configuration(newBase.getResources().getConfiguration());
            config.setLocale(locale);
            newBase = newBase.createConfigurationContext(config);
        } else {
            Resources res = newBase.getResources();
            Configuration config = res.getConfiguration();
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());

        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording and blanks the window in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        Timber.tag(tagName);
        isAutoHideKeyboardWhenTouchOver = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_CLEAR_APPLOCK_DATA");
        filter.addAction("INTENT_ACTION_REQUEST_FINISH_APP");
        // These actions are the app's own; from Android 13 the receiver can be kept from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }

        // The kill-all receiver uses LocalBroadcastManager, so only broadcasts sent inside this
        // process reach it.
        registerKillAllReceiver();
    }

    /**
     * If the extra is true, only this activity is recreated (for example after a theme or language
     * change); otherwise the whole task affinity is finished.
     */
    public BroadcastReceiver killAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean reCreateActivity = intent.getBooleanExtra("vidhi.demo.com.applock.RE_CREATE_ACTIVITY", false);
            if (reCreateActivity) recreate();
            else finishAffinityActivities();
        }
    };

    public void registerKillAllReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(killAllReceiver, new IntentFilter("vidhi.demo.com.applock.KILL_ALL_ACTIVITY"));
    }

    @Override
    public void onStop() {
        super.onStop();

        Timber.e("onStop : " + isAppAlive);

        if (!isSpecialActivity()) {
            // The last-use time is saved on every stop except on the startup and forgot-password
            // screens.
            Paper.book().write("KEY_LAST_TIME_USED_APP", System.currentTimeMillis());
        }
        // The lock is set only when the app was left without going to one of its own screens
        // (alive false) and Utils.isAppSetupFinished() holds.
        if (!isAppAlive) {
            if (Utils.isAppSetupFinished()
                    && !isSpecialActivity()
                    ) {
                isAppLocked = true;
            }
        }
        // The opening-ads flag is cleared on every stop, whatever the lock state.
        ApplicationLockModules.getInstant().dataManager.setOpeningAds(false);
    }


    /**
     * Marks the startup and forgot-password screens, which are left out of the last-use timestamp,
     * the locking in onStop and the unlock redirect in onResume.
     */
    public final boolean isSpecialActivity() {
        return (this instanceof StartupMyActivityLock)
                || (this instanceof MyDataForgotPassActivity);
    }


    /**
     * finishAffinity needs API 16, so older devices finish only this activity; any exception is
     * swallowed.
     */
    @SuppressLint("ObsoleteSdkInt")
    public void finishAffinityActivities() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the user presses Home, onStop sees isAppAlive false and sets isAppLocked. On
        // return, onResume opens UnlockAppCheckOnResume2Activity with SINGLE_TOP, so an instance
        // already on top is reused, and then clears the flag so the next resume doesn't open it
        // again.
        if (isAppLocked() && Utils.isAppSetupFinished()) {
            if (!isSpecialActivity()) {
                Intent intent = new Intent(this, UnlockAppCheckOnResume2Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            unLockApp();
        } else {
            // With no lock pending, isAppAlive goes back to false, so a later stop that doesn't
            // come from navigation inside the app will lock it.
            setIsMyAppAlive(false);
        }

    }

    /**
     * Any previous toast is cancelled so a new message replaces it instead of waiting in a queue;
     * the application context keeps the toast tied to the app rather than to this activity.
     */
    public void showToast(String text) {
        Timber.d("show toast: %s", text);
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        mToast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public Toast mToast;

    public void showToastResource(int stringRes) {
        showToast(getString(stringRes));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    public boolean isAppPaused;

    public void setAutoHideKeyboardWhenTouchOver(boolean autoHideKeyboardWhenTouchOver) {
        isAutoHideKeyboardWhenTouchOver = autoHideKeyboardWhenTouchOver;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is captured before dispatch, so the check uses the field that had focus when the
        // touch started.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        final boolean isEdittextFocus = v instanceof EditText;

        if (isEdittextFocus && isAutoHideKeyboardWhenTouchOver) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the focused view's parent coordinates by adding
            // its left and top and subtracting its position on screen. Example: left 20, on-screen
            // x 50, raw x 40 gives 40 + 20 - 50 = 10; that is less than 20, so the touch is
            // outside the view.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // The keyboard is hidden only when the finger is lifted outside the focused field, so
            // touches and drags inside it keep the keyboard open.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft()
                    || x >= w.getRight()
                    || y < w.getTop()
                    || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                            .getWindowToken(), 0);
                } catch (Exception exception) {
                }
            }
        }
        return ret;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Launches that request a result mark the app alive under the same class-name check as
        // AppstartActivity.
        super.startActivityForResult(intent, requestCode);
        if (intent.getComponent() != null) {
            if (intent.getComponent().getClassName().contains("com.norvodex")) {
                setIsMyAppAlive(true);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMaterialDialog != null && mMaterialDialog.isShowing())
            mMaterialDialog.dismiss();

        // The overridden unregisterReceiver below swallows the exception if the receiver was never
        // registered or was already removed.
        unregisterReceiver(broadcastReceiver);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(killAllReceiver);
    }

    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public CountDownTimer countDownTimer;

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            super.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set after super.finish so that this activity's onStop doesn't lock the app.
     */
    @Override
    public void finish() {
        super.finish();
        setIsMyAppAlive(true);
    }

    /**
     * Counts only after the user has chosen to be reminded later, and wraps after 3. Example: a
     * stored count of 1 becomes 2, and a stored count of 3 is reset to 0, so the count runs 0, 1,
     * 2, 3, 0.
     */
    public void updateProVersionAskCount() {
        boolean isSuggessProVersionLater = getDataManager().isSuggestProVersionLater();
        if (!isSuggessProVersionLater)
            return;
        int count = getDataManager().getTimeCountAskGetProversion();
        Timber.d("TIME_COUNT_PRO: " + count);

        if (count >= 3) {
            getDataManager().setTimeCountAskGetProversion(0);
        } else {
            getDataManager().setTimeCountAskGetProversion(++count);
        }
    }

    public void startMyAppCheckService() {
        AppCheckServicesLock.startMy(this);
    }

    /**
     * First tries to schedule MyJobService as a recurring, lasting Firebase JobDispatcher job that
     * replaces any earlier job with the same tag. It then sends that job to Google Play services
     * as a schedule broadcast. If anything throws, it falls back to a repeating alarm to
     * LockAlarmReceiver.
     */
    public void periodicCheckRunServiceLockApp() {
        try {

            Timber.d("FirebaseDispaster using: ");
            // The "app" extra below carries this PendingIntent, built from an empty intent.
            PendingIntent myApp = PendingIntent.getBroadcast(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);

            GooglePlayJobWriter writer = new GooglePlayJobWriter();

            DefaultJobValidator val = new DefaultJobValidator(this);
            ValidationEnforcer enf = new ValidationEnforcer(val);

            Job myJob = new Job.Builder(enf)
                    // the JobService that will be called
                    .setService(MyJobService.class)
                    // uniquely identifies the job
                    .setTag("MyJobService")
                    .setRecurring(true)
                    .setReplaceCurrent(true)
                    .setLifetime(Lifetime.FOREVER)
                    .setTrigger(Trigger.executionWindow((int) TimeUnit.SECONDS.toSeconds(25), (int) TimeUnit.SECONDS.toSeconds(30)))
                    .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                    .build();

            GooglePlayReceiver.onSchedule(myJob);

            Intent startServiceIntent = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE");
            startServiceIntent.setPackage("com.google.android.gms");

            startServiceIntent.putExtra("scheduler_action", "SCHEDULE_TASK");
            startServiceIntent.putExtra("app", myApp);
            startServiceIntent.putExtra("source", 8);
            startServiceIntent.putExtra("source_version", 1);

            // The job fields are written into a copy of the extras set above, and putExtras merges
            // that copy back into the broadcast intent.
            Bundle bundle = startServiceIntent.getExtras();
            writer.writeToBundle(myJob, bundle);
            startServiceIntent.putExtras(bundle);

            sendBroadcast(startServiceIntent);

        } catch (Exception e) {

            Timber.d("FirebaseDispaster error: " + e.getMessage());

            try {
                AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

                Intent alarmIntent = new Intent(this, LockAlarmReceiver.class);
                // The fixed request code 999 returns the same PendingIntent each time, so the
                // cancel below removes any earlier alarm before a new one is set.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 999, alarmIntent, PendingIntent.FLAG_IMMUTABLE);


                // 1000 * 60 * 15 = 900000 ms, so the fallback alarm fires every 15 minutes,
                // starting immediately.
                long triggerTime = (1000 * 60 * 15);
              if ( (alarmMgr != null) ) {
                  alarmMgr.cancel(pendingIntent);
              }
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis(),
                        triggerTime,
                        pendingIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public void startActivityNowMy(Class<? extends Activity> clazz) {
        CommonUtils.startActivityOfClass(this, clazz);
    }
}
