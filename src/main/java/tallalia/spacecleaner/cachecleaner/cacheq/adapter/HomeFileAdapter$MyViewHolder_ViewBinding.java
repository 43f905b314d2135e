/*
 * Binds a file row's image and name views into HomeFileAdapter.MyViewHolder when that holder calls
 * ButterKnife.bind. unbind nulls both views and the target, so the row is no longer referenced.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class HomeFileAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public HomeFileAdapter.MyViewHolder target;

  public HomeFileAdapter$MyViewHolder_ViewBinding(HomeFileAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgfile = Utils.findRequiredViewAsType(source, R.id.imgfile, "field 'imgfile'", ImageView.class);
    target.txtfilename = Utils.findRequiredViewAsType(source, R.id.txtfilename, "field 'txtfilename'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFileAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgfile = null;
    target.txtfilename = null;
  }
}
