/*
 * Binds the theme store activity's views into its fields with ButterKnife's lookup helpers, which
 * throw when a required id is missing from the inflated layout. The constructor does all lookups
 * at once, and unbind releases the stored references. After the first unbind, a second call is
 * rejected.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.theme.themestore;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class ThemeLockStoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; setting it to null is how unbind detects that the bindings
   * were already cleared.
   */
  public ThemeLockStoreActivity target;

  public ThemeLockStoreActivity_ViewBinding(ThemeLockStoreActivity target, View source) {
    this.target = target;

    // Looked up only to verify that the views exist; the activity keeps no reference to them.
    Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
    // Only these two buttons, the backgrounds list, the banner frame and the root view are stored
    // on the activity, so only they need clearing later.
    target.btnchangepasscode = Utils.findRequiredViewAsType(source, R.id.btnchangepasscode, "field 'btnchangepasscode'", Button.class);
    target.btnchangepattern = Utils.findRequiredViewAsType(source, R.id.btnchangepattern, "field 'btnchangepattern'", Button.class);
    target.laybackgrounds = Utils.findRequiredViewAsType(source, R.id.laybackgrounds, "field 'laybackgrounds'", RecyclerView.class);
    Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    // The root is fetched as a plain View with no type cast, so any view type with the
    // activity_theme_store id is accepted.
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_theme_store, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    ThemeLockStoreActivity target = this.target;
    // A repeated call finds target null, because the first call set it to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Exactly the five fields the constructor assigned are reset; the views that were only looked
    // up left no references behind.
    target.btnchangepasscode = null;
    target.btnchangepattern = null;
    target.laybackgrounds = null;
    target.viewBannerAdsBottom = null;
    target.viewRoot = null;
  }
}
