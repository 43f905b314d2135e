/*
 * Binds views of the Main3Activity layout from a root view and frees them again. The constructor
 * looks up every listed id, each of which must exist with the given class. It assigns six of the
 * results to fields on the activity: the search list, drawer, delete button, main layout,
 * check-all box and ad container. unbind nulls those same six fields once, and a second call
 * throws, following Butter Knife's Unbinder contract.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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

public class Main3Activity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and the first unbind and is null afterwards, which unbind
     * uses to reject repeated calls.
     */
    public Main3Activity target;

    /**
     * A missing id or a mismatched view class makes findRequiredViewAsType throw and name the
     * field, so a failure partway through leaves the activity partly bound.
     */
    public Main3Activity_ViewBinding(Main3Activity target, View source) {
        this.target = target;
        LinearLayout linearLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLinearLayout, "field 'toolbarLinearLayout'", LinearLayout.class);
        Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        FrameLayout frameLayout = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
        FloatingActionButton floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fabNF, "field 'fabNF'", FloatingActionButton.class);
        FloatingActionButton floatingActionButton2 = Utils.findRequiredViewAsType(source, R.id.fabND, "field 'fabND'", FloatingActionButton.class);
        FloatingActionMenu floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.fabMain, "field 'fabMain'", FloatingActionMenu.class);
        CoordinatorLayout coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        NavigationView navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        // These six assignments are the fields that unbind later clears, so the two sets must stay
        // matched when a binding is added or removed.
        target.recsearchlist = Utils.findRequiredViewAsType(source, R.id.recsearchlist, "field 'recsearchlist'", RecyclerView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.btndelete = Utils.findRequiredViewAsType(source, R.id.btndelete, "field 'btndelete'", Button.class);
        target.laymain = Utils.findRequiredViewAsType(source, R.id.laymain, "field 'laymain'", LinearLayout.class);
        target.chkbxcheckall = Utils.findRequiredViewAsType(source, R.id.chkbxcheckall, "field 'chkbxcheckall'", CheckBox.class);
        target.adcontainer = Utils.findRequiredViewAsType(source, R.id.adcontainer, "field 'adcontainer'", LinearLayout.class);
        LinearLayout linearLayout2 = Utils.findRequiredViewAsType(source, R.id.layadtop, "field 'layadtop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taken into a local so the field can be nulled before the views are cleared.
        Main3Activity target = this.target;
        if (target != null) {
            // Nulling the field first turns any later unbind into the exception below.
            this.target = null;
            target.recsearchlist = null;
            target.drawerLayout = null;
            target.btndelete = null;
            target.laymain = null;
            target.chkbxcheckall = null;
            target.adcontainer = null;
            return;
        }
        // Signals that this binding has already been unbound.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
