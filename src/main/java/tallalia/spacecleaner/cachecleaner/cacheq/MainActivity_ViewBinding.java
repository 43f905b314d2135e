/*
 * Binds MainActivity's view fields to the views in its layout and clears them again.
 * ButterKnife.bind in MainActivity.onCreate creates it by the _ViewBinding class-name convention.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Each lookup goes through findRequiredViewAsType, which throws an exception naming the field
   * when an id is missing or the view has another type, so the layout must hold all thirteen ids.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btnScan, "field 'btnScan'", Button.class);
    target.cachecard = Utils.findRequiredViewAsType(source, R.id.cachecard, "field 'cachecard'", CardView.class);
    target.imgapp = Utils.findRequiredViewAsType(source, R.id.imgapp, "field 'imgapp'", ImageView.class);
    target.laychecking = Utils.findRequiredViewAsType(source, R.id.laychecking, "field 'laychecking'", LinearLayout.class);
    target.txtnotavailable = Utils.findRequiredViewAsType(source, R.id.txtnotavailable, "field 'txtnotavailable'", TextView.class);
    target.rvCachList = Utils.findRequiredViewAsType(source, R.id.rvCachList, "field 'rvCachList'", RecyclerView.class);
    target.txtappname = Utils.findRequiredViewAsType(source, R.id.txtappname, "field 'txtappname'", TextView.class);
    // pbar, layadtop and animview are looked up into locals only, so they must exist but are not
    // kept on the activity.
    ProgressBar pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
    target.lblname = Utils.findRequiredViewAsType(source, R.id.lblname, "field 'lblname'", TextView.class);
    LinearLayout layadtop = Utils.findRequiredViewAsType(source, R.id.layadtop, "field 'layadtop'", LinearLayout.class);
    target.btncontinue = Utils.findRequiredViewAsType(source, R.id.btncontinue, "field 'btncontinue'", Button.class);
    target.continuecard = Utils.findRequiredViewAsType(source, R.id.continuecard, "field 'continuecard'", CardView.class);
    LottieAnimationView animview = Utils.findRequiredViewAsType(source, R.id.animview, "field 'animview'", LottieAnimationView.class);
  }

  /**
   * Can run only once, since a second call finds target already null and throws. It clears the ten
   * fields set by the constructor; the locals need no clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScan = null;
    target.cachecard = null;
    target.imgapp = null;
    target.laychecking = null;
    target.txtnotavailable = null;
    target.rvCachList = null;
    target.txtappname = null;
    target.lblname = null;
    target.btncontinue = null;
    target.continuecard = null;
  }
}
