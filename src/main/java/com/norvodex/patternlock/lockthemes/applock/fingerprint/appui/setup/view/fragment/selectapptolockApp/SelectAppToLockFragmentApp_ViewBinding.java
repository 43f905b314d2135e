/*
 * Connects the fragment's view fields to its inflated layout and sends taps on the call-to-action
 * view to the fragment's onClick. unbind undoes both steps and can run only once.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.selectapptolockApp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyEmptyRecyclerView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class SelectAppToLockFragmentApp_ViewBinding implements Unbinder {
  public SelectAppToLockFragmentApp target;

  public View viewCallToAction;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent or the view has the
   * wrong type, so a layout without these ids fails at bind time rather than later.
   */
  @UiThread
  public SelectAppToLockFragmentApp_ViewBinding(final SelectAppToLockFragmentApp target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_done_button, "field 'btnDone'");
    target.emptyView = Utils.findRequiredView(source, R.id.tv_no_result_search, "field 'emptyView'");
    target.rvAllApps = Utils.findRequiredViewAsType(source, R.id.rv_all_apps, "field 'rvAllApps'", MyEmptyRecyclerView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.ad_call_to_action, "method 'onClick'");
    viewCallToAction = view;
    // DebouncingOnClickListener drops further clicks until the one already handled has finished,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fragment's view fields and removes the click listener so nothing from the old view
   * is held. The target check turns a second call into an exception.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectAppToLockFragmentApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rvAllApps = null;
    target.viewRoot = null;

    viewCallToAction.setOnClickListener(null);
    viewCallToAction = null;
  }
}
