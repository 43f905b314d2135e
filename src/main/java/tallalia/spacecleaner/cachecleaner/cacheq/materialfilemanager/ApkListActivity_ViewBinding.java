/*
 * ButterKnife binding for ApkListActivity: the constructor looks up views in source by id and
 * stores them in the activity's fields, and unbind clears those fields.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class ApkListActivity_ViewBinding implements Unbinder {
    public ApkListActivity target;

    @UiThread
    public ApkListActivity_ViewBinding(ApkListActivity target, View source) {
        this.target = target;

        target.recapkmainlist = Utils.findRequiredViewAsType(source, R.id.recapkmainlist, "field 'recapkmainlist'", RecyclerView.class);
        // Each findRequiredViewAsType call throws if the id is missing or holds a view of another
        // type, so the layout must contain txttop as a TextView and layadtop as a LinearLayout.
        View view = Utils.findRequiredViewAsType(source, R.id.txttop, "field 'txttop'", TextView.class);
        target.adcontainer = Utils.findRequiredViewAsType(source, R.id.adcontainer, "field 'adcontainer'", LinearLayout.class);
        LinearLayout layadtop = Utils.findRequiredViewAsType(source, R.id.layadtop, "field 'layadtop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ApkListActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recapkmainlist = null;
        target.adcontainer = null;
    }
}
