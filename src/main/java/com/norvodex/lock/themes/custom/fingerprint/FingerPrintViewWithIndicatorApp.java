/*
 * Shows a fingerprint unlock screen and runs one shared fingerprint scan through a static
 * FingerPrintAuthHelper, reporting results to two static listener lists. All scan state is static,
 * so every instance shares one scan, and isScanningHashCode records which instance started it.
 * startAuthFinger creates the helper on demand and starts it. The helper calls back onAuthSuccess
 * or onAuthFailed, and error code 566 restarts the scan after a delay until the try count reaches
 * its limit, then hands off to another unlock method. stopAuthFinger drops the helper, clears the
 * unlock-check listeners and resets the counters; it runs after success, at the retry limit, or on
 * detach by the owning instance.
 */
package com.norvodex.lock.themes.custom.fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.utils.AppModuleEvent;
import com.norvodex.lock.themes.utils.MyThemeAndroidUtils;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("LongLogTag")
public class FingerPrintViewWithIndicatorApp extends RelativeLayout implements FingerPrintAuthCallback {
    /**
     * Static so all instances see one scan; startAuthFinger refuses to start another while this is
     * true.
     */
    public static volatile boolean isScanning = false;
    /**
     * Identity hash of the instance that started the current scan, or -1 when none, so only that
     * instance stops it on detach.
     */
    public static volatile int isScanningHashCode = -1;
    @SuppressLint("StaticFieldLeak")
    public static FingerPrintAuthHelper sFingerPrintAuthHelper = null;
    /**
     * Counts restarts of the current scan; only stopAuthFinger resets it to 0.
     */
    public static volatile int mTryUnlockByFinger = 0;
    /**
     * Both lists are static and shared by every instance, and entries stay until their owners
     * remove them. The exception is stopAuthFinger, which empties the unlock-check list.
     */
    public static List<ItfFingerPrintListener> sItfFingerPrintListenerList = new ArrayList<>();
    public static List<CheckAuthUnlockListenerApp> sCheckAuthUnlockListenerList = new ArrayList<>();
    /**
     * Created with no looper argument, so it posts to the thread that constructs the view; used to
     * delay restarts after a failure.
     */
    public Handler mHandler = new Handler();
    public View viewContainer;
    public ImageView imvAppLocked;
    public TextView tvTitleLocked;
    public TextView tvStatusAuth;
    public ImageView imvFingerPrint;
    public Button btnBack;
    // Restarts fingerprint scanning after an unrecognized finger, up to 5 tries
    public Runnable restartAuthRunnable = new Runnable() {
        @Override
        public void run() {
            // If stopAuthFinger ran during the delay it has cleared isScanning, so a pending
            // restart does nothing.
            if (isScanning) {
                // The old helper is stopped and dropped so that startAuthFinger builds a fresh
                // one.
                if (sFingerPrintAuthHelper != null) {
                    sFingerPrintAuthHelper.stopAuth();
                    sFingerPrintAuthHelper = null;
                }
                // The count goes up before the check, so the try that brings it to
                // MAX_RETRY_AUTH_FINGER falls back to another unlock method instead of restarting;
                // stopAuthFinger then sets the count back to 0.
                mTryUnlockByFinger++;
                if (mTryUnlockByFinger >= MyThemeAndroidUtils.MAX_RETRY_AUTH_FINGER) {
                    backToOtherAuthenUnlock();
                    stopAuthFinger();
                    return;
                }
                DebugLog.loge("Restart auth finger after auth failed: " + mTryUnlockByFinger);
                // Must be cleared first, or startAuthFinger would return early as if a scan were
                // still running.
                isScanning = false;
                startAuthFinger();
            }
        }
    };
    // Hides the status message and restores the fingerprint icon
    private final Runnable hideStatusRunnable = new Runnable() {
        @Override
        public void run() {
            tvStatusAuth.setText("");
            tvStatusAuth.setVisibility(INVISIBLE);
            imvFingerPrint.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fingerprint));
        }
    };

    public FingerPrintViewWithIndicatorApp(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateLayout();
        viewContainer = findViewById(R.id.view_container);
        imvAppLocked = findViewById(R.id.imv_app_locked);
        tvTitleLocked = findViewById(R.id.tv_title_locked);

        tvStatusAuth = findViewById(R.id.tv_status_authen);
        tvStatusAuth.setVisibility(VISIBLE);

        imvFingerPrint = findViewById(R.id.imv_fingerprint);
        // The icon appears 50 ms after construction with a 250 ms fade and scale-in.
        imvFingerPrint.postDelayed(new Runnable() {
            @Override
            public void run() {
                imvFingerPrint.setVisibility(VISIBLE);
                scaleAlphaAnimation(imvFingerPrint, true, 250);
            }
        }, 50);

        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                backToOtherAuthenUnlock();
            }
        });
    }

    /**
     * Adds the listener only if it is non-null and not already present, so registering twice still
     * gives one callback per event.
     */
    public static void setOnPasswordCheckListener(CheckAuthUnlockListenerApp listener) {
        if (listener != null && !sCheckAuthUnlockListenerList.contains(listener)) {
            sCheckAuthUnlockListenerList.add(listener);
        }
    }

    public static void removePasswordCheckListener(CheckAuthUnlockListenerApp listener) {
        if (listener != null) {
            sCheckAuthUnlockListenerList.remove(listener);
        }
    }

    public static void setItfFingerPrintListener(ItfFingerPrintListener listener) {
        if (listener != null && !sItfFingerPrintListenerList.contains(listener)) {
            sItfFingerPrintListenerList.add(listener);
        }
    }

    public static void removeFingerPrintListener(ItfFingerPrintListener listener) {
        if (listener != null) {
            sItfFingerPrintListenerList.remove(listener);
        }
    }

    /**
     * Inflates into this view itself and runs from the constructor before any findViewById; the
     * landscape subclass overrides it to swap the layout.
     */
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_fingerprint_lock, this);
    }

    public View getIconAppLocked() {
        return imvAppLocked;
    }

    public void initFingerPrintAuthHelper() {
        if (Utils.isFingerprintReady(getContext())) {
            sFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(getContext(), this);
        }
    }


    public void startAuthFinger() {
        try {
            // Guards against double starts across all instances because isScanning is static.
            if (isScanning) {
                DebugLog.loge("RETURN when scanning..." + hashCode());
                return;
            }

            // The flags are set before the helper starts so a second call returns early. If
            // anything throws, including when no helper could be created because fingerprint is
            // not ready, the catch undoes them so a later call can try again.
            isScanning = true;
            isScanningHashCode = hashCode();

            tvTitleLocked.setVisibility(INVISIBLE);
            tvStatusAuth.setVisibility(INVISIBLE);
            imvFingerPrint.setVisibility(VISIBLE);
            btnBack.setVisibility(VISIBLE);

            if (sFingerPrintAuthHelper == null) {
                initFingerPrintAuthHelper();
            }
            DebugLog.loge("startAuthFinger - hashCode: " + hashCode());
            sFingerPrintAuthHelper.startAuth();
        } catch (Exception e) {
            DebugLog.loge(e);
            isScanningHashCode = -1;
            isScanning = false;
        }
    }

    public void stopAuthFinger() {
        DebugLog.loge("stopAuthFinger");
        // The helper is stopped only while a scan is flagged; the counters and the unlock-check
        // list are reset either way.
        if (sFingerPrintAuthHelper != null && isScanning) {
            sFingerPrintAuthHelper.stopAuth();
            sFingerPrintAuthHelper = null;
        }

        // Because this list is cleared here, onAuthSuccess must notify these listeners before
        // calling this method.
        if (!Utils.isEmptyList(sCheckAuthUnlockListenerList)) {
            sCheckAuthUnlockListenerList.clear();
        }
        mTryUnlockByFinger = 0;
        isScanningHashCode = -1;
        isScanning = false;
    }

    /**
     * Only notifies the fingerprint listeners and leaves the scan running, so callers that want
     * both also call stopAuthFinger.
     */
    public void backToOtherAuthenUnlock() {
        if (!Utils.isEmptyList(sItfFingerPrintListenerList)) {
            for (ItfFingerPrintListener listener : sItfFingerPrintListenerList) {
                if (listener != null) {
                    listener.onBackToOtherUnLock();
                }
            }
        }
    }

    public void setStatusAuthenText(String status) {
        // By default the message stays 2000 ms before hideStatusRunnable clears it.
        setStatusAuthenText(status, 2000);
    }

    public void setStatusAuthenText(String status, long delayMs) {
        tvStatusAuth.setText(status);
        // Animates in only when the text was hidden, so updating a message that is already shown
        // does not replay the pop-in.
        if (tvStatusAuth.getVisibility() != VISIBLE) {
            scaleAlphaAnimation(tvStatusAuth, true);
        }
        tvStatusAuth.setVisibility(VISIBLE);
        imvFingerPrint.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fingerprint));

        // Each call replaces any pending hide, so the latest message stays for its full delay.
        tvStatusAuth.removeCallbacks(hideStatusRunnable);
        tvStatusAuth.postDelayed(hideStatusRunnable, delayMs);
    }

    public void checkAndStopAuthWhenDetachedFromWindow() {
        DebugLog.loge("\nisScanningHashCode: " + isScanningHashCode + "\nhashCode: " + hashCode());
        // Any instance may call this because the state is static; the hash check lets only the
        // instance that started the scan stop it.
        if (isScanningHashCode == hashCode()) {
            stopAuthFinger();
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // The drawable goes to the inner container, not to this view; below API 16 the call is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewContainer.setBackground(background);
        }
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        DebugLog.loge("onAuthSuccess");
        // Listeners are notified before stopAuthFinger empties the unlock-check list, and the
        // event bus post comes last, after the scan state is reset.
        if (!Utils.isEmptyList(sItfFingerPrintListenerList)) {
            for (ItfFingerPrintListener listener : sItfFingerPrintListenerList) {
                if (listener != null) {
                    listener.onAuthFingerPrintSuccess();
                }
            }
        }
        if (!Utils.isEmptyList(sCheckAuthUnlockListenerList)) {
            for (CheckAuthUnlockListenerApp listenerApp : sCheckAuthUnlockListenerList) {
                if (listenerApp != null) {
                    listenerApp.onAuthenSuccess();
                }
            }
        }
        stopAuthFinger();
        EventBus.getDefault().post(AppModuleEvent.FINGER_AUTH_SUCCESS);
    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {
        DebugLog.loge("onAuthFailed - errorCode: " + errorCode);
        switch (errorCode) {
            // 566 is the only code that retries. Removing the pending restart first means
            // back-to-back failures still give a single restart 500 ms later.
            case 566:
                mHandler.removeCallbacks(restartAuthRunnable);
                mHandler.postDelayed(restartAuthRunnable, 500);
                break;
            default:
                // For other codes the fingerprint listeners, if any, decide what happens and the
                // scan state is left to them; with no listener the view stops the scan and falls
                // back itself.
                if (!Utils.isEmptyList(sItfFingerPrintListenerList)) {
                    for (ItfFingerPrintListener listener : sItfFingerPrintListenerList) {
                        if (listener != null) {
                            listener.onAuthFingerPrintFailed(errorCode, errorMessage);
                        }
                    }
                } else {
                    stopAuthFinger();
                    backToOtherAuthenUnlock();
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * These three callbacks are empty, so those conditions bring no message or fallback from this
     * view.
     */
    @Override
    public void onNoFingerPrintHardwareFound() {

    }

    @Override
    public void onNoFingerPrintRegistered() {

    }

    @Override
    public void onBelowMarshmallow() {

    }

    /**
     * Only hides; passing false does not make the icon or title visible again.
     */
    public void setAlwaysHideIconAndBtnForgotPass(boolean isHide) {
        if (isHide) {
            if (imvAppLocked != null) {
                imvAppLocked.setVisibility(INVISIBLE);
            }
            if (tvTitleLocked != null) {
                tvTitleLocked.setVisibility(INVISIBLE);
            }
        }
    }

    public void setTextBtnBack(String text) {
        btnBack.setText(text);
    }

    public void setIconLocked(Drawable drawableIcon) {
        imvAppLocked.setImageDrawable(drawableIcon);
    }

    public interface ItfFingerPrintListener {
        void onAuthFingerPrintSuccess();

        void onAuthFingerPrintFailed(int errorCode, String errorMessage);

        void onBackToOtherUnLock();
    }

    /**
     * Same as the overload below, but with a fixed 200 ms duration.
     */
    public void scaleAlphaAnimation(View view, boolean enableWithAlpha) {
        // The set shares one interpolator and pairs a fade with a scale pivoting on the view's
        // top-left corner: fade in from 80% size, or fade out while shrinking to nothing.
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = null;
        if (enableWithAlpha) {
            animation = new AlphaAnimation(0.0f, 1.0f);
            animationSet.addAnimation(animation);
            animation = new ScaleAnimation(0.8f, 1f,
                    0.8f, 1f);
        } else {
            animation = new AlphaAnimation(1.0f, 0.0f);
            animationSet.addAnimation(animation);
            animation = new ScaleAnimation(1f, 0f,
                    1f, 0f);
        }
        animationSet.addAnimation(animation);
        animationSet.setDuration(200);
        view.startAnimation(animationSet);
    }

    /**
     * Same pairing with a duration chosen by the caller, e.g. 250 ms for the icon in the
     * constructor.
     */
    public void scaleAlphaAnimation(View view, boolean enable, long durationMs) {
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = null;
        if (enable) {
            animation = new AlphaAnimation(0.0f, 1.0f);
            animationSet.addAnimation(animation);
            animation = new ScaleAnimation(0.8f, 1f,
                    0.8f, 1f);
        } else {
            animation = new AlphaAnimation(1.0f, 0.0f);
            animationSet.addAnimation(animation);
            animation = new ScaleAnimation(1f, 0f,
                    1f, 0f);
        }
        animationSet.addAnimation(animation);
        animationSet.setDuration(durationMs);
        view.startAnimation(animationSet);
    }
}
