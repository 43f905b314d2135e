/*
 * Binds the views of a duplicate-files screen layout to fields of a DuplicateFragment, and later
 * releases them. The constructor finds each view by id in the given root view, casts it to its
 * declared type and stores it on the target. The views come in four parallel groups of eight: img,
 * vid, aud and doc. unbind then nulls those same 32 fields. The binding holds the target until
 * unbind, so unbind must come after the constructor and only once.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Implements the ButterKnife Unbinder contract, so the owner can keep this object as an Unbinder
 * and release every stored view with one unbind call.
 */
public class DuplicateFragment_ViewBinding implements Unbinder {
   /**
    * The fragment whose fields are filled. It is non-null from construction until the first
    * unbind, and its null state is what marks the binding as cleared.
    */
   public DuplicateFragment target;

   /**
    * Lookups run top to bottom against view, which must be the inflated root that holds every id
    * below. If any lookup fails, the exception stops the constructor: fields assigned before that
    * lookup stay set and the rest stay untouched.
    */
   public DuplicateFragment_ViewBinding(DuplicateFragment target, View view) {
      this.target = target;
      // The quoted string names the field only for the error message that findRequiredViewAsType
      // raises when the id is absent or the view has another type. It has no effect on a
      // successful lookup.
      target.txttotalduplicateimgsize = Utils.findRequiredViewAsType(view, R.id.txttotalduplicateimgsize, "field 'txttotalduplicateimgsize'", TextView.class);
      target.recduplicateimglist = Utils.findRequiredViewAsType(view, R.id.recduplicateimglist, "field 'recduplicateimglist'", RecyclerView.class);
      target.txttotalduplicateimgfiles = Utils.findRequiredViewAsType(view, R.id.txttotalduplicateimgfiles, "field 'txttotalduplicateimgfiles'", TextView.class);
      target.btnlayduplicateimg = Utils.findRequiredViewAsType(view, R.id.btnlayduplicateimg, "field 'btnlayduplicateimg'", LinearLayout.class);
      target.layduplicateimgdata = Utils.findRequiredViewAsType(view, R.id.layduplicateimgdata, "field 'layduplicateimgdata'", LinearLayout.class);
      target.animviewduplicateimg = Utils.findRequiredViewAsType(view, R.id.animviewduplicateimg, "field 'animviewduplicateimg'", ImageView.class);
      target.probarimg = Utils.findRequiredViewAsType(view, R.id.probarimg, "field 'probarimg'", ProgressBar.class);
      target.layduplicateimg = Utils.findRequiredViewAsType(view, R.id.layduplicateimg, "field 'layduplicateimg'", CardView.class);
      // Video group, with the same eight roles and types as the image group above, in the same
      // order: size text, list, file-count text, button layout, data layout, image, progress bar
      // and card.
      target.txttotalduplicatevidsize = Utils.findRequiredViewAsType(view, R.id.txttotalduplicatevidsize, "field 'txttotalduplicatevidsize'", TextView.class);
      target.recduplicatevidlist = Utils.findRequiredViewAsType(view, R.id.recduplicatevidlist, "field 'recduplicatevidlist'", RecyclerView.class);
      target.txttotalduplicatevidfiles = Utils.findRequiredViewAsType(view, R.id.txttotalduplicatevidfiles, "field 'txttotalduplicatevidfiles'", TextView.class);
      target.btnlayduplicatevid = Utils.findRequiredViewAsType(view, R.id.btnlayduplicatevid, "field 'btnlayduplicatevid'", LinearLayout.class);
      target.layduplicateviddata = Utils.findRequiredViewAsType(view, R.id.layduplicateviddata, "field 'layduplicateviddata'", LinearLayout.class);
      target.animviewduplicatevid = Utils.findRequiredViewAsType(view, R.id.animviewduplicatevid, "field 'animviewduplicatevid'", ImageView.class);
      target.probarvid = Utils.findRequiredViewAsType(view, R.id.probarvid, "field 'probarvid'", ProgressBar.class);
      target.layduplicatevid = Utils.findRequiredViewAsType(view, R.id.layduplicatevid, "field 'layduplicatevid'", CardView.class);
      // Audio group, mirroring the image and video groups role for role.
      target.txttotalduplicateaudsize = Utils.findRequiredViewAsType(view, R.id.txttotalduplicateaudsize, "field 'txttotalduplicateaudsize'", TextView.class);
      target.recduplicateaudlist = Utils.findRequiredViewAsType(view, R.id.recduplicateaudlist, "field 'recduplicateaudlist'", RecyclerView.class);
      target.txttotalduplicateaudfiles = Utils.findRequiredViewAsType(view, R.id.txttotalduplicateaudfiles, "field 'txttotalduplicateaudfiles'", TextView.class);
      target.btnlayduplicateaud = Utils.findRequiredViewAsType(view, R.id.btnlayduplicateaud, "field 'btnlayduplicateaud'", LinearLayout.class);
      target.layduplicateauddata = Utils.findRequiredViewAsType(view, R.id.layduplicateauddata, "field 'layduplicateauddata'", LinearLayout.class);
      target.animviewduplicateaud = Utils.findRequiredViewAsType(view, R.id.animviewduplicateaud, "field 'animviewduplicateaud'", ImageView.class);
      target.probaraud = Utils.findRequiredViewAsType(view, R.id.probaraud, "field 'probaraud'", ProgressBar.class);
      target.layduplicateaud = Utils.findRequiredViewAsType(view, R.id.layduplicateaud, "field 'layduplicateaud'", CardView.class);
      // Document group, the last of the four; unbind clears it too, in the same order.
      target.txttotalduplicatedocsize = Utils.findRequiredViewAsType(view, R.id.txttotalduplicatedocsize, "field 'txttotalduplicatedocsize'", TextView.class);
      target.recduplicatedoclist = Utils.findRequiredViewAsType(view, R.id.recduplicatedoclist, "field 'recduplicatedoclist'", RecyclerView.class);
      target.txttotalduplicatedocfiles = Utils.findRequiredViewAsType(view, R.id.txttotalduplicatedocfiles, "field 'txttotalduplicatedocfiles'", TextView.class);
      target.btnlayduplicatedoc = Utils.findRequiredViewAsType(view, R.id.btnlayduplicatedoc, "field 'btnlayduplicatedoc'", LinearLayout.class);
      target.layduplicatedocdata = Utils.findRequiredViewAsType(view, R.id.layduplicatedocdata, "field 'layduplicatedocdata'", LinearLayout.class);
      target.animviewduplicatedoc = Utils.findRequiredViewAsType(view, R.id.animviewduplicatedoc, "field 'animviewduplicatedoc'", ImageView.class);
      target.probardoc = Utils.findRequiredViewAsType(view, R.id.probardoc, "field 'probardoc'", ProgressBar.class);
      target.layduplicatedoc = Utils.findRequiredViewAsType(view, R.id.layduplicatedoc, "field 'layduplicatedoc'", CardView.class);
      // Looked up only to require that these views exist; the results are not kept
      NativeAdLayout adViewContainer = Utils.findRequiredViewAsType(view, R.id.adViewContainer, "field 'adViewContainer'", NativeAdLayout.class);
      LinearLayout layad = Utils.findRequiredViewAsType(view, R.id.layad, "field 'layad'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      // Reads the field into a local once, so the null check and the clearing below work on the
      // same reference.
      DuplicateFragment target = this.target;
      if (target != null) {
         // Dropping the target first makes a second unbind take the exception branch instead of
         // clearing again.
         this.target = null;
         // Nulls exactly the 32 fields assigned in the constructor, so the fragment no longer
         // holds views from the old layout. The two ad views were never stored, so they need no
         // clearing.
         target.txttotalduplicateimgsize = null;
         target.recduplicateimglist = null;
         target.txttotalduplicateimgfiles = null;
         target.btnlayduplicateimg = null;
         target.layduplicateimgdata = null;
         target.animviewduplicateimg = null;
         target.probarimg = null;
         target.layduplicateimg = null;
         target.txttotalduplicatevidsize = null;
         target.recduplicatevidlist = null;
         target.txttotalduplicatevidfiles = null;
         target.btnlayduplicatevid = null;
         target.layduplicateviddata = null;
         target.animviewduplicatevid = null;
         target.probarvid = null;
         target.layduplicatevid = null;
         target.txttotalduplicateaudsize = null;
         target.recduplicateaudlist = null;
         target.txttotalduplicateaudfiles = null;
         target.btnlayduplicateaud = null;
         target.layduplicateauddata = null;
         target.animviewduplicateaud = null;
         target.probaraud = null;
         target.layduplicateaud = null;
         target.txttotalduplicatedocsize = null;
         target.recduplicatedoclist = null;
         target.txttotalduplicatedocfiles = null;
         target.btnlayduplicatedoc = null;
         target.layduplicatedocdata = null;
         target.animviewduplicatedoc = null;
         target.probardoc = null;
         target.layduplicatedoc = null;
      } else {
         // Reached when unbind runs a second time, or after target was set to null elsewhere.
         // Because target is public, outside code can trigger this too.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
