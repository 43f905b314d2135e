/*
 * ButterKnife binding whose target is the HomAppsAdapter itself rather than a row holder. The
 * constructor checks that the source view holds the four row views with the expected types but
 * keeps them only as locals. unbind only drops the adapter reference.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class HomAppsAdapter_ViewBinding implements Unbinder {
  public HomAppsAdapter target;

  public HomAppsAdapter_ViewBinding(HomAppsAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view's class differs from the one
    // requested.
    ImageView imgfile = Utils.findRequiredViewAsType(source, R.id.imgfile, "field 'imgfile'", ImageView.class);
    TextView txtfilename = Utils.findRequiredViewAsType(source, R.id.txtfilename, "field 'txtfilename'", TextView.class);
    TextView txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    Button btnuninstall = Utils.findRequiredViewAsType(source, R.id.btnuninstall, "field 'btnuninstall'", Button.class);
  }

  @Override
  public void unbind() {
    HomAppsAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
