/*
 * Binds the four views of an app-list row into HomAppsAdapter.MyViewHolder when its constructor
 * calls ButterKnife.bind. unbind nulls them and the target, so the holder stops referencing the
 * row.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class HomAppsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public HomAppsAdapter.MyViewHolder target;

  public HomAppsAdapter$MyViewHolder_ViewBinding(HomAppsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, so a
    // layout mismatch shows up when the holder is created.
    target.imgfile = Utils.findRequiredViewAsType(source, R.id.imgfile, "field 'imgfile'", ImageView.class);
    target.txtfilename = Utils.findRequiredViewAsType(source, R.id.txtfilename, "field 'txtfilename'", TextView.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.btnuninstall = Utils.findRequiredViewAsType(source, R.id.btnuninstall, "field 'btnuninstall'", Button.class);
  }

  @Override
  public void unbind() {
    HomAppsAdapter.MyViewHolder target = this.target;
    // unbind works only once, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgfile = null;
    target.txtfilename = null;
    target.txtdate = null;
    target.btnuninstall = null;
  }
}
