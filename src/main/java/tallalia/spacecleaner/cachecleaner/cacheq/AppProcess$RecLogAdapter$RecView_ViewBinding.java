/*
 * Binds the logo image and name text of one row in the app-process log list to its view holder.
 * Each row view must contain both ids with matching types, or the constructor throws. unbind nulls
 * both fields and works only once.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppProcess$RecLogAdapter$RecView_ViewBinding implements Unbinder {
    public AppProcess.RecLogAdapter.RecView target;

    @UiThread
    public AppProcess$RecLogAdapter$RecView_ViewBinding(AppProcess.RecLogAdapter.RecView target, View source) {
        this.target = target;

        target.imglogo = Utils.findRequiredViewAsType(source, R.id.imglogo, "field 'imglogo'", ImageView.class);
        target.txtnamesave = Utils.findRequiredViewAsType(source, R.id.txtnamesave, "field 'txtnamesave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppProcess.RecLogAdapter.RecView target = this.target;
        if (target == null) {
            // target was set to null by the first unbind, so a repeated call ends here with an
            // exception.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imglogo = null;
        target.txtnamesave = null;
    }
}
