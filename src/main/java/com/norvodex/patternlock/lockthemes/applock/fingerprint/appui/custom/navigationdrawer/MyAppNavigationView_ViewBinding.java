/*
 * Wires the drawer's twenty clickable rows and two plain views into a navigation container, and
 * tears that wiring down again. The constructor looks up each row by id and type-checks it as a
 * row. It stores twelve of the rows on the target and keeps all twenty in this object, so their
 * click listeners can be removed later. Every row sends clicks through a debouncing listener to
 * the single target.onViewClicked method. unbind reverses this once: it nulls the target's fields,
 * detaches each listener, and refuses a second call.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.navigationdrawer;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyAppNavigationView_ViewBinding implements Unbinder {
    /**
     * This is held only until unbind and is null afterwards; unbind checks it to reject a repeated
     * call.
     */
    public MyAppNavigationView target;
    /**
     * Each row's view is kept here, separately from the target's fields, because eight rows are
     * never stored on the target but still need their listener removed in unbind.
     */
    public View viewAskLockNewApp;
    public View viewAutoLockTimeOut;
    public View viewChangePass;
    public View viewEnableApplock;
    public View viewBlockNotification;
    public View viewGetProVersion;
    public View viewHideMyself;
    public View viewIntruderManager;
    public View viewIntruderSelfie;
    public View viewLockIncomingCall;
    public View viewMoreApp;
    public View viewPreventUninstall;
    public View viewChangeIcon;
    public View viewPrivatePhoto;
    public View viewPrivateVideo;
    public View viewRate;
    public View viewShare;
    public View viewShowSystemApps;
    public View viewUseFingerPrint;
    public View viewVisiblePattern;

    /**
     * Every id below must exist in source and be a row view. A missing or mistyped one throws
     * here, so the layout has to contain all of them.
     */
    public MyAppNavigationView_ViewBinding(final MyAppNavigationView target, View source) {
        this.target = target;
        // One local is reused for every lookup, and each value is copied into its own field before
        // the next lookup overwrites it.
        View view;
        // The description string only feeds the library's error message when the id is missing; it
        // names the field and the handler that needed the view.
        view = Utils.findRequiredView(source, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp' and method 'onViewClicked'");
        // castView checks the type and returns the same view, typed as a row, for the target
        // field.
        target.itemAskLockNewApp = Utils.castView(view, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp'", AppNavigationItem.class);
        viewAskLockNewApp = view;
        // The debouncing listener drops a click that follows another one too quickly, so a double
        // tap does not trigger the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the single handler can tell which row was
                // tapped. For example, a tap on the rate row reaches onViewClicked with that row's
                // view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_auto_lock_time_out, "field 'itemAutoLockTimeOut' and method 'onViewClicked'");
        target.itemAutoLockTimeOut = Utils.castView(view, R.id.item_auto_lock_time_out, "field 'itemAutoLockTimeOut'", AppNavigationItem.class);
        viewAutoLockTimeOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_change_pass, "field 'itemChangePass' and method 'onViewClicked'");
        // This row is cast only to verify its type; the result is not assigned, so the target gets
        // no reference. Only viewChangePass and the listener keep the view.
        Utils.castView(view, R.id.item_change_pass, "field 'itemChangePass'", AppNavigationItem.class);
        viewChangePass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_enable_applock, "field 'itemEnableApplock' and method 'onViewClicked'");
        // This row is stored on the target, so the target holds its own reference alongside the
        // binding's copy.
        target.itemEnableApplock = Utils.castView(view, R.id.item_enable_applock, "field 'itemEnableApplock'", AppNavigationItem.class);
        viewEnableApplock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_block_notification, "field 'itemBlockNotification' and method 'onViewClicked'");
        // This follows the same cast-only pattern: the row is type-checked and wired for clicks
        // but not stored on the target.
        Utils.castView(view, R.id.item_block_notification, "field 'itemBlockNotification'", AppNavigationItem.class);
        viewBlockNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_getpro, "field 'itemGetProVersion' and method 'onViewClicked'");
        // This row is also cast-only, but it still reports clicks through onViewClicked.
        Utils.castView(view, R.id.item_getpro, "field 'itemGetProVersion'", AppNavigationItem.class);
        viewGetProVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_hide_myself, "field 'itemHideMyself' and method 'onViewClicked'");
        target.itemHideMyself = Utils.castView(view, R.id.item_hide_myself, "field 'itemHideMyself'", AppNavigationItem.class);
        viewHideMyself = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_intruder_manager, "field 'itemIntruderManager' and method 'onViewClicked'");
        // The intruder rows follow the stored pattern, and each keeps both a target field and a
        // binding field.
        target.itemIntruderManager = Utils.castView(view, R.id.item_intruder_manager, "field 'itemIntruderManager'", AppNavigationItem.class);
        viewIntruderManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_intruder_selfie, "field 'itemIntruderSelfie' and method 'onViewClicked'");
        target.itemIntruderSelfie = Utils.castView(view, R.id.item_intruder_selfie, "field 'itemIntruderSelfie'", AppNavigationItem.class);
        viewIntruderSelfie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id must match the layout resource name exactly as written, because the lookup uses
        // the generated id.
        view = Utils.findRequiredView(source, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall' and method 'onViewClicked'");
        target.itemLockIncomingCall = Utils.castView(view, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall'", AppNavigationItem.class);
        viewLockIncomingCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_more_app, "field 'itemMoreApp' and method 'onViewClicked'");
        Utils.castView(view, R.id.item_more_app, "field 'itemMoreApp'", AppNavigationItem.class);
        viewMoreApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_prevent_uninstall, "field 'itemPreventUninstall' and method 'onViewClicked'");
        target.itemPreventUninstall = Utils.castView(view, R.id.item_prevent_uninstall, "field 'itemPreventUninstall'", AppNavigationItem.class);
        viewPreventUninstall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_change_icon, "field 'itemchangeicon' and method 'onViewClicked'");
        Utils.castView(view, R.id.item_change_icon, "field 'itemchangeicon'", AppNavigationItem.class);
        viewChangeIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_private_photo, "field 'itemPrivatePhoto' and method 'onViewClicked'");
        // The photo and video rows are both cast-only, so afterwards they are reachable only
        // through their click handling and the binding fields.
        Utils.castView(view, R.id.item_private_photo, "field 'itemPrivatePhoto'", AppNavigationItem.class);
        viewPrivatePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_private_video, "field 'itemPrivateVideo' and method 'onViewClicked'");
        Utils.castView(view, R.id.item_private_video, "field 'itemPrivateVideo'", AppNavigationItem.class);
        viewPrivateVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_rate, "field 'itemRate' and method 'onViewClicked'");
        // Unlike the share row below, this row is stored on the target, so the target holds a
        // reference to it.
        target.itemRate = Utils.castView(view, R.id.item_rate, "field 'itemRate'", AppNavigationItem.class);
        viewRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_share, "field 'itemShare' and method 'onViewClicked'");
        Utils.castView(view, R.id.item_share, "field 'itemShare'", AppNavigationItem.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_show_system_apps, "field 'itemShowSystemApps' and method 'onViewClicked'");
        // This row is stored like the rows above. Each stored row is cleared twice in unbind: once
        // on the target and once in this object.
        target.itemShowSystemApps = Utils.castView(view, R.id.item_show_system_apps, "field 'itemShowSystemApps'", AppNavigationItem.class);
        viewShowSystemApps = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_use_finger_print, "field 'itemUseFingerPrint' and method 'onViewClicked'");
        target.itemUseFingerPrint = Utils.castView(view, R.id.item_use_finger_print, "field 'itemUseFingerPrint'", AppNavigationItem.class);
        viewUseFingerPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_visible_pattern, "field 'itemVisiblePattern' and method 'onViewClicked'");
        target.itemVisiblePattern = Utils.castView(view, R.id.item_visible_pattern, "field 'itemVisiblePattern'", AppNavigationItem.class);
        viewVisiblePattern = view;
        // This is the last row; after it, the two non-clickable views are bound without listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout's scroll view carries the id scrollView.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // tvVersion and scrollView get no listener, so unbind only nulls them.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    /**
     * Undoes the constructor in one pass: first the target's fields, then every stored row view's
     * listener. It must follow a constructor that completed, because each view field is
     * dereferenced without a null check.
     */
    @Override
    public void unbind() {
        // Reading into a local lets the field be nulled first, so a second call sees null and
        // throws.
        MyAppNavigationView target = this.target;
        if (target != null) {
            this.target = null;
            // Only the twelve rows and two views that the constructor assigned on the target are
            // cleared here; the eight cast-only rows were never stored there.
            target.itemAskLockNewApp = null;
            target.itemAutoLockTimeOut = null;
            target.itemEnableApplock = null;
            target.itemHideMyself = null;
            target.itemIntruderManager = null;
            target.itemIntruderSelfie = null;
            target.itemLockIncomingCall = null;
            target.itemPreventUninstall = null;
            target.itemRate = null;
            target.itemShowSystemApps = null;
            target.itemUseFingerPrint = null;
            target.itemVisiblePattern = null;
            target.scrollView = null;
            target.tvVersion = null;
            // Detaching the listener stops the row from calling target.onViewClicked after the
            // binding is gone. The field is nulled right after, so this object no longer holds the
            // view.
            this.viewAskLockNewApp.setOnClickListener(null);
            this.viewAskLockNewApp = null;
            this.viewAutoLockTimeOut.setOnClickListener(null);
            this.viewAutoLockTimeOut = null;
            this.viewChangePass.setOnClickListener(null);
            this.viewChangePass = null;
            this.viewEnableApplock.setOnClickListener(null);
            this.viewEnableApplock = null;
            // The cast-only rows are detached the same way, which works only because their views
            // were kept in this object.
            this.viewBlockNotification.setOnClickListener(null);
            this.viewBlockNotification = null;
            this.viewGetProVersion.setOnClickListener(null);
            this.viewGetProVersion = null;
            this.viewHideMyself.setOnClickListener(null);
            this.viewHideMyself = null;
            this.viewIntruderManager.setOnClickListener(null);
            this.viewIntruderManager = null;
            this.viewIntruderSelfie.setOnClickListener(null);
            this.viewIntruderSelfie = null;
            this.viewLockIncomingCall.setOnClickListener(null);
            this.viewLockIncomingCall = null;
            this.viewMoreApp.setOnClickListener(null);
            this.viewMoreApp = null;
            this.viewPreventUninstall.setOnClickListener(null);
            this.viewPreventUninstall = null;
            this.viewChangeIcon.setOnClickListener(null);
            this.viewChangeIcon = null;
            this.viewPrivatePhoto.setOnClickListener(null);
            this.viewPrivatePhoto = null;
            this.viewPrivateVideo.setOnClickListener(null);
            this.viewPrivateVideo = null;
            this.viewRate.setOnClickListener(null);
            this.viewRate = null;
            this.viewShare.setOnClickListener(null);
            this.viewShare = null;
            this.viewShowSystemApps.setOnClickListener(null);
            this.viewShowSystemApps = null;
            this.viewUseFingerPrint.setOnClickListener(null);
            this.viewUseFingerPrint = null;
            // This is the twentieth and last row. The rows handled here must match the
            // constructor's lookups, or a listener stays attached.
            this.viewVisiblePattern.setOnClickListener(null);
            this.viewVisiblePattern = null;
            return;
        }
        // This is reached only when target is already null, which happens on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
