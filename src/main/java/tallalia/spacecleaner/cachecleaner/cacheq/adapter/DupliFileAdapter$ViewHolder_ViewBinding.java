/*
 * ButterKnife binding that wires DupliFileAdapter's row holder to its inflated row. The
 * constructor looks the views up in the source view, and unbind clears them and may run only once.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class DupliFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DupliFileAdapter.ViewHolder target;

  public DupliFileAdapter$ViewHolder_ViewBinding(DupliFileAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks this id or the view found is not an
    // ImageView.
    target.imgfile = Utils.findRequiredViewAsType(source, R.id.imgfile, "field 'imgfile'", ImageView.class);
    TextView txtfilename = Utils.findRequiredViewAsType(source, R.id.txtfilename, "field 'txtfilename'", TextView.class);
  }

  @Override
  public void unbind() {
    DupliFileAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgfile = null;
  }
}
