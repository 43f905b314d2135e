/*
 * Shows a full-screen overlay window as soon as the service is created and takes it down when the
 * service stops. onCreate inflates the layout, adds it through the WindowManager, hides the system
 * bars and then wires the unlock button in a posted task. Any failure along the way calls
 * forceUnLock, which stops the service, and onDestroy then removes the overlay. Binding to the
 * service is not supported.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.test;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyLockmViewServiceTest extends Service {
    /**
     * Both fields are set in onCreate and read again in onDestroy, so the view removed there is
     * the same one that was added.
     */
    public WindowManager windowManager;
    public View lockView;

    public MyLockmViewServiceTest() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Stopping the service leads to onDestroy, which removes the overlay; the button click and
     * every caught error exit this way.
     */
    public void forceUnLock() {
        stopSelf();
    }

    /**
     * Overlay windows (TYPE_PHONE before O) need the draw-over-other-apps permission. If addView throws, onCreate
     * catches it and stops the service.
     */
    public void addLockView() {
        // MATCH_PARENT in both directions together with FLAG_FULLSCREEN makes the window cover the
        // whole display, and TRANSLUCENT lets the layout use transparency.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager.addView(lockView, params);
    }

    public void setupUnlockButton() {
        // The button is looked up in the inflated root; if btn_unlock is absent this throws, and
        // the posted task in onCreate catches that and stops the service.
        lockView.findViewById(R.id.btn_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forceUnLock();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The parent is null because the view becomes the root of its own window; its layout
        // params come from addLockView instead.
        lockView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.lock_view_service_test,null);
        try {
            addLockView();
            // The flags are applied only after addView has succeeded, so a failed add skips them
            // and goes straight to forceUnLock.
            lockView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Posting defers the button setup to a later pass of the main thread's message loop,
            // after this onCreate has returned.
            lockView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        setupUnlockButton();
                    } catch (Exception e) {
                        forceUnLock();
                    }
                }
            });
        } catch (Exception e) {
            forceUnLock();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeView throws when the view was never attached, for example after addLockView
        // failed, so the exception is swallowed to let shutdown finish.
        try {
            if (lockView != null && windowManager != null) {
                windowManager.removeView(lockView);
            }
        } catch (Exception e) {

        }

        super.onDestroy();
    }
}
