/*
 * Connects MoreAppActivity's list field to the RecyclerView with id recmoreapplist and nulls it on
 * unbind. Calling unbind a second time throws.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MoreAppActivity_ViewBinding implements Unbinder {
  public MoreAppActivity target;

  @UiThread
  public MoreAppActivity_ViewBinding(MoreAppActivity target, View source) {
    this.target = target;

    // Fails if the source view lacks this id, so the activity's layout must include it.
    target.recmoreapplist = Utils.findRequiredViewAsType(source, R.id.recmoreapplist, "field 'recmoreapplist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recmoreapplist = null;
  }
}
