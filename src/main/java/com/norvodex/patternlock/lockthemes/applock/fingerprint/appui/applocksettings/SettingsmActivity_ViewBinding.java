/*
 * Connects the settings screen's layout views to fields and click handling on SettingsmActivity.
 * The constructor looks up every view by id in the inflated source view, stores some on the
 * activity and routes the click of every button to the activity's single onClick, which must tell
 * buttons apart by the clicked view. Button views are also kept in this binding's own fields so
 * unbind can clear their listeners later. unbind reverses the work once: it nulls the activity's
 * view fields and detaches every listener, so the listeners stop holding the activity.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class SettingsmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks a binding that was already released.
   */
  public SettingsmActivity target;
  /**
   * The button views are kept here only so unbind can detach the listeners that capture the
   * activity.
   */
  public View viewBtnGift;
  public View viewBtnEnableAppLock;
  public View viewBtnChangePassword;
  public View viewBtnVisiblePattern;
  public View viewBtnChangeSecurityMail;
  public View viewBtnRateApp;
  public View viewBtnHideApplock;
  public View viewBtnShareApp;
  public View viewBtnMoreApps;
  public View viewBtnUseFingerprint;

  public SettingsmActivity_ViewBinding(SettingsmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method
    // given here, so a layout edit that drops a view fails at bind time rather than as a later
    // null.
    view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onClick'");
    // The gift button is the only one that is both stored on the activity and wired for clicks;
    // castView checks that it really is a Button.
    target.btnGift = Utils.castView(view, R.id.btn_gift, "field 'btnGift'", Button.class);
    viewBtnGift = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button in this constructor forwards to the same onClick, passing the clicked view.
        target.onClick(v);
      }
    });
    target.divGift = Utils.findRequiredView(source, R.id.divider_7, "field 'divGift'");
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
    target.rltFingerprint = Utils.findRequiredViewAsType(source, R.id.rlt_fingerprint, "field 'rltFingerprint'", RelativeLayout.class);
    target.rltGiftAction = Utils.findRequiredView(source, R.id.rlt_gift, "field 'rltGiftAction'");
    target.switchEnableAppLocked = Utils.findRequiredViewAsType(source, R.id.switch_enable, "field 'switchEnableAppLocked'", SwitchCompat.class);
    target.switchFingerPrint = Utils.findRequiredViewAsType(source, R.id.switch_use_finger_print, "field 'switchFingerPrint'", SwitchCompat.class);
    target.switchHideAppLocked = Utils.findRequiredViewAsType(source, R.id.switch_hide_applock, "field 'switchHideAppLocked'", SwitchCompat.class);
    target.switchVisiblePattern = Utils.findRequiredViewAsType(source, R.id.switch_visible_pattern, "field 'switchVisiblePattern'", SwitchCompat.class);
    target.tvCurSecuMails = Utils.findRequiredViewAsType(source, R.id.tv_current_secu_mail, "field 'tvCurSecuMails'", TextView.class);
    target.tvCurrVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvCurrVersion'", TextView.class);
    FrameLayout viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_settings, "field 'viewRoot'");
    // From here on the buttons are found only for their click handling; the activity gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.btn_enable_app_lock, "method 'onClick'");
    viewBtnEnableAppLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onClick'");
    viewBtnChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_visible_pattern, "method 'onClick'");
    viewBtnVisiblePattern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_security_mail, "method 'onClick'");
    viewBtnChangeSecurityMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate_app, "method 'onClick'");
    viewBtnRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hide_applock, "method 'onClick'");
    viewBtnHideApplock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_app, "method 'onClick'");
    viewBtnShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_apps, "method 'onClick'");
    viewBtnMoreApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_fingerprint, "method 'onClick'");
    viewBtnUseFingerprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first because the field is nulled at once, before the activity's fields
    // are cleared.
    SettingsmActivity target = this.target;
    // A second unbind finds target null and throws, so unbind must be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGift = null;
    target.divGift = null;
    target.imgGift = null;
    target.rltFingerprint = null;
    target.rltGiftAction = null;
    target.switchEnableAppLocked = null;
    target.switchFingerPrint = null;
    target.switchHideAppLocked = null;
    target.switchVisiblePattern = null;
    target.tvCurSecuMails = null;
    target.tvCurrVersion = null;
    target.viewRoot = null;

    // Each anonymous listener holds the activity, so removing it lets the activity be collected
    // even if the view outlives it.
    viewBtnGift.setOnClickListener(null);
    viewBtnGift = null;
    viewBtnEnableAppLock.setOnClickListener(null);
    viewBtnEnableAppLock = null;
    viewBtnChangePassword.setOnClickListener(null);
    viewBtnChangePassword = null;
    viewBtnVisiblePattern.setOnClickListener(null);
    viewBtnVisiblePattern = null;
    viewBtnChangeSecurityMail.setOnClickListener(null);
    viewBtnChangeSecurityMail = null;
    viewBtnRateApp.setOnClickListener(null);
    viewBtnRateApp = null;
    viewBtnHideApplock.setOnClickListener(null);
    viewBtnHideApplock = null;
    viewBtnShareApp.setOnClickListener(null);
    viewBtnShareApp = null;
    viewBtnMoreApps.setOnClickListener(null);
    viewBtnMoreApps = null;
    viewBtnUseFingerprint.setOnClickListener(null);
    viewBtnUseFingerprint = null;
  }
}
