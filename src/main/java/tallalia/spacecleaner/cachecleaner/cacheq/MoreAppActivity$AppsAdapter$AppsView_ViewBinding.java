/*
 * Connects an AppsView row holder's three fields to views found by id in its row layout, and
 * clears them again on unbind. The constructor needs a row view that holds all three ids, and
 * unbind may run at most once per binding.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MoreAppActivity$AppsAdapter$AppsView_ViewBinding implements Unbinder {
  public MoreAppActivity.AppsAdapter.AppsView target;

  @UiThread
  public MoreAppActivity$AppsAdapter$AppsView_ViewBinding(MoreAppActivity.AppsAdapter.AppsView target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the source view.
    target.imgbanner = Utils.findRequiredViewAsType(source, R.id.imgbanner, "field 'imgbanner'", ImageView.class);
    target.txtappname = Utils.findRequiredViewAsType(source, R.id.txtappname, "field 'txtappname'", TextView.class);
    target.laymore = Utils.findRequiredViewAsType(source, R.id.laymore, "field 'laymore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAppActivity.AppsAdapter.AppsView target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbanner = null;
    target.txtappname = null;
    target.laymore = null;
  }
}
