/*
 * Binds the language-picker activity's views from its inflated layout and later releases them. The
 * constructor looks up three views by id and type but keeps only the spinner and the done button
 * on the target. unbind clears those two fields and works once per binding.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class ActivityLanguageSet_ViewBinding implements Unbinder {
    public ActivityLanguageSet target;

    @UiThread
    public ActivityLanguageSet_ViewBinding(ActivityLanguageSet target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, so the
        // layout must hold all three views.
        target.spinnerlanguage = Utils.findRequiredViewAsType(source, R.id.spinnerlanguage, "field 'spinnerlanguage'", Spinner.class);
        TextView txtwelcome = Utils.findRequiredViewAsType(source, R.id.txtwelcome, "field 'txtwelcome'", TextView.class);
        target.btndone = Utils.findRequiredViewAsType(source, R.id.btndone, "field 'btndone'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityLanguageSet target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.spinnerlanguage = null;
        target.btndone = null;
    }
}
