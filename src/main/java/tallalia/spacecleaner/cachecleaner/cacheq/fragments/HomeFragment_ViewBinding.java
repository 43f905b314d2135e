/*
 * Binds views of the home screen layout to fields of a HomeFragment and releases them on unbind.
 * The constructor finds each id in the root view, casts it to its declared type, and stores 45 of
 * the results on the target. These are six-view groups for the temp, log, empty and thumb entries,
 * eight-view groups for apks and instapk, four whats layouts and the applock card. Nine further
 * lookups only enforce that their views exist. unbind clears the 45 stored fields once, and a
 * second call throws.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import tallalia.spacecleaner.cachecleaner.cacheq.cleanerhelper.Cleaner_Phone_prgs;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Holds the target between construction and unbind, acting as the Unbinder the caller keeps.
 */
public class HomeFragment_ViewBinding implements Unbinder {
   /**
    * Non-null until the first unbind; unbind uses it as the only record of whether clearing has
    * already happened.
    */
   public HomeFragment target;

   /**
    * Every id looked up here must be present in view with a matching type. Otherwise the
    * constructor throws at that lookup and leaves the later fields unassigned.
    */
   public HomeFragment_ViewBinding(HomeFragment target, View view) {
      this.target = target;
      // Some views are looked up only to require that they exist; those results are not kept
      Cleaner_Phone_prgs prgRam = Utils.findRequiredViewAsType(view, R.id.prg_ram, "field 'prgRam'", Cleaner_Phone_prgs.class);
      TextView totalRam = Utils.findRequiredViewAsType(view, R.id.total_ram, "field 'totalRam'", TextView.class);
      Cleaner_Phone_prgs prgS = Utils.findRequiredViewAsType(view, R.id.prg_s, "field 'prgS'", Cleaner_Phone_prgs.class);
      // prg1 is checked as a FrameLayout, while prgRam and prgS are checked as Cleaner_Phone_prgs.
      // A layout change that swaps these types makes the cast fail at the matching lookup.
      FrameLayout prg1 = Utils.findRequiredViewAsType(view, R.id.prg_1, "field 'prg1'", FrameLayout.class);
      // Temp group: file-count text, size text, data layout, image, progress bar and card. The
      // log, empty and thumb groups that follow repeat these six roles in the same order.
      target.txttotaltempFiles = Utils.findRequiredViewAsType(view, R.id.txttotaltempFiles, "field 'txttotaltempFiles'", TextView.class);
      target.txttotaltempsize = Utils.findRequiredViewAsType(view, R.id.txttotaltempsize, "field 'txttotaltempsize'", TextView.class);
      target.laytempdata = Utils.findRequiredViewAsType(view, R.id.laytempdata, "field 'laytempdata'", LinearLayout.class);
      target.animviewtemp = Utils.findRequiredViewAsType(view, R.id.animviewtemp, "field 'animviewtemp'", ImageView.class);
      target.probartemp = Utils.findRequiredViewAsType(view, R.id.probartemp, "field 'probartemp'", ProgressBar.class);
      target.laytemp = Utils.findRequiredViewAsType(view, R.id.laytemp, "field 'laytemp'", CardView.class);
      target.txttotallogFiles = Utils.findRequiredViewAsType(view, R.id.txttotallogFiles, "field 'txttotallogFiles'", TextView.class);
      target.txttotallogsize = Utils.findRequiredViewAsType(view, R.id.txttotallogsize, "field 'txttotallogsize'", TextView.class);
      target.laylogdata = Utils.findRequiredViewAsType(view, R.id.laylogdata, "field 'laylogdata'", LinearLayout.class);
      target.animviewlog = Utils.findRequiredViewAsType(view, R.id.animviewlog, "field 'animviewlog'", ImageView.class);
      target.probarlog = Utils.findRequiredViewAsType(view, R.id.probarlog, "field 'probarlog'", ProgressBar.class);
      target.laylog = Utils.findRequiredViewAsType(view, R.id.laylog, "field 'laylog'", CardView.class);
      target.txttotalemptyFiles = Utils.findRequiredViewAsType(view, R.id.txttotalemptyFiles, "field 'txttotalemptyFiles'", TextView.class);
      target.txttotalemptysize = Utils.findRequiredViewAsType(view, R.id.txttotalemptysize, "field 'txttotalemptysize'", TextView.class);
      target.layemptydata = Utils.findRequiredViewAsType(view, R.id.layemptydata, "field 'layemptydata'", LinearLayout.class);
      target.animviewempty = Utils.findRequiredViewAsType(view, R.id.animviewempty, "field 'animviewempty'", ImageView.class);
      target.probarempty = Utils.findRequiredViewAsType(view, R.id.probarempty, "field 'probarempty'", ProgressBar.class);
      target.layempty = Utils.findRequiredViewAsType(view, R.id.layempty, "field 'layempty'", CardView.class);
      target.txttotalthumbFiles = Utils.findRequiredViewAsType(view, R.id.txttotalthumbFiles, "field 'txttotalthumbFiles'", TextView.class);
      target.txttotalthumbsize = Utils.findRequiredViewAsType(view, R.id.txttotalthumbsize, "field 'txttotalthumbsize'", TextView.class);
      target.laythumbdata = Utils.findRequiredViewAsType(view, R.id.laythumbdata, "field 'laythumbdata'", LinearLayout.class);
      target.animviewthumb = Utils.findRequiredViewAsType(view, R.id.animviewthumb, "field 'animviewthumb'", ImageView.class);
      target.probarthumb = Utils.findRequiredViewAsType(view, R.id.probarthumb, "field 'probarthumb'", ProgressBar.class);
      target.laythumb = Utils.findRequiredViewAsType(view, R.id.laythumb, "field 'laythumb'", CardView.class);
      // The apks group adds a list and a button layout to the six roles, and it starts with size
      // text rather than file count. The instapk group below follows the same eight-view order.
      target.txttotalapkssize = Utils.findRequiredViewAsType(view, R.id.txttotalapkssize, "field 'txttotalapkssize'", TextView.class);
      target.recapkslist = Utils.findRequiredViewAsType(view, R.id.recapkslist, "field 'recapkslist'", RecyclerView.class);
      target.txttotalapksfiles = Utils.findRequiredViewAsType(view, R.id.txttotalapksfiles, "field 'txttotalapksfiles'", TextView.class);
      target.btnlayapk = Utils.findRequiredViewAsType(view, R.id.btnlayapk, "field 'btnlayapk'", LinearLayout.class);
      target.layapksdata = Utils.findRequiredViewAsType(view, R.id.layapksdata, "field 'layapksdata'", LinearLayout.class);
      target.animviewapks = Utils.findRequiredViewAsType(view, R.id.animviewapks, "field 'animviewapks'", ImageView.class);
      target.probarapks = Utils.findRequiredViewAsType(view, R.id.probarapks, "field 'probarapks'", ProgressBar.class);
      target.layapks = Utils.findRequiredViewAsType(view, R.id.layapks, "field 'layapks'", CardView.class);
      target.txttotalinstapksize = Utils.findRequiredViewAsType(view, R.id.txttotalinstapksize, "field 'txttotalinstapksize'", TextView.class);
      target.recinstapklist = Utils.findRequiredViewAsType(view, R.id.recinstapklist, "field 'recinstapklist'", RecyclerView.class);
      target.txttotalinstapkfiles = Utils.findRequiredViewAsType(view, R.id.txttotalinstapkfiles, "field 'txttotalinstapkfiles'", TextView.class);
      target.btnlayinstapk = Utils.findRequiredViewAsType(view, R.id.btnlayinstapk, "field 'btnlayinstapk'", LinearLayout.class);
      target.layinstapkdata = Utils.findRequiredViewAsType(view, R.id.layinstapkdata, "field 'layinstapkdata'", LinearLayout.class);
      target.animviewinstapk = Utils.findRequiredViewAsType(view, R.id.animviewinstapk, "field 'animviewinstapk'", ImageView.class);
      target.probarinstapk = Utils.findRequiredViewAsType(view, R.id.probarinstapk, "field 'probarinstapk'", ProgressBar.class);
      target.layinstapk = Utils.findRequiredViewAsType(view, R.id.layinstapk, "field 'layinstapk'", CardView.class);
      // The ad container sits between the instapk and whats lookups, but like the other unkept
      // views it only has to exist.
      NativeAdLayout adViewContainer = Utils.findRequiredViewAsType(view, R.id.adViewContainer, "field 'adViewContainer'", NativeAdLayout.class);
      // Of the whats entries, the img, videos, doc and audio layouts are stored, while
      // laywhatsdata and the laywhatsapp card are only checked.
      target.laywhatsimg = Utils.findRequiredViewAsType(view, R.id.laywhatsimg, "field 'laywhatsimg'", LinearLayout.class);
      target.laywhatsvideos = Utils.findRequiredViewAsType(view, R.id.laywhatsvideos, "field 'laywhatsvideos'", LinearLayout.class);
      target.laywhatsdoc = Utils.findRequiredViewAsType(view, R.id.laywhatsdoc, "field 'laywhatsdoc'", LinearLayout.class);
      LinearLayout laywhatsdata = Utils.findRequiredViewAsType(view, R.id.laywhatsdata, "field 'laywhatsdata'", LinearLayout.class);
      CardView laywhatsapp = Utils.findRequiredViewAsType(view, R.id.laywhatsapp, "field 'laywhatsapp'", CardView.class);
      target.laywhatsaudio = Utils.findRequiredViewAsType(view, R.id.laywhatsaudio, "field 'laywhatsaudio'", LinearLayout.class);
      // The applock card is kept, but its notification-count text and its data layout are only
      // checked for presence.
      target.layapplock = Utils.findRequiredViewAsType(view, R.id.layapplock, "field 'layapplock'", CardView.class);
      TextView txttotalnotificationFiles = Utils.findRequiredViewAsType(view, R.id.txttotalnotificationFiles, "field 'txttotalnotificationFiles'", TextView.class);
      LinearLayout layapplockdata = Utils.findRequiredViewAsType(view, R.id.layapplockdata, "field 'layapplockdata'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      // A single read of target, so the check and the clearing act on one reference.
      HomeFragment target = this.target;
      if (target != null) {
         // Cleared before the fields, so that any later unbind hits the exception.
         this.target = null;
         // Nulls the same 45 fields the constructor assigned, in the same order. The nine unkept
         // lookups left nothing on the target to clear.
         target.txttotaltempFiles = null;
         target.txttotaltempsize = null;
         target.laytempdata = null;
         target.animviewtemp = null;
         target.probartemp = null;
         target.laytemp = null;
         target.txttotallogFiles = null;
         target.txttotallogsize = null;
         target.laylogdata = null;
         target.animviewlog = null;
         target.probarlog = null;
         target.laylog = null;
         target.txttotalemptyFiles = null;
         target.txttotalemptysize = null;
         target.layemptydata = null;
         target.animviewempty = null;
         target.probarempty = null;
         target.layempty = null;
         target.txttotalthumbFiles = null;
         target.txttotalthumbsize = null;
         target.laythumbdata = null;
         target.animviewthumb = null;
         target.probarthumb = null;
         target.laythumb = null;
         target.txttotalapkssize = null;
         target.recapkslist = null;
         target.txttotalapksfiles = null;
         target.btnlayapk = null;
         target.layapksdata = null;
         target.animviewapks = null;
         target.probarapks = null;
         target.layapks = null;
         target.txttotalinstapksize = null;
         target.recinstapklist = null;
         target.txttotalinstapkfiles = null;
         target.btnlayinstapk = null;
         target.layinstapkdata = null;
         target.animviewinstapk = null;
         target.probarinstapk = null;
         target.layinstapk = null;
         // The whats layouts and the applock card are the last fields cleared. A field added to
         // the constructor needs its own line here, or the fragment keeps that view after unbind.
         target.laywhatsimg = null;
         target.laywhatsvideos = null;
         target.laywhatsdoc = null;
         target.laywhatsaudio = null;
         target.layapplock = null;
      } else {
         // Signals a repeated unbind. Because target is public, code that nulls it directly also
         // lands here.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
