/*
 * Links MyStartActivity's two button fields to the views with ids btnclear and btnfilemanager, and
 * nulls both on unbind so the activity no longer holds them.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MyStartActivity_ViewBinding implements Unbinder {
  public MyStartActivity target;

  @UiThread
  public MyStartActivity_ViewBinding(MyStartActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the source view.
    target.btnclear = Utils.findRequiredViewAsType(source, R.id.btnclear, "field 'btnclear'", Button.class);
    target.btnfilemanager = Utils.findRequiredViewAsType(source, R.id.btnfilemanager, "field 'btnfilemanager'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStartActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnclear = null;
    target.btnfilemanager = null;
  }
}
