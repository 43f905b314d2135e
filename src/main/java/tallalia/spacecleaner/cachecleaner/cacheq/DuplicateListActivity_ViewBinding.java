/*
 * Looks up the duplicate-list screen's views in a given root view, stores the ones it needs on a
 * DuplicateListActivity, and lets them be released once. The constructor does every lookup at
 * once, so each of these ids must exist in the layout with the stated class. unbind later nulls
 * the same fields so the activity stops holding its views. Butter Knife's Unbinder contract ties
 * the two together: bind once, then unbind once.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.R;

public class DuplicateListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; the null check in unbind relies on this
     * to detect a repeated call.
     */
    public DuplicateListActivity target;

    /**
     * Each findRequiredViewAsType call throws if the id is missing from source or the view is not
     * of the given class, and names the field in its message, so a layout change can make the
     * whole binding fail.
     */
    public DuplicateListActivity_ViewBinding(DuplicateListActivity target, View source) {
        this.target = target;
        // This id is resolved through the imported R class, while the lookups below use the app's
        // R by its full name.
        target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
        target.noDataTextview = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.noData_textview, "field 'noDataTextview'", TextView.class);
        TextView textView = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.textView, "field 'textView'", TextView.class);
        target.deleteTextview = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.delete_textview, "field 'deleteTextview'", TextView.class);
        ConstraintLayout constraintLayout = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.delete_layout, "field 'deleteLayout'", ConstraintLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.cardView, "field 'cardView'", CardView.class);
        target.backArrow = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.back_arrow, "field 'backArrow'", ImageButton.class);
        target.textviewFileType = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.textview_fileType, "field 'textviewFileType'", TextView.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.adcontainer = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.adcontainer, "field 'adcontainer'", LinearLayout.class);
        LinearLayout linearLayout = Utils.findRequiredViewAsType(source, tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R.id.layadtop, "field 'layadtop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        DuplicateListActivity target = this.target;
        if (target != null) {
            // Clearing the field first means a second unbind finds null and reaches the exception
            // below.
            this.target = null;
            target.progressCircular = null;
            target.noDataTextview = null;
            target.deleteTextview = null;
            target.cardView = null;
            target.backArrow = null;
            target.textviewFileType = null;
            target.constraintLayout = null;
            target.recyclerview = null;
            target.adcontainer = null;
            return;
        }
        // Reached only when unbind runs after an earlier unbind on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
