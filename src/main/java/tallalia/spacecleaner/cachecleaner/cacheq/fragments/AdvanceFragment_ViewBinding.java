/*
 * Binds the views of an AdvanceFragment layout to the fragment's fields and later clears them. The
 * constructor looks up each view id inside the source view and assigns the result to the matching
 * field on the target. A few lookups only check that the view exists and keep no result. unbind
 * must be called once, after the views are no longer needed. It nulls every field the constructor
 * assigned, so the fragment stops referencing a view tree that has been destroyed. The sections
 * covered are documents, archives, large files, images, videos, audio, the ad container,
 * notification and antipa.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.fragments;

import android.view.View;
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

import com.facebook.ads.NativeAdLayout;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class AdvanceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bindings are active; null once unbind has run, which marks them as
   * cleared.
   */
  public AdvanceFragment target;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call throws IllegalStateException
   * naming the quoted field when the id is missing or the view has another type, so one layout
   * mismatch aborts the whole binding.
   */
  @UiThread
  public AdvanceFragment_ViewBinding(AdvanceFragment target, View source) {
    this.target = target;

    // Document section: counts, sizes, data row, animation image, progress bar and card.
    target.txttotaldocumentFiles = Utils.findRequiredViewAsType(source, R.id.txttotaldocumentFiles, "field 'txttotaldocumentFiles'", TextView.class);
    target.txttotaldocumentsize = Utils.findRequiredViewAsType(source, R.id.txttotaldocumentsize, "field 'txttotaldocumentsize'", TextView.class);
    target.laydocumentdata = Utils.findRequiredViewAsType(source, R.id.laydocumentdata, "field 'laydocumentdata'", LinearLayout.class);
    target.animviewdocument = Utils.findRequiredViewAsType(source, R.id.animviewdocument, "field 'animviewdocument'", ImageView.class);
    target.probardocument = Utils.findRequiredViewAsType(source, R.id.probardocument, "field 'probardocument'", ProgressBar.class);
    target.laydocument = Utils.findRequiredViewAsType(source, R.id.laydocument, "field 'laydocument'", CardView.class);
    // Archive section, bound with the same six-view pattern as documents.
    target.txttotalarchFiles = Utils.findRequiredViewAsType(source, R.id.txttotalarchFiles, "field 'txttotalarchFiles'", TextView.class);
    target.txttotalarchsize = Utils.findRequiredViewAsType(source, R.id.txttotalarchsize, "field 'txttotalarchsize'", TextView.class);
    target.layarchdata = Utils.findRequiredViewAsType(source, R.id.layarchdata, "field 'layarchdata'", LinearLayout.class);
    target.animviewarch = Utils.findRequiredViewAsType(source, R.id.animviewarch, "field 'animviewarch'", ImageView.class);
    target.probararch = Utils.findRequiredViewAsType(source, R.id.probararch, "field 'probararch'", ProgressBar.class);
    target.layarch = Utils.findRequiredViewAsType(source, R.id.layarch, "field 'layarch'", CardView.class);
    // Large-file section, which also has a RecyclerView list and a button row.
    target.txttotallargesize = Utils.findRequiredViewAsType(source, R.id.txttotallargesize, "field 'txttotallargesize'", TextView.class);
    target.reclargelist = Utils.findRequiredViewAsType(source, R.id.reclargelist, "field 'reclargelist'", RecyclerView.class);
    target.txttotallargefiles = Utils.findRequiredViewAsType(source, R.id.txttotallargefiles, "field 'txttotallargefiles'", TextView.class);
    target.btnlaylarge = Utils.findRequiredViewAsType(source, R.id.btnlaylarge, "field 'btnlaylarge'", LinearLayout.class);
    target.laylargedata = Utils.findRequiredViewAsType(source, R.id.laylargedata, "field 'laylargedata'", LinearLayout.class);
    target.animviewlarge = Utils.findRequiredViewAsType(source, R.id.animviewlarge, "field 'animviewlarge'", ImageView.class);
    target.probarlarge = Utils.findRequiredViewAsType(source, R.id.probarlarge, "field 'probarlarge'", ProgressBar.class);
    target.laylarge = Utils.findRequiredViewAsType(source, R.id.laylarge, "field 'laylarge'", CardView.class);
    // This lookup and those at 250 to 252 keep no result, but they still fail when the view is
    // absent, so the layout must contain them.
    Utils.findRequiredViewAsType(source, R.id.txttotalimgsize, "field 'txttotalimgsize'", TextView.class);
    // Image section fields that are kept and later cleared by unbind.
    target.recimglist = Utils.findRequiredViewAsType(source, R.id.recimglist, "field 'recimglist'", RecyclerView.class);
    target.txttotalimgfiles = Utils.findRequiredViewAsType(source, R.id.txttotalimgfiles, "field 'txttotalimgfiles'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.btnlayimg, "field 'btnlayimg'", LinearLayout.class);
    Utils.findRequiredViewAsType(source, R.id.layimgdata, "field 'layimgdata'", LinearLayout.class);
    Utils.findRequiredViewAsType(source, R.id.animviewimg, "field 'animviewimg'", ImageView.class);
    target.probarimg = Utils.findRequiredViewAsType(source, R.id.probarimg, "field 'probarimg'", ProgressBar.class);
    target.layimg = Utils.findRequiredViewAsType(source, R.id.layimg, "field 'layimg'", CardView.class);
    // Video section, bound with the same eight-view pattern as large files.
    target.txttotalvidsize = Utils.findRequiredViewAsType(source, R.id.txttotalvidsize, "field 'txttotalvidsize'", TextView.class);
    target.recvidlist = Utils.findRequiredViewAsType(source, R.id.recvidlist, "field 'recvidlist'", RecyclerView.class);
    target.txttotalvidfiles = Utils.findRequiredViewAsType(source, R.id.txttotalvidfiles, "field 'txttotalvidfiles'", TextView.class);
    target.btnlayvid = Utils.findRequiredViewAsType(source, R.id.btnlayvid, "field 'btnlayvid'", LinearLayout.class);
    target.layviddata = Utils.findRequiredViewAsType(source, R.id.layviddata, "field 'layviddata'", LinearLayout.class);
    target.animviewvid = Utils.findRequiredViewAsType(source, R.id.animviewvid, "field 'animviewvid'", ImageView.class);
    target.probarvid = Utils.findRequiredViewAsType(source, R.id.probarvid, "field 'probarvid'", ProgressBar.class);
    target.layvid = Utils.findRequiredViewAsType(source, R.id.layvid, "field 'layvid'", CardView.class);
    // Audio section, bound with the same eight-view pattern.
    target.txttotalaudsize = Utils.findRequiredViewAsType(source, R.id.txttotalaudsize, "field 'txttotalaudsize'", TextView.class);
    target.recaudlist = Utils.findRequiredViewAsType(source, R.id.recaudlist, "field 'recaudlist'", RecyclerView.class);
    target.txttotalaudfiles = Utils.findRequiredViewAsType(source, R.id.txttotalaudfiles, "field 'txttotalaudfiles'", TextView.class);
    target.btnlayaud = Utils.findRequiredViewAsType(source, R.id.btnlayaud, "field 'btnlayaud'", LinearLayout.class);
    target.layauddata = Utils.findRequiredViewAsType(source, R.id.layauddata, "field 'layauddata'", LinearLayout.class);
    target.animviewaud = Utils.findRequiredViewAsType(source, R.id.animviewaud, "field 'animviewaud'", ImageView.class);
    target.probaraud = Utils.findRequiredViewAsType(source, R.id.probaraud, "field 'probaraud'", ProgressBar.class);
    target.layaud = Utils.findRequiredViewAsType(source, R.id.layaud, "field 'layaud'", CardView.class);
    // The ad container must be a NativeAdLayout, or the lookup throws, although no field keeps it.
    Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", NativeAdLayout.class);
    // Only the card of the notification section is kept; its count text and data row are checked
    // and dropped.
    Utils.findRequiredViewAsType(source, R.id.txttotalnotificationFiles, "field 'txttotalnotificationFiles'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.laynotificationdata, "field 'laynotificationdata'", LinearLayout.class);
    target.laynotification = Utils.findRequiredViewAsType(source, R.id.laynotification, "field 'laynotification'", CardView.class);
    // Antipa section follows the same rule: only its card is assigned to the fragment.
    Utils.findRequiredViewAsType(source, R.id.txttotalantipaFiles, "field 'txttotalantipaFiles'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.layantipadata, "field 'layantipadata'", LinearLayout.class);
    target.layantipa = Utils.findRequiredViewAsType(source, R.id.layantipa, "field 'layantipa'", CardView.class);
  }

  /**
   * Subclasses overriding this must call it (CallSuper). A second call throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdvanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields, so even if a later step threw, a
    // repeat call would still see the bindings as cleared.
    this.target = null;

    // Nulls exactly the fields the constructor assigned; the views it only checked have no field
    // to clear.
    target.txttotaldocumentFiles = null;
    target.txttotaldocumentsize = null;
    target.laydocumentdata = null;
    target.animviewdocument = null;
    target.probardocument = null;
    target.laydocument = null;
    target.txttotalarchFiles = null;
    target.txttotalarchsize = null;
    target.layarchdata = null;
    target.animviewarch = null;
    target.probararch = null;
    target.layarch = null;
    target.txttotallargesize = null;
    target.reclargelist = null;
    target.txttotallargefiles = null;
    target.btnlaylarge = null;
    target.laylargedata = null;
    target.animviewlarge = null;
    target.probarlarge = null;
    target.laylarge = null;
    // Image section fields, matching the four that the constructor assigned.
    target.recimglist = null;
    target.txttotalimgfiles = null;
    target.probarimg = null;
    target.layimg = null;
    target.txttotalvidsize = null;
    target.recvidlist = null;
    target.txttotalvidfiles = null;
    target.btnlayvid = null;
    target.layviddata = null;
    target.animviewvid = null;
    target.probarvid = null;
    target.layvid = null;
    target.txttotalaudsize = null;
    target.recaudlist = null;
    target.txttotalaudfiles = null;
    target.btnlayaud = null;
    target.layauddata = null;
    target.animviewaud = null;
    target.probaraud = null;
    target.layaud = null;
    // The notification and antipa cards are the last assigned fields, so clearing them finishes
    // the release.
    target.laynotification = null;
    target.layantipa = null;
  }
}
