/*
 * Connects FileManagerHome's view fields to its inflated layout; ButterKnife.bind finds this class
 * from the activity's class name. The constructor looks up each id in source and stores the view
 * on the activity or holds it in a local, and unbind clears the stored fields.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class FileManagerHome_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind so later calls can detect that unbinding
   * already ran.
   */
  public FileManagerHome target;

  public FileManagerHome_ViewBinding(FileManagerHome target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain every id here, including those kept only in locals.
    FragmentContainerView fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FragmentContainerView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
    LottieAnimationView animview = Utils.findRequiredViewAsType(source, R.id.animview, "field 'animview'", LottieAnimationView.class);
    target.imgwhatsnewlay = Utils.findRequiredViewAsType(source, R.id.imgwhatsnewlay, "field 'imgwhatsnewlay'", LinearLayout.class);
    LottieAnimationView animviewm = Utils.findRequiredViewAsType(source, R.id.animviewm, "field 'animviewm'", LottieAnimationView.class);
    TextView txtwhm = Utils.findRequiredViewAsType(source, R.id.txtwhm, "field 'txtwhm'", TextView.class);
    LinearLayout imgwhatslocklay = Utils.findRequiredViewAsType(source, R.id.imgwhatslocklay, "field 'imgwhatslocklay'", LinearLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.laytoolbar = Utils.findRequiredViewAsType(source, R.id.laytoolbar, "field 'laytoolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FileManagerHome target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to views from the unbound layout.
    target.bottomNavigationView = null;
    target.imgwhatsnewlay = null;
    target.navView = null;
    target.drawerLayout = null;
    target.laytoolbar = null;
  }
}
