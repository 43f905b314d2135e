/*
 * Binds the settings screen's views onto fields of MyAppSettingsActivity and routes their clicks
 * to its handler methods, following ButterKnife's Unbinder contract. The constructor looks up each
 * view by resource id in the source tree and stores typed references on the target. For each
 * clickable row it also keeps the raw View in a field of this class so that unbind can detach the
 * listener later. unbind is meant to run once: afterwards the target, its bound fields and the
 * stored views are all null, and a second call throws. The constructor needs an inflated layout
 * that holds every id, because every lookup is required.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.flavor.applock_and_vault;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer.AppNavigationItem;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Holds the target and the clickable row views from construction until unbind.
 */
public class MyAppSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is how a repeated unbind is
     * detected.
     */
    public MyAppSettingsActivity target;

    /**
     * Raw views kept only so unbind can clear their click listeners, one field for each of the
     * twelve clickable rows.
     */
    public View itemAutoLockTimeOutView;
    public View itemAskLockNewAppView;
    public View itemChangePassView;
    public View itemEnableApplockView;
    public View itemLockIncomingCallView;
    public View itemPreventUninstallView;
    public View itemRateView;
    public View itemShowSystemAppsView;
    public View itemUseFingerPrintView;
    public View itemVisiblePatternView;
    public View itemMoreAppView;
    public View itemShareView;

    /**
     * findRequiredView throws when the id is missing, naming the field or method from its
     * description string, and castView throws when the view is of another class, so a layout
     * change fails here rather than as a later null.
     */
    public MyAppSettingsActivity_ViewBinding(final MyAppSettingsActivity target, View source) {
        this.target = target;

        View view;
        // The banner container is only looked up, it is not kept on the target
        view = Utils.findRequiredView(source, R.id.view_banner_ads_bottom, "field 'adsBottom'");
        Utils.castView(view, R.id.view_banner_ads_bottom, "field 'adsBottom'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp' and method 'handleSwitchAskingLockNewApp'");
        target.itemAskLockNewApp = Utils.castView(view, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp'", AppNavigationItem.class);
        itemAskLockNewAppView = view;
        // ButterKnife's debouncing listener ignores further clicks, on this view or any other
        // debounced view, until the current click has been handled on the main thread, so a burst
        // of taps calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleSwitchAskingLockNewApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_enable_applock, "field 'itemEnableApplock' and method 'handleSwitchEnableApplock'");
        target.itemEnableApplock = Utils.castView(view, R.id.item_enable_applock, "field 'itemEnableApplock'", AppNavigationItem.class);
        itemEnableApplockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleSwitchEnableApplock();
            }
        });
        // These two rows are bound as fields only: no listener is attached, so no raw view is kept
        // for them.
        view = Utils.findRequiredView(source, R.id.item_hide_myself, "field 'itemHideMyself'");
        target.itemHideMyself = Utils.castView(view, R.id.item_hide_myself, "field 'itemHideMyself'", AppNavigationItem.class);
        view = Utils.findRequiredView(source, R.id.item_intruder_manager, "field 'itemIntruderManager'");
        target.itemIntruderManager = Utils.castView(view, R.id.item_intruder_manager, "field 'itemIntruderManager'", AppNavigationItem.class);
        view = Utils.findRequiredView(source, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall' and method 'lockInCommingCall'");
        target.itemLockIncomingCall = Utils.castView(view, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall'", AppNavigationItem.class);
        itemLockIncomingCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lockInCommingCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_prevent_uninstall, "field 'itemPreventUninstall' and method 'handleClickPreventUninstall'");
        target.itemPreventUninstall = Utils.castView(view, R.id.item_prevent_uninstall, "field 'itemPreventUninstall'", AppNavigationItem.class);
        itemPreventUninstallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickPreventUninstall();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_rate, "field 'itemRate' and method 'rateApp'");
        target.itemRate = Utils.castView(view, R.id.item_rate, "field 'itemRate'", AppNavigationItem.class);
        itemRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rateApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_show_system_apps, "field 'itemShowSystemApps' and method 'handleShowHideSystemApp'");
        target.itemShowSystemApps = Utils.castView(view, R.id.item_show_system_apps, "field 'itemShowSystemApps'", AppNavigationItem.class);
        itemShowSystemAppsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleShowHideSystemApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_use_finger_print, "field 'itemUseFingerPrint' and method 'handleClickFinger'");
        target.itemUseFingerPrint = Utils.castView(view, R.id.item_use_finger_print, "field 'itemUseFingerPrint'", AppNavigationItem.class);
        itemUseFingerPrintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClickFinger();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_visible_pattern, "field 'itemVisiblePattern' and method 'visiblePattern'");
        target.itemVisiblePattern = Utils.castView(view, R.id.item_visible_pattern, "field 'itemVisiblePattern'", AppNavigationItem.class);
        itemVisiblePatternView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.visiblePattern();
            }
        });
        // The toolbar and the version text are also field-only bindings with no click handling.
        view = Utils.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
        target.mToolbar = Utils.castView(view, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // The last four rows are click-only: the target gets no field for them, so the raw view
        // held here is the only reference that unbind can clear.
        view = Utils.findRequiredView(source, R.id.item_change_pass, "method 'changePassword'");
        itemChangePassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePassword();
            }
        });

        view = Utils.findRequiredView(source, R.id.item_auto_lock_time_out, "method 'handleSetAutoLockTimeOut'");
        itemAutoLockTimeOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleSetAutoLockTimeOut();
            }
        });

        view = Utils.findRequiredView(source, R.id.item_more_app, "method 'moreApp'");
        itemMoreAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreApp();
            }
        });

        view = Utils.findRequiredView(source, R.id.item_share, "method 'shareApp'");
        itemShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareApp();
            }
        });

    }

    /**
     * Reads target into a local before clearing the field, so the activity's fields can still be
     * nulled while any later unbind sees null and throws.
     */
    @Override
    public void unbind() {
        MyAppSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else, so even if a later step fails, a second unbind still
        // reports the bindings as cleared.
        this.target = null;

        target.itemAskLockNewApp = null;
        target.itemEnableApplock = null;
        target.itemHideMyself = null;
        target.itemIntruderManager = null;
        target.itemLockIncomingCall = null;
        target.itemPreventUninstall = null;
        target.itemRate = null;
        target.itemShowSystemApps = null;
        target.itemUseFingerPrint = null;
        target.itemVisiblePattern = null;
        target.mToolbar = null;
        target.tvVersion = null;

        // Each anonymous listener captured the target, so removing it stops clicks from reaching
        // the activity after unbind and stops the views from keeping it reachable.
        itemAutoLockTimeOutView.setOnClickListener(null);
        itemAutoLockTimeOutView = null;

        itemAskLockNewAppView.setOnClickListener(null);
        itemAskLockNewAppView = null;
        itemEnableApplockView.setOnClickListener(null);
        itemEnableApplockView = null;
        itemLockIncomingCallView.setOnClickListener(null);
        itemLockIncomingCallView = null;
        itemPreventUninstallView.setOnClickListener(null);
        itemPreventUninstallView = null;
        itemRateView.setOnClickListener(null);
        itemRateView = null;
        itemShowSystemAppsView.setOnClickListener(null);
        itemShowSystemAppsView = null;
        itemUseFingerPrintView.setOnClickListener(null);
        itemUseFingerPrintView = null;
        itemVisiblePatternView.setOnClickListener(null);
        itemVisiblePatternView = null;

        itemChangePassView.setOnClickListener(null);
        itemChangePassView = null;

        itemMoreAppView.setOnClickListener(null);
        itemMoreAppView = null;

        itemShareView.setOnClickListener(null);
        itemShareView = null;
    }
}
