/*
 * Binds the views of an AppProcess screen into that object's fields from a given root view, and
 * clears those fields again on unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which checks both that the id is present and that the view has the
 * expected type.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AppProcess_ViewBinding implements Unbinder {
  /**
   * The screen whose fields get filled; it becomes null once unbind has run, which is what marks
   * this binding as cleared.
   */
  public AppProcess target;

  public AppProcess_ViewBinding(AppProcess target, View source) {
    this.target = target;

    // Looked up only so that a missing view fails the binding; not kept on the target.
    Utils.findRequiredViewAsType(source, R.id.adFrame, "field 'adFrame'", LinearLayout.class);
    target.imgapp = Utils.findRequiredViewAsType(source, R.id.imgapp, "field 'imgapp'", ImageView.class);
    target.apppackagename = Utils.findRequiredViewAsType(source, R.id.apppackagename, "field 'apppackagename'", TextView.class);
    target.layapps = Utils.findRequiredViewAsType(source, R.id.layapps, "field 'layapps'", LinearLayout.class);
    target.btnlaunch = Utils.findRequiredViewAsType(source, R.id.btnlaunch, "field 'btnlaunch'", Button.class);
    target.btnexit = Utils.findRequiredViewAsType(source, R.id.btnexit, "field 'btnexit'", Button.class);
    target.layfinished = Utils.findRequiredViewAsType(source, R.id.layfinished, "field 'layfinished'", CardView.class);
    target.reclogss = Utils.findRequiredViewAsType(source, R.id.reclogss, "field 'reclogss'", RecyclerView.class);
    Utils.findRequiredViewAsType(source, R.id.bannercontainer, "field 'bannercontainer'", LinearLayout.class);
    target.animview = Utils.findRequiredViewAsType(source, R.id.animview, "field 'animview'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    AppProcess target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are reset, so any later call to unbind fails at the check
    // above instead of running again.
    this.target = null;

    // Only the fields the constructor assigned are reset; adFrame and bannercontainer were looked
    // up but never stored.
    target.imgapp = null;
    target.apppackagename = null;
    target.layapps = null;
    target.btnlaunch = null;
    target.btnexit = null;
    target.layfinished = null;
    target.reclogss = null;
    target.animview = null;
  }
}
