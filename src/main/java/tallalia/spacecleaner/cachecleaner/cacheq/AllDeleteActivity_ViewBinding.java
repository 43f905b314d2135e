/*
 * Connects the delete-all screen's layout views to fields of its activity. The constructor
 * resolves fifteen views by id, and each must exist with the stated type. Only six results are
 * stored on the target: the result list, drawer, delete button, main layout, check-all box and ad
 * container. The other nine lookups only confirm that those views exist as expected. unbind nulls
 * the six stored fields and rejects a second call, so it can run at most once per binding.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AllDeleteActivity_ViewBinding implements Unbinder {
    public AllDeleteActivity target;

    @UiThread
    public AllDeleteActivity_ViewBinding(AllDeleteActivity target, View source) {
        this.target = target;

        // Lookups run in this order, and the first missing or mistyped id stops the constructor
        // with an exception, so any target field below it stays unset.
        LinearLayout toolbarLinearLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLinearLayout, "field 'toolbarLinearLayout'", LinearLayout.class);
        Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        FrameLayout fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
        FloatingActionButton fabNF = Utils.findRequiredViewAsType(source, R.id.fabNF, "field 'fabNF'", FloatingActionButton.class);
        FloatingActionButton fabND = Utils.findRequiredViewAsType(source, R.id.fabND, "field 'fabND'", FloatingActionButton.class);
        FloatingActionMenu fabMain = Utils.findRequiredViewAsType(source, R.id.fabMain, "field 'fabMain'", FloatingActionMenu.class);
        CoordinatorLayout coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        NavigationView navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        // From here results go onto the target, so these activity fields must be non-private for
        // this class to assign them.
        target.recsearchlist = Utils.findRequiredViewAsType(source, R.id.recsearchlist, "field 'recsearchlist'", RecyclerView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.btndelete = Utils.findRequiredViewAsType(source, R.id.btndelete, "field 'btndelete'", Button.class);
        target.laymain = Utils.findRequiredViewAsType(source, R.id.laymain, "field 'laymain'", LinearLayout.class);
        target.chkbxcheckall = Utils.findRequiredViewAsType(source, R.id.chkbxcheckall, "field 'chkbxcheckall'", CheckBox.class);
        target.adcontainer = Utils.findRequiredViewAsType(source, R.id.adcontainer, "field 'adcontainer'", LinearLayout.class);
        LinearLayout layadtop = Utils.findRequiredViewAsType(source, R.id.layadtop, "field 'layadtop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllDeleteActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of quietly
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target before the view fields means the guard above catches any later
        // call, even if a field assignment below were to fail.
        this.target = null;

        target.recsearchlist = null;
        target.drawerLayout = null;
        target.btndelete = null;
        target.laymain = null;
        target.chkbxcheckall = null;
        target.adcontainer = null;
    }
}
