/*
 * Draws a dashboard with three usage arcs (internal storage, RAM and external storage) and cards
 * for temp files, log files, empty folders, thumbnail images, APK files and installed apps.
 * onCreateView wires the views and click handlers, then starts timermain, which starts one short
 * CountDownTimer per card about 50 ms apart. When a card's timer finishes, it either launches a
 * background AsyncTask walk (if that card's static list is empty) or re-renders from the cached
 * list. Each walk appends to its static list on a worker thread, then calls the card's setup
 * method on the UI thread, which sums sizes and swaps the spinner for data or an empty-state
 * image. Clicking a finished scan card copies its list into Constants.resulltmm and raises one
 * Constants flag before opening another screen; onResume reads that flag, takes
 * Constants.resulltmm back, redraws that card and clears the flags.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.fragments;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.unlock_app.StartupMyActivityLock;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import tallalia.spacecleaner.cachecleaner.cacheq.AllDeleteActivity;
import tallalia.spacecleaner.cachecleaner.cacheq.Main3Activity;
import tallalia.spacecleaner.cachecleaner.cacheq.adapter.HomeFileAdapter;
import tallalia.spacecleaner.cachecleaner.cacheq.boosterhelper.phone_information;
import tallalia.spacecleaner.cachecleaner.cacheq.cleanerhelper.Cleaner_Phone_prgs;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.ApkListActivity;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.Item;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

/**
 * All result lists below are static, so they outlive this fragment's view and any single instance.
 * Each card's timer rescans only when its list is empty, so a recreated view reuses the results
 * found earlier. The scanning tasks append to these lists from a worker thread, and onResume
 * replaces their contents from Constants.resulltmm after another screen returns.
 */
public class HomeFragment extends Fragment {
    //arrays list for thumbs search
    public static List<Item> resultsthumb = new ArrayList<>();
    //arrays list for temp search
    public static List<Item> results = new ArrayList<>();
    //arrays list for log search
    public static List<Item> resultslog = new ArrayList<>();
    //arrays list for empty folders search
    public static List<Item> resultsempty = new ArrayList<>();
    /**
     * Full APK scan result. resultsapkhome holds at most its first six entries and is the list
     * given to the home row adapter; setupApkAdapter and onResume both clear and refill it.
     */
    public static List<Item> resultsapk = new ArrayList<>();
    public static List<Item> resultsapkhome = new ArrayList<>();
    //arrays list for installed apps
    public static ArrayList<ApplicationInfo> installedapps = new ArrayList<>();
    /**
     * Built from installedapps the first time timerinstapk finishes while this list is empty.
     * resultsinstapkhome holds at most its first six entries for the horizontal installed-apps
     * row.
     */
    public static List<Item> resultsinstapk = new ArrayList<>();
    public static List<Item> resultsinstapkhome = new ArrayList<>();
    /**
     * Set in onCreateView to the internal storage figures in the form used/total, despite the view
     * id it is read from.
     */
    public TextView capacity;
    //timers
    public Timer storageArcTimer;
    /**
     * Each arc has its own java.util.Timer because its task cancels the whole timer once the arc
     * reaches its target. These timers run on a background thread, so every progress change is
     * posted through runOnUiThread.
     */
    public Timer sdCardArcTimer;
    public Timer ramArcTimer;
    /**
     * Progress arcs read in onCreateView; each is reset to 0 and then raised by one step per timer
     * tick until it reaches its computed percentage.
     */
    public Cleaner_Phone_prgs arc_StoreIntern;
    public Cleaner_Phone_prgs arc_RAM;
    public Cleaner_Phone_prgs arc_SDcard;
    @BindView(R.id.layapps)
    public CardView layapks;
    @BindView(R.id.layinstapk)
    public CardView layinstapk;
    public RecyclerView recinstapklist;
    public RecyclerView recapkslist;
    public ProgressBar probarinstapk;
    @BindView(R.id.layinstapkdata)
    public LinearLayout layinstapkdata;
    @BindView(R.id.btnlayinstapk)
    public LinearLayout btnlayinstapk;
    public TextView txttotalinstapkfiles;
    public TextView txttotalinstapksize;
    public ImageView animviewinstapk;
    /**
     * A card's progress bar visibility also serves as its scan-running flag. onPreExecute shows
     * it, the setup methods hide it, and the click handlers refuse to open a card while it is
     * still visible.
     */
    public ProgressBar probartemp;
    public ProgressBar probarlog;
    public ProgressBar probarapks;
    /**
     * Empty-state images shown when a card's list ends up empty; the matching data rows, such as
     * laytempdata, are shown instead when entries exist.
     */
    public ImageView animviewtemp;
    public ImageView animviewlog;
    public ImageView animviewapks;
    @BindView(R.id.laylog)
    public CardView laylog;
    public LinearLayout laylogdata;
    public LinearLayout laytempdata;
    @BindView(R.id.layemptydata)
    public LinearLayout layemptydata;
    @BindView(R.id.layapksdata)
    public LinearLayout layapksdata;
    //textview for external storage
    public TextView total_ext;
    //all rest textviews
    public TextView txttotaltempFiles;
    public TextView txttotaltempsize;
    public TextView txttotallogFiles;
    public TextView txttotallogsize;
    public TextView txttotalapksfiles;
    public TextView txttotalapkssize;
    //runtimer timercounters
    public static CountDownTimer timermain;
    /**
     * The per-card timers are static and are recreated in every onCreateView. Each runs for 1000
     * ms with a 1 ms tick that does nothing, so its only effect is the onFinish that starts or
     * reuses a scan. The setup methods cancel them once a card has been rendered.
     */
    public static CountDownTimer timertemp;
    public static CountDownTimer timerlog;
    public static CountDownTimer timerempty;
    public static CountDownTimer timerapk;
    public static CountDownTimer timerinstapk;
    /**
     * Step counter for timermain. Each tick starts the card timer matching the current value (0
     * for temp up to 5 for installed apps) and then advances it. Values above 5 match no case, and
     * onFinish resets the counter to 0.
     */
    public int i = 0;
    @BindView(R.id.laytemp)
    public CardView laytemp;
    @BindView(R.id.btnlayapk)
    public LinearLayout btnlayapk;
    @BindView(R.id.laywhatsaudio)
    public LinearLayout laywhatsaudio;
    @BindView(R.id.laywhatsvideos)
    public LinearLayout laywhatsvideos;
    @BindView(R.id.laywhatsdoc)
    public LinearLayout laywhatsdoc;
    @BindView(R.id.laywhatsimg)
    public LinearLayout laywhatsimg;
    //thumbnail folder views
    @BindView(R.id.laythumb)
    public CardView laythumb;
    public ProgressBar probarthumb;
    @BindView(R.id.laythumbdata)
    public LinearLayout laythumbdata;
    public TextView txttotalthumbsize;
    public TextView txttotalthumbFiles;
    public ImageView animviewthumb;
    @BindView(R.id.layempty)
    public CardView layempty;
    public ProgressBar probarempty;
    public TextView txttotalemptyFiles;
    public TextView txttotalemptysize;
    public ImageView animviewempty;
    @BindView(R.id.layapplock)
    public CardView layapplock;
    /**
     * Static adapters are created anew by setupApkAdapter and setupInstApkAdapter over the
     * six-item home lists. onResume calls their notify methods, so it expects one of those setups
     * to have run before a card screen returns.
     */
    public static HomeFileAdapter adapter;
    public static HomeFileAdapter instadapter;
    public static CountDownTimer timerthumb;


    //converting byte to MB,GB,TB function
    public final String getFileSize(long size) {
        // Zero and negative sizes return early, which also keeps Math.log10 away from 0, where it
        // would give negative infinity.
        if (size <= 0)
            return "0 Byte";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};

        // digitGroups is the power of 1024 just below the size. For 500 the ratio is 0.897,
        // truncated to 0 (B). For 1536 it is 3.186 / 3.010 = 1.06, giving 1 (kB). For 5,000,000 it
        // is 6.699 / 3.010 = 2.23, giving 2 (MB).
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        // Pattern ###0.# keeps at most one decimal and no digit grouping, and the US symbols force
        // a dot as the decimal separator. So 1536 becomes 1.5 kB and 5,000,000 becomes 4.8 MB. The
        // summing code in the setup methods parses these strings back, so the unit labels here and
        // the suffix tests there must stay in step.
        return new DecimalFormat("###0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Inflates and binds the layout, starts the three arc animations, registers every card click
     * handler, loads the installed-app list and configures both horizontal lists. It then creates
     * the per-card timers and starts timermain. That start has to come last, because its ticks
     * start the card timers that are only assigned just above it.
     */
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, because the fragment framework
        // adds the returned view itself.
        android.view.View mMainView = inflater.inflate(R.layout.home_fragmetn_lay, container, false);

        // ButterKnife fills the @BindView fields from the inflated view; this must happen before
        // the listeners below are attached to those fields.
        ButterKnife.bind(this, mMainView);

        capacity = mMainView.findViewById(R.id.total_ram);
        arc_StoreIntern = mMainView.findViewById(R.id.prg_s);
        arc_RAM = mMainView.findViewById(R.id.prg_ram);
        arc_SDcard = mMainView.findViewById(R.id.prg_sd);
        total_ext = mMainView.findViewById(R.id.total_ext);

        // New Timer objects are created on every view creation because a cancelled java.util.Timer
        // rejects further schedule calls with IllegalStateException, and each arc task cancels its
        // timer when done.
        storageArcTimer = null;
        sdCardArcTimer = null;
        ramArcTimer = null;
        storageArcTimer = new Timer();
        sdCardArcTimer = new Timer();
        ramArcTimer = new Timer();
        try {
            //setup for internal storage
            long mAvailableMemory = phone_information.getAvailableInternalMemorySize();
            long mTotalMemory = phone_information.getTotalInternalMemorySize();
            long used_Memory = (mTotalMemory - mAvailableMemory);
            // Used share of internal storage in percent: 48 GB used of 64 GB gives 75.0, and the
            // arc task below climbs to (int) 75. A zero total would make this 0 / 0 = NaN, and
            // (int) NaN is 0, so the first tick would stop the animation at once.
            double percentage = (((double) used_Memory / (double) mTotalMemory)) * 100;

            String usedText = Utils.formatFileSize(used_Memory);
            String totalText = Utils.formatFileSize(mTotalMemory);
            capacity.setText(usedText + "/" + totalText);
            // The arc restarts from 0 so the animation always climbs from empty up to the computed
            // percentage.
            arc_StoreIntern.setProgress(0);

            // Starts after 50 ms and ticks every 20 ms, and each tick posts a one-step increase to
            // the UI thread, so 75 percent takes about 75 × 20 = 1500 ms. The task cancels its own
            // timer when the arc reaches the target, when the fragment has no activity, or when
            // the activity is finishing.
            storageArcTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // getActivity() is read inside each tick because the fragment can be detached
                    // while the timer thread keeps running.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This local i is the arc's current progress and shadows the
                                    // fragment's timermain counter field of the same name.
                                    int i = arc_StoreIntern.getProgress();
                                    // The cast truncates the target, so 75.9 percent stops at 75.
                                    // Using >= also stops the task when the arc already sits at or
                                    // above the target.
                                    if (i >= (int) percentage) {
                                        storageArcTimer.cancel();
                                    } else {
                                        arc_StoreIntern.setProgress(arc_StoreIntern.getProgress() + 1);
                                    }
                                }
                            });
                        } else {
                            storageArcTimer.cancel();
                        }
                    } else {
                        storageArcTimer.cancel();
                    }
                }
            }, 50, 20);

        } catch (Exception e) {
        }
        //setup for RAM
        update_RAM();

        // for getting all other storages
        new phone_information();

        // Walks every storage path that phone_information reports, skipping empty strings, paths
        // that do not exist and entries whose File.length is zero. Each qualifying storage
        // rewrites total_ext and restarts arc_SDcard, so when several qualify, the last one in the
        // list decides the text.
        for (String sds : phone_information.getStorageDirectories()) {
            if (!TextUtils.isEmpty(sds)) {
                File f = new File(sds);
                if (f.exists()) {
                    if (f.length() > 0) {
                        // free and total space of this storage
                        long free = 0;
                        // When phone_information reports no external memory, both free and total
                        // stay 0, which leads to the zero-progress branch below and leaves
                        // total_ext untouched.
                        if (!phone_information.externalMemoryAvailable()) {
                            free = 0L;
                        } else {
                            StatFs stat = new StatFs(f.getPath());
                            // The cast to long before multiplying keeps large volumes from
                            // overflowing int: 2,000,000 available blocks × 4096 bytes is
                            // 8,192,000,000, far above 2,147,483,647.
                            free = (long) stat.getAvailableBlocks() * stat.getBlockSize();
                        }
                        long total = 0;
                        if (!phone_information.externalMemoryAvailable()) {
                            total = 0L;
                        } else {
                            StatFs stat = new StatFs(f.getPath());
                            // Same block arithmetic for capacity; total minus free then gives used
                            // bytes, so 32 GB total with 8 GB free produces 75 percent.
                            total = (long) stat.getBlockCount() * stat.getBlockSize();
                        }
                        // A zero total skips the division and leaves the arc empty instead of
                        // dividing by zero.
                        if (total == 0) {
                            arc_SDcard.setProgress(0);
                        } else {
                            long used_Memory = (total - free);
                            double percentage = (((double) used_Memory / (double) total)) * 100;
                            try {
                                String usedText = Utils.formatFileSize(used_Memory);
                                String totalText = Utils.formatFileSize(total);
                                total_ext.setText(usedText + "/" + totalText);
                                arc_SDcard.setProgress(0);
                                // Uses the same 50 ms delay, 20 ms step and self-cancelling rules
                                // as the internal storage arc, but runs on sdCardArcTimer.
                                sdCardArcTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        FragmentActivity activity = getActivity();
                                        if (activity != null) {
                                            if (!activity.isFinishing()) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        int i = arc_SDcard.getProgress();
                                                        if (i >= (int) percentage) {
                                                            sdCardArcTimer.cancel();
                                                        } else {
                                                            arc_SDcard.setProgress(arc_SDcard.getProgress() + 1);
                                                        }
                                                    }
                                                });
                                            } else {
                                                sdCardArcTimer.cancel();
                                            }
                                        } else {
                                            sdCardArcTimer.cancel();
                                        }
                                    }
                                }, 50, 20);
                            } catch (Exception e) {
                            }

                        }
                    }
                }
            }
        }

        // The app lock card opens StartupMyActivityLock without extras and with no progress check,
        // since no scan belongs to it.
        layapplock.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                startActivity(new Intent(getContext(), StartupMyActivityLock.class));

            }
        });

// installed apps list

        installedapps.clear();
        // Refilled on every view creation with flag 0, so no extra metadata is requested.
        // timerinstapk reads this list only while resultsinstapk is empty, so a newly installed
        // app shows up on the card only after that list has been emptied.
        installedapps.addAll(getContext().getPackageManager().getInstalledApplications(0));

        // Pattern shared by the scan-card handlers: a visible progress bar means the scan is still
        // running, so a toast asks the user to wait. Otherwise exactly one scan flag in Constants
        // is set true, the card's full list is copied into Constants.resulltmm and the next screen
        // opens. onResume later uses the raised flag to know which list to take back.
        btnlayapk.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {

                if (probarapks.getVisibility() == View.GONE) {
                    // Opens Main3Activity in APK mode with searchtype .apk and no suffix array;
                    // the effect is the same as tapping the APK card itself.
                    Constants.searchtype = ".apk";
                    Constants.searchtypearray = null;
                    Constants.istempsearch = false;
                    Constants.iswhatssearch = false;
                    Constants.iswhatsdocsearch = false;
                    Constants.iswhatsimgsearch = false;
                    Constants.iswhatsvidsearch = false;
                    Constants.iswhatsaudsearch = false;
                    Constants.islogSearch = false;
                    Constants.isemptysearch = false;
                    Constants.isthumbsearch = false;
                    Constants.isdocsearch = false;
                    Constants.isarchSearch = false;
                    Constants.isapkSearch = true;
                    Constants.isinstapkSearch = false;
                    Constants.isLargeSearch = false;
                    Constants.isvidSearch = false;
                    Constants.isaudSearch = false;
                    // resulltmm is cleared first so the opened screen sees only this card's items,
                    // not whatever an earlier screen left in it.
                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsapk);
                    startActivity(new Intent(getContext(), Main3Activity.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });


// apk files card
        layapks.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                // Same flags and same list as btnlayapk, so the card and its button lead to the
                // same screen state.
                if (probarapks.getVisibility() == View.GONE) {
                    Constants.searchtype = ".apk";
                    Constants.iswhatssearch = false;
                    Constants.iswhatsdocsearch = false;
                    Constants.iswhatsimgsearch = false;
                    Constants.iswhatsvidsearch = false;
                    Constants.iswhatsaudsearch = false;

                    Constants.searchtypearray = null;
                    Constants.istempsearch = false;
                    Constants.islogSearch = false;
                    Constants.isemptysearch = false;
                    Constants.isthumbsearch = false;
                    Constants.isdocsearch = false;
                    Constants.isarchSearch = false;
                    Constants.isapkSearch = true;
                    Constants.isinstapkSearch = false;
                    Constants.isLargeSearch = false;
                    Constants.isvidSearch = false;
                    Constants.isaudSearch = false;


                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsapk);
                    startActivity(new Intent(getContext(), Main3Activity.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });


        // whatsapp
        laywhatsaudio.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Media category cards open Main3Activity without a progress check and leave
                // Constants.resulltmm as it is. Each one sets searchtype to null, a category label
                // in msearchtype and the .temp/.tmp suffix array.
                Constants.searchtype = null;
                Constants.msearchtype = "WhatsAudio";
                Constants.searchtypearray = new String[]{".temp", ".tmp"};
                // iswhatssearch is true for every media card while exactly one of the audio,
                // video, document or image flags is true. All scan flags are false, so on return
                // onResume redraws no card.
                Constants.iswhatssearch = true;
                Constants.iswhatsdocsearch = false;
                Constants.iswhatsimgsearch = false;
                Constants.iswhatsvidsearch = false;
                Constants.iswhatsaudsearch = true;
                Constants.istempsearch = false;
                Constants.islogSearch = false;
                Constants.isemptysearch = false;
                Constants.isthumbsearch = false;
                Constants.isdocsearch = false;
                Constants.isarchSearch = false;
                Constants.isapkSearch = false;
                Constants.isinstapkSearch = false;
                Constants.isLargeSearch = false;
                Constants.isvidSearch = false;
                Constants.isaudSearch = false;


                startActivity(new Intent(getContext(), Main3Activity.class));


            }
        });

        // videos

        laywhatsvideos.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Video variant: same settings as the audio card, except for the msearchtype label
                // and iswhatsvidsearch being the raised category flag.
                Constants.searchtype = null;
                Constants.msearchtype = "WhatsVideo";
                Constants.searchtypearray = new String[]{".temp", ".tmp"};
                Constants.iswhatssearch = true;
                Constants.iswhatsdocsearch = false;
                Constants.iswhatsimgsearch = false;
                Constants.iswhatsvidsearch = true;
                Constants.iswhatsaudsearch = false;
                Constants.istempsearch = false;
                Constants.islogSearch = false;
                Constants.isemptysearch = false;
                Constants.isthumbsearch = false;
                Constants.isdocsearch = false;
                Constants.isarchSearch = false;
                Constants.isapkSearch = false;
                Constants.isinstapkSearch = false;
                Constants.isLargeSearch = false;
                Constants.isvidSearch = false;
                Constants.isaudSearch = false;


                startActivity(new Intent(getContext(), Main3Activity.class));


            }
        });
        // whatsapp documents

        laywhatsdoc.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Document variant: same settings as the audio card, except for the msearchtype
                // label and iswhatsdocsearch being the raised category flag.
                Constants.searchtype = null;
                Constants.msearchtype = "WhatsDoc";
                Constants.searchtypearray = new String[]{".temp", ".tmp"};
                Constants.iswhatssearch = true;
                Constants.iswhatsdocsearch = true;
                Constants.iswhatsimgsearch = false;
                Constants.iswhatsvidsearch = false;
                Constants.iswhatsaudsearch = false;
                Constants.istempsearch = false;
                Constants.islogSearch = false;
                Constants.isemptysearch = false;
                Constants.isthumbsearch = false;
                Constants.isdocsearch = false;
                Constants.isarchSearch = false;
                Constants.isapkSearch = false;
                Constants.isinstapkSearch = false;
                Constants.isLargeSearch = false;
                Constants.isvidSearch = false;
                Constants.isaudSearch = false;


                startActivity(new Intent(getContext(), Main3Activity.class));


            }
        });
        //images

        laywhatsimg.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Image variant: same settings as the audio card, except for the msearchtype label
                // and iswhatsimgsearch being the raised category flag.
                Constants.searchtype = null;
                Constants.msearchtype = "WhatsImage";
                Constants.searchtypearray = new String[]{".temp", ".tmp"};
                Constants.iswhatssearch = true;
                Constants.iswhatsdocsearch = false;
                Constants.iswhatsimgsearch = true;
                Constants.iswhatsvidsearch = false;
                Constants.iswhatsaudsearch = false;
                Constants.istempsearch = false;
                Constants.islogSearch = false;
                Constants.isemptysearch = false;
                Constants.isthumbsearch = false;
                Constants.isdocsearch = false;
                Constants.isarchSearch = false;
                Constants.isapkSearch = false;
                Constants.isinstapkSearch = false;
                Constants.isLargeSearch = false;
                Constants.isvidSearch = false;
                Constants.isaudSearch = false;


                startActivity(new Intent(getContext(), Main3Activity.class));


            }
        });
        // temp files layout

        laytemp.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                // The temp card opens AllDeleteActivity rather than Main3Activity and passes both
                // suffixes, .temp and .tmp, through searchtypearray, matching the endsWith test
                // used by the temp walk.
                if (probartemp.getVisibility() == View.GONE) {
                    Constants.searchtype = ".temp";
                    String[] str = {".temp", ".tmp"};
                    Constants.msearchtype = "Temp";
                    Constants.searchtypearray = str;
                    Constants.iswhatssearch = false;
                    Constants.iswhatsdocsearch = false;
                    Constants.iswhatsimgsearch = false;
                    Constants.iswhatsvidsearch = false;
                    Constants.iswhatsaudsearch = false;
                    Constants.istempsearch = true;
                    Constants.islogSearch = false;
                    Constants.isemptysearch = false;
                    Constants.isthumbsearch = false;
                    Constants.isdocsearch = false;
                    Constants.isarchSearch = false;
                    Constants.isapkSearch = false;
                    Constants.isinstapkSearch = false;
                    Constants.isLargeSearch = false;
                    Constants.isvidSearch = false;
                    Constants.isaudSearch = false;

                    // Copying results out here, and copying Constants.resulltmm back in onResume,
                    // lets the deletion screen's changes replace this card's list when the user
                    // returns.
                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(results);
                    startActivity(new Intent(getContext(), AllDeleteActivity.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });
        //thumbnail layout

        laythumb.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                // The thumbnail card uses searchtype .thumbnails, the folder name the thumbnail
                // walk looks for, and hands resultsthumb to AllDeleteActivity.
                if (probarthumb.getVisibility() == View.GONE) {
                    Constants.searchtype = ".thumbnails";
                    Constants.searchtypearray = null;
                    Constants.iswhatssearch = false;
                    Constants.iswhatsdocsearch = false;
                    Constants.iswhatsimgsearch = false;
                    Constants.iswhatsvidsearch = false;
                    Constants.iswhatsaudsearch = false;
                    Constants.istempsearch = false;
                    Constants.islogSearch = false;
                    Constants.isemptysearch = false;
                    Constants.isthumbsearch = true;
                    Constants.isdocsearch = false;
                    Constants.isarchSearch = false;
                    Constants.isapkSearch = false;
                    Constants.isinstapkSearch = false;
                    Constants.isLargeSearch = false;
                    Constants.isvidSearch = false;
                    Constants.isaudSearch = false;

                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsthumb);
                    startActivity(new Intent(getContext(), AllDeleteActivity.class));

                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }


            }
        });
        //log_layout layout

        laylog.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The log card passes .log and resultslog. On return, onResume recomputes the log
                // total inline rather than calling setupLogAdapter.
                if (probarlog.getVisibility() == View.GONE) {
                    Constants.searchtype = ".log";
                    Constants.searchtypearray = null;
                    Constants.iswhatssearch = false;
                    Constants.iswhatsdocsearch = false;
                    Constants.iswhatsimgsearch = false;
                    Constants.iswhatsvidsearch = false;
                    Constants.iswhatsaudsearch = false;
                    Constants.istempsearch = false;
                    Constants.islogSearch = true;
                    Constants.isemptysearch = false;
                    Constants.isthumbsearch = false;
                    Constants.isdocsearch = false;
                    Constants.isarchSearch = false;
                    Constants.isapkSearch = false;
                    Constants.isinstapkSearch = false;
                    Constants.isLargeSearch = false;
                    Constants.isvidSearch = false;
                    Constants.isaudSearch = false;

                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultslog);
                    startActivity(new Intent(getContext(), AllDeleteActivity.class));

                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }
            }
        });

        //emp dir layout

        layempty.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The empty-folder card needs neither a suffix nor a suffix array, so both are
                // null; its items hold folder paths rather than files.
                if (probarempty.getVisibility() == View.GONE) {
                    Constants.searchtype = null;
                    Constants.searchtypearray = null;
                    Constants.iswhatssearch = false;
                    Constants.iswhatsdocsearch = false;
                    Constants.iswhatsimgsearch = false;
                    Constants.iswhatsvidsearch = false;
                    Constants.iswhatsaudsearch = false;
                    Constants.istempsearch = false;
                    Constants.islogSearch = false;
                    Constants.isemptysearch = true;
                    Constants.isthumbsearch = false;
                    Constants.isdocsearch = false;
                    Constants.isarchSearch = false;
                    Constants.isapkSearch = false;
                    Constants.isinstapkSearch = false;
                    Constants.isLargeSearch = false;
                    Constants.isvidSearch = false;
                    Constants.isaudSearch = false;

                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsempty);

                    startActivity(new Intent(getContext(), AllDeleteActivity.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }
            }
        });

        layinstapk.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // The installed-apps card opens ApkListActivity with resultsinstapk.
                // searchtypearray is not reset here, so it keeps whatever an earlier handler set.
                if (probarinstapk.getVisibility() == View.GONE) {
                    Constants.searchtype = null;
                    Constants.iswhatssearch = false;
                    Constants.iswhatsdocsearch = false;
                    Constants.iswhatsimgsearch = false;
                    Constants.iswhatsvidsearch = false;
                    Constants.iswhatsaudsearch = false;
                    Constants.istempsearch = false;
                    Constants.islogSearch = false;
                    Constants.isemptysearch = false;
                    Constants.isthumbsearch = false;
                    Constants.isdocsearch = false;
                    Constants.isarchSearch = false;
                    Constants.isapkSearch = false;
                    Constants.isinstapkSearch = true;
                    Constants.isLargeSearch = false;
                    Constants.isvidSearch = false;
                    Constants.isaudSearch = false;

                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsinstapk);

                    startActivity(new Intent(getContext(), ApkListActivity.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Button twin of the installed-apps card, with identical flags, list and target screen.
        btnlayinstapk.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (probarinstapk.getVisibility() == View.GONE) {
                    Constants.searchtype = null;
                    Constants.iswhatssearch = false;
                    Constants.iswhatsdocsearch = false;
                    Constants.iswhatsimgsearch = false;
                    Constants.iswhatsvidsearch = false;
                    Constants.iswhatsaudsearch = false;
                    Constants.istempsearch = false;
                    Constants.islogSearch = false;
                    Constants.isemptysearch = false;
                    Constants.isthumbsearch = false;
                    Constants.isdocsearch = false;
                    Constants.isarchSearch = false;
                    Constants.isapkSearch = false;
                    Constants.isinstapkSearch = true;
                    Constants.isLargeSearch = false;
                    Constants.isvidSearch = false;
                    Constants.isaudSearch = false;

                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsinstapk);
                    startActivity(new Intent(getContext(), ApkListActivity.class));
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }
            }
        });


        //layout manager for apkslist
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        // Both home rows scroll horizontally. Each has its own LinearLayoutManager because a
        // layout manager can be attached to only one RecyclerView at a time.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recapkslist.setLayoutManager(layoutManager);

        //layout manager for installed apps list
        LinearLayoutManager instApkLayoutManager = new LinearLayoutManager(this.getContext());
        instApkLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recinstapklist.setLayoutManager(instApkLayoutManager);


        // all timers set  here
        //timer for installed apps
        timerinstapk = new CountDownTimer(1000, 1) {
            public void onTick(long f) {

            }

            public void onFinish() {
                // Items are built only on the first run. When the static list already holds
                // entries, from an earlier run or from onResume, the card is just re-rendered.
                // Each app becomes an Item whose size is the length of its sourceDir file
                // formatted by getFileSize, with the literal text installDate in the date slot and
                // the apk_icon tag. This runs on the main thread, because the timer was created
                // there.
                if (resultsinstapk.size() <= 0) {
                    for (ApplicationInfo app : installedapps) {
                        File file = new File(app.sourceDir);
                        long size = file.length();
                        String lastsize = getFileSize(size);
                        Item m;
                        // ApplicationInfo.name holds the manifest's application class name and is
                        // null when none is declared, so the package name serves as the label in
                        // that case.
                        if (app.name != null) {
                            m = new Item(app.name, lastsize, "installDate", app.sourceDir, "apk_icon");
                        } else {
                            m = new Item(app.packageName, lastsize, "installDate", app.sourceDir, "apk_icon");
                        }
                        resultsinstapk.add(m);
                    }

                    // With no installed apps listed, the row is not built and no adapter is
                    // created for it.
                    if (resultsinstapk.size() > 0) {
                        setupInstApkAdapter();
                    }

                } else {
                    setupInstApkAdapter();
                }


            }


        };
        //timer for temp files search
        timertemp = new CountDownTimer(1000, 1) {
            public void onTick(long f) {

            }

            public void onFinish() {
                // Runs the temp walk from the top-level entries of external storage only when
                // results is empty; otherwise the cached list is rendered without touching the
                // disk. If that listing is null, the task returns the list unchanged.
                if (results.size() == 0) {
                    String[] tempSuffixes = new String[]{".temp", "tmp"};
                    new SetupSearchTempResults(Environment.getExternalStorageDirectory().listFiles(), tempSuffixes).execute();
                } else {
                    setupAdapter();
                }


            }


        };

        //timer for log files search
        timerlog = new CountDownTimer(1000, 1) {
            public void onTick(long f) {
            }

            public void onFinish() {
                // Starts the log walk for names containing .log from the external storage root, or
                // re-renders the cached resultslog.
                if (resultslog.size() == 0) {
                    new SetupSearchLogResults(Environment.getExternalStorageDirectory().listFiles(), ".log").execute();
                } else {
                    setupLogAdapter();
                }

            }


        };

        //timer for thumb search
        timerthumb = new CountDownTimer(1000, 1) {
            public void onTick(long f) {

            }

            public void onFinish() {
                // Starts the thumbnail walk, which collects jpg files whose parent folder name
                // contains .thumbnails, or re-renders the cached resultsthumb.
                if (resultsthumb.size() == 0) {
                    new SetupSearchThumbResults(Environment.getExternalStorageDirectory().listFiles(), ".thumbnails").execute();
                } else {
                    setupThumbAdapter();
                }

            }


        };
        //timer for emptydir search
        timerempty = new CountDownTimer(1000, 1) {
            public void onTick(long f) {

            }

            public void onFinish() {
                // Starts the empty-folder walk over every directory under external storage, or
                // re-renders the cached resultsempty.
                if (resultsempty.size() == 0) {
                    new SetupSearchEmptyResults(Environment.getExternalStorageDirectory().listFiles(), ".thumbnail").execute();
                } else {
                    setupEmptyAdapter();
                }

            }


        };

        //timer for apks search
        timerapk = new CountDownTimer(1000, 1) {
            public void onTick(long f) {

            }

            public void onFinish() {
                // The APK task also receives recapkslist, which its constructor stores back into
                // the same fragment field.
                if (resultsapk.size() == 0) {
                    new SetupSearchForApkResults(recapkslist, Environment.getExternalStorageDirectory().listFiles(), ".apk").execute();
                } else {
                    setupApkAdapter();
                }

            }


        };

        //search all timers in order
        timermain = new CountDownTimer(1000, 50) {
            // Ticks roughly every 50 ms for one second, and CountDownTimer fires its first tick
            // right after start. So the six card timers start in the order temp, log, empty,
            // thumb, APK, installed apps, about 50 ms apart. Each finishes a second later, which
            // staggers the six scans instead of launching them all at once.
            @Override
            public void onTick(long l) {
                // The order of the cases does not matter; the value of i picks the step, and after
                // i reaches 6 the remaining ticks match no case.
                switch (i) {
                    case 5:
                        timerinstapk.start();
                        i++;
                        break;
                    case 4:
                        timerapk.start();
                        i++;
                        break;
                    case 3:
                        timerthumb.start();
                        i++;
                        break;
                    case 2:
                        timerempty.start();
                        i++;
                        break;
                    case 1:

                        timerlog.start();
                        i++;
                        break;


                    case 0:

                        timertemp.start();
                        i++;
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Resetting i lets a later timermain.start() replay the same sequence, beginning
                // with the temp timer.
                i = 0;
            }
        };


        timermain.start();
        return mMainView;
    }


    //refreshes the cards with the results changed in the opened screens
    @Override
    public void onResume() {
        super.onResume();

        // Each flag was raised by the card click that opened another screen. The matching list is
        // replaced with Constants.resulltmm, which that screen may have shortened, and the card is
        // redrawn. All six flags are cleared at the end, so a resume that follows no card click
        // redraws nothing.
        if (Constants.istempsearch) {
            results.clear();
            results.addAll(Constants.resulltmm);
            setupAdapter();
        }

        // for log search manager
        if (Constants.islogSearch) {

            // The log card is redrawn inline with the same summing as setupLogAdapter, except that
            // laylogdata is hidden first and timerlog is not cancelled.
            resultslog.clear();
            resultslog.addAll(Constants.resulltmm);

            // Same kilobyte summing as setupAdapter, applied to the list returned from the
            // deletion screen.
            double wholeDirSizeKb = 0;
            for (int i = 0; i < resultslog.size(); i++) {

                String ss;
                // Branch order matters. TB, GB and MB are tested before the bare B test, and Byte
                // before B, because those labels also contain a B. Removing commas lets a grouped
                // number such as 1,234 reach Double.parseDouble.
                if (resultslog.get(i).data.contains(" TB")) {
                    ss = resultslog.get(i).data.replace("TB", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.multiplyParsed(ss, (1024 * 1024 * 1024));
                } else if (resultslog.get(i).data.contains(" GB")) {
                    ss = resultslog.get(i).data.replace("GB", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.multiplyParsed(ss, (1024 * 1024));
                } else if (resultslog.get(i).data.contains(" MB")) {
                    ss = resultslog.get(i).data.replace("MB", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.multiplyParsed(ss, 1024);
                } else if (resultslog.get(i).data.contains(" kB") && resultslog.get(i).data.contains(" Byte")) {
                    ss = resultslog.get(i).data.replace("kB", "").trim();
                    ss = ss.replace("Byte", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    double ddd = Double.parseDouble(ss);
                    ss = String.valueOf(ddd);
                } else if (resultslog.get(i).data.contains(" kB") && !resultslog.get(i).data.contains(" Byte")) {
                    ss = resultslog.get(i).data.replace("kB", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    double ddd = Double.parseDouble(ss);
                    ss = String.valueOf(ddd);
                } else if (resultslog.get(i).data.contains(" Byte") && !resultslog.get(i).data.contains(" kB")) {
                    ss = resultslog.get(i).data.replace("Byte", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.divideParsed(ss, 1000);
                } else if (resultslog.get(i).data.contains(" B")) {
                    ss = resultslog.get(i).data.replace("B", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.divideParsed(ss, 1000);
                } else {
                    ss = resultslog.get(i).data.trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.divideParsed(ss, 1000);
                }
                // Double.parseDouble throws NumberFormatException for any label that none of the
                // branches reduces to a plain number, and that exception would end onResume.
                wholeDirSizeKb += Double.parseDouble(ss);

            }
            // Thresholds are strictly greater than 1. So exactly 1024 kB stays in the kB branch
            // and prints as 1024, while 1536.5 kB moves to MB and prints as 1.5.
            if (wholeDirSizeKb > 0) {
                if ((wholeDirSizeKb / 1024) > 1) {
                    if ((wholeDirSizeKb / (1024 * 1024)) > 1) {
                        if ((wholeDirSizeKb / (1024 * 1024 * 1024)) > 1) {
                            txttotallogsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024 * 1024), "TB"));
                        } else {
                            txttotallogsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024), "GB"));
                        }
                    } else {
                        txttotallogsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / 1024, "MB"));
                    }
                } else {
                    txttotallogsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb, "kB"));
                }
            } else {
                // Lowercase 0 kb is the zero label used by every card, both here and in the setup
                // methods.
                txttotallogsize.setText("0 kb");
            }
            // The log and temp cards show an exact count followed by Files, while both APK cards
            // show the count followed by +.
            txttotallogFiles.setText(resultslog.size() + " Files");
            probarlog.setVisibility(View.GONE);
            // The data row is hidden first and shown again only when entries remain, so a fully
            // emptied list leaves just the empty-state image.
            laylogdata.setVisibility(View.GONE);
            if (resultslog.size() == 0) {
                animviewlog.setVisibility(View.VISIBLE);
            } else {
                laylogdata.setVisibility(View.VISIBLE);
            }
        }
        // Empty-folder and thumbnail results go straight to their setup methods, which also cancel
        // the card timers.
        if (Constants.isemptysearch) {
            resultsempty.clear();
            resultsempty.addAll(Constants.resulltmm);
            setupEmptyAdapter();
        }
        if (Constants.isthumbsearch) {
            resultsthumb.clear();
            resultsthumb.addAll(Constants.resulltmm);
            setupThumbAdapter();
        }
        // For the APK card, the notify calls announce removal of the previous home-row count and
        // insertion of up to six rows, matching how resultsapkhome is refilled just below. The
        // size total is not recomputed here, so txttotalapkssize keeps its earlier value.
        if (Constants.isapkSearch) {
            adapter.notifyItemRangeRemoved(0, resultsapkhome.size());
            resultsapk.clear();
            resultsapkhome.clear();
            // The insert count is capped at the home-row size: 10 returned items insert 6 rows,
            // while 3 items insert 3.
            adapter.notifyItemRangeInserted(0, Math.min(Constants.resulltmm.size(), 6));
            resultsapk.addAll(Constants.resulltmm);
            if (resultsapk.size() < 6) {
                resultsapkhome.addAll(resultsapk);
            } else {
                // Copies indices 0 to 5; the size check above guarantees at least six entries
                // exist.
                for (int i = 0; i < 6; i++) {
                    resultsapkhome.add(resultsapk.get(i));
                }
            }
            // The count text is the full list size, not the six rows shown, followed by +.
            txttotalapksfiles.setText(resultsapk.size() + "+");
            probarapks.setVisibility(View.GONE);


            layapksdata.setVisibility(View.GONE);
            if (resultsapk.size() <= 0) {
                animviewapks.setVisibility(View.VISIBLE);
            } else {
                layapksdata.setVisibility(View.VISIBLE);
            }

        }
        // The installed-apps card follows the same steps as the APK card and also recomputes its
        // size total with the shared summing code.
        if (Constants.isinstapkSearch) {
            instadapter.notifyItemRangeRemoved(0, resultsinstapkhome.size());
            resultsinstapk.clear();
            resultsinstapkhome.clear();
            instadapter.notifyItemRangeInserted(0, Math.min(Constants.resulltmm.size(), 6));
            resultsinstapk.addAll(Constants.resulltmm);
            if (resultsinstapk.size() < 6) {
                resultsinstapkhome.addAll(resultsinstapk);
            } else {
                for (int i = 0; i < 6; i++) {
                    resultsinstapkhome.add(resultsinstapk.get(i));
                }
            }
            // Same kilobyte summing as setupAdapter, applied to the returned installed-app list.
            double wholeDirSizeKb = 0;
            for (int i = 0; i < resultsinstapk.size(); i++) {

                String ss;
                if (resultsinstapk.get(i).data.contains(" TB")) {
                    ss = resultsinstapk.get(i).data.replace("TB", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.multiplyParsed(ss, (1024 * 1024 * 1024));
                } else if (resultsinstapk.get(i).data.contains(" GB")) {
                    ss = resultsinstapk.get(i).data.replace("GB", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.multiplyParsed(ss, (1024 * 1024));
                } else if (resultsinstapk.get(i).data.contains(" MB")) {
                    ss = resultsinstapk.get(i).data.replace("MB", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.multiplyParsed(ss, 1024);
                } else if (resultsinstapk.get(i).data.contains(" kB") && resultsinstapk.get(i).data.contains(" Byte")) {
                    ss = resultsinstapk.get(i).data.replace("kB", "").trim();
                    ss = ss.replace("Byte", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    double ddd = Double.parseDouble(ss);
                    ss = String.valueOf(ddd);
                } else if (resultsinstapk.get(i).data.contains(" kB") && !resultsinstapk.get(i).data.contains(" Byte")) {
                    ss = resultsinstapk.get(i).data.replace("kB", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    double ddd = Double.parseDouble(ss);
                    ss = String.valueOf(ddd);
                } else if (resultsinstapk.get(i).data.contains(" Byte") && !resultsinstapk.get(i).data.contains(" kB")) {
                    ss = resultsinstapk.get(i).data.replace("Byte", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.divideParsed(ss, 1000);
                } else if (resultsinstapk.get(i).data.contains(" B")) {
                    ss = resultsinstapk.get(i).data.replace("B", "").trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.divideParsed(ss, 1000);
                } else {
                    ss = resultsinstapk.get(i).data.trim();
                    if (ss.contains(",")) {
                        ss = ss.replace(",", "");
                    }
                    ss = CommonUtils.divideParsed(ss, 1000);
                }
                wholeDirSizeKb += Double.parseDouble(ss);

            }
            if (wholeDirSizeKb > 0) {
                if ((wholeDirSizeKb / 1024) > 1) {
                    if ((wholeDirSizeKb / (1024 * 1024)) > 1) {
                        if ((wholeDirSizeKb / (1024 * 1024 * 1024)) > 1) {
                            txttotalinstapksize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024 * 1024), "TB"));
                        } else {
                            txttotalinstapksize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024), "GB"));
                        }
                    } else {
                        txttotalinstapksize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / 1024, "MB"));
                    }
                } else {
                    txttotalinstapksize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb, "kB"));
                }
            } else {
                txttotalinstapksize.setText("0 kb");
            }

            // The count and size use the full resultsinstapk list even though the row shows at
            // most six apps.
            txttotalinstapkfiles.setText(resultsinstapk.size() + "+");

            probarinstapk.setVisibility(View.GONE);


            layinstapkdata.setVisibility(View.GONE);
            if (resultsinstapk.size() <= 0) {
                animviewinstapk.setVisibility(View.VISIBLE);
            } else {
                layinstapkdata.setVisibility(View.VISIBLE);
            }

        }

        // Flags are cleared after use, so the next resume, for example after returning from the
        // app lock screen, does not reload any list.
        Constants.istempsearch = false;
        Constants.islogSearch = false;
        Constants.isemptysearch = false;
        Constants.isthumbsearch = false;
        Constants.isapkSearch = false;
        Constants.isinstapkSearch = false;
    }


    /**
     * Renders the temp card from results. It sums every item's size label into kilobytes, picks a
     * unit, shows the count and total, swaps the spinner for the data row or the empty image, and
     * cancels timertemp. Callers are the temp timer, the temp task's onPostExecute and onResume,
     * all on the UI thread.
     */
    public final void setupAdapter() {
        // Each label is parsed back into kilobytes: the unit and commas are stripped, and the
        // number goes to CommonUtils with factor 1024 × 1024 × 1024 for TB, 1024 × 1024 for GB or
        // 1024 for MB. kB values are used as they are, and plain byte values are divided by 1000.
        // For items 1.5 MB and 500 B, that gives 1536 and 0.5, so the sum is 1536.5.
        double wholeDirSizeKb = 0;
        for (int i = 0; i < results.size(); i++) {
            String ss;
            if (results.get(i).data.contains(" TB")) {
                ss = results.get(i).data.replace("TB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, (1024 * 1024 * 1024));

            } else if (results.get(i).data.contains(" GB")) {
                ss = results.get(i).data.replace("GB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, (1024 * 1024));

            } else if (results.get(i).data.contains(" MB")) {
                ss = results.get(i).data.replace("MB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, 1024);

            } else if (results.get(i).data.contains(" kB") && results.get(i).data.contains(" Byte")) {
                // When a label contains both kB and Byte, both words are stripped so the number
                // still parses, and the value counts as kilobytes.
                ss = results.get(i).data.replace("kB", "").trim();
                ss = ss.replace("Byte", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                double ddd = Double.parseDouble(ss);
                ss = String.valueOf(ddd);


            } else if (results.get(i).data.contains(" kB") && !results.get(i).data.contains(" Byte")) {
                ss = results.get(i).data.replace("kB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                double ddd = Double.parseDouble(ss);
                ss = String.valueOf(ddd);


            } else if (results.get(i).data.contains(" Byte") && !results.get(i).data.contains(" kB")) {
                ss = results.get(i).data.replace("Byte", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);


            } else if (results.get(i).data.contains(" B")) {
                // The bare B branch catches getFileSize's own byte form, such as 500 B. The final
                // else treats a label with no unit at all as bytes.
                ss = results.get(i).data.replace("B", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);


            } else {
                ss = results.get(i).data.trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);


            }
            wholeDirSizeKb += Double.parseDouble(ss);
        }
        // 1536.5 / 1024 = 1.5 passes the first test but 1536.5 / 1048576 does not, so the total
        // prints as 1.5 with the MB suffix; the TB suffix needs more than 1024 × 1024 × 1024 kB.
        if (wholeDirSizeKb > 0) {
            if ((wholeDirSizeKb / 1024) > 1) {
                if ((wholeDirSizeKb / (1024 * 1024)) > 1) {
                    if ((wholeDirSizeKb / (1024 * 1024 * 1024)) > 1) {
                        txttotaltempsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024 * 1024), "TB"));
                    } else {
                        txttotaltempsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024), "GB"));
                    }
                } else {
                    txttotaltempsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / 1024, "MB"));
                }
            } else {
                txttotaltempsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb, "kB"));
            }
        } else {
            txttotaltempsize.setText("0 kb");
        }
        // Counts every item in results, so after a deletion screen returns a shorter list the
        // number drops accordingly.
        txttotaltempFiles.setText(results.size() + " Files");
        // Hiding the data row before the check lets a re-render after deletion fall back to the
        // empty image.
        laytempdata.setVisibility(View.GONE);
        probartemp.setVisibility(View.GONE);
        if (results.size() <= 0) {
            animviewtemp.setVisibility(View.VISIBLE);
        } else {
            laytempdata.setVisibility(View.VISIBLE);
        }
        // Cancelling stops timertemp if it is still counting, for example when onResume renders
        // the card before the timer finishes.
        timertemp.cancel();

    }

    /**
     * Renders the APK card from resultsapk. It totals the sizes the same way as setupAdapter and
     * refills resultsapkhome with at most six items. It then shows the count with +, hides the
     * spinner, shows the data row or the empty image, cancels timerapk, and installs a new
     * HomeFileAdapter over the home list in recapkslist.
     */
    public final void setupApkAdapter() {
        double wholeDirSizeKb = 0;
        for (int i = 0; i < resultsapk.size(); i++) {
            String ss;
            if (resultsapk.get(i).data.contains(" TB")) {
                ss = resultsapk.get(i).data.replace("TB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, (1024 * 1024 * 1024));

            } else if (resultsapk.get(i).data.contains(" GB")) {
                ss = resultsapk.get(i).data.replace("GB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, (1024 * 1024));

            } else if (resultsapk.get(i).data.contains(" MB")) {
                ss = resultsapk.get(i).data.replace("MB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, 1024);

            } else if (resultsapk.get(i).data.contains(" kB") && resultsapk.get(i).data.contains(" Byte")) {
                ss = resultsapk.get(i).data.replace("kB", "").trim();
                ss = ss.replace("Byte", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                double ddd = Double.parseDouble(ss);
                ss = String.valueOf(ddd);


            } else if (resultsapk.get(i).data.contains(" kB") && !resultsapk.get(i).data.contains(" Byte")) {
                ss = resultsapk.get(i).data.replace("kB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                double ddd = Double.parseDouble(ss);
                ss = String.valueOf(ddd);


            } else if (resultsapk.get(i).data.contains(" Byte") && !resultsapk.get(i).data.contains(" kB")) {
                ss = resultsapk.get(i).data.replace("Byte", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);


            } else if (resultsapk.get(i).data.contains(" B")) {
                // Here the bare B branch and the branch for labels without a unit divide directly
                // by 1000 with double arithmetic, still treating the value as bytes.
                ss = resultsapk.get(i).data.replace("B", "").trim();
                ss = String.valueOf(Double.parseDouble(ss) / 1000);


            } else {
                ss = resultsapk.get(i).data.trim();
                ss = String.valueOf(Double.parseDouble(ss) / 1000);


            }
            wholeDirSizeKb += Double.parseDouble(ss);
        }
        if (wholeDirSizeKb > 0) {
            if ((wholeDirSizeKb / 1024) > 1) {
                if ((wholeDirSizeKb / (1024 * 1024)) > 1) {
                    if ((wholeDirSizeKb / (1024 * 1024 * 1024)) > 1) {
                        txttotalapkssize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024 * 1024), "TB"));
                    } else {
                        txttotalapkssize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024), "GB"));
                    }
                } else {
                    txttotalapkssize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / 1024, "MB"));
                }
            } else {
                txttotalapkssize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb, "kB"));
            }
        } else {
            txttotalapkssize.setText("0 kb");
        }
        // The home list is rebuilt from scratch each time: 9 APKs fill six slots and 4 APKs fill
        // four.
        resultsapkhome.clear();
        if (resultsapk.size() < 6) {
            resultsapkhome.addAll(resultsapk);
        } else {
            for (int i = 0; i < 6; i++) {
                resultsapkhome.add(resultsapk.get(i));
            }
        }
        txttotalapksfiles.setText(resultsapk.size() + "+");

        probarapks.setVisibility(View.GONE);

        if (resultsapk.size() <= 0) {
            animviewapks.setVisibility(View.VISIBLE);
        } else {
            layapksdata.setVisibility(View.VISIBLE);
        }
        timerapk.cancel();


        // A new adapter replaces any previous one on every call, and the static field lets
        // onResume send change notifications to it later.
        adapter = new HomeFileAdapter(getContext(), R.layout.items_file_home, resultsapkhome);


        adapter.setOnFileClickedListener(new HomeFileAdapter.onFileClickedListener() {


        });

        recapkslist.setAdapter(adapter);

    }


    /**
     * Renders the empty-folder card. The count comes from resultsempty, and the size is fixed at 0
     * Byte, since the listed folders hold no entries, so no summing is needed. It also cancels
     * timerempty.
     */
    public final void setupEmptyAdapter() {
        txttotalemptyFiles.setText(resultsempty.size() + " Files");
        txttotalemptysize.setText(" 0 Byte");
        probarempty.setVisibility(View.GONE);
        layemptydata.setVisibility(View.GONE);
        if (resultsempty.size() <= 0) {
            animviewempty.setVisibility(View.VISIBLE);
        } else {
            layemptydata.setVisibility(View.VISIBLE);
        }

        timerempty.cancel();

    }

    /**
     * Renders the installed-apps card the way setupApkAdapter renders APK files, using
     * resultsinstapk, resultsinstapkhome and recinstapklist, with the same kilobyte summing and
     * six-item cap.
     */
    public final void setupInstApkAdapter() {
        double wholeDirSizeKb = 0;
        for (int i = 0; i < resultsinstapk.size(); i++) {

            String ss;
            if (resultsinstapk.get(i).data.contains(" TB")) {
                ss = resultsinstapk.get(i).data.replace("TB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, (1024 * 1024 * 1024));
            } else if (resultsinstapk.get(i).data.contains(" GB")) {
                ss = resultsinstapk.get(i).data.replace("GB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, (1024 * 1024));
            } else if (resultsinstapk.get(i).data.contains(" MB")) {
                ss = resultsinstapk.get(i).data.replace("MB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, 1024);
            } else if (resultsinstapk.get(i).data.contains(" kB") && resultsinstapk.get(i).data.contains(" Byte")) {
                ss = resultsinstapk.get(i).data.replace("kB", "").trim();
                ss = ss.replace("Byte", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                double ddd = Double.parseDouble(ss);
                ss = String.valueOf(ddd);
            } else if (resultsinstapk.get(i).data.contains(" kB") && !resultsinstapk.get(i).data.contains(" Byte")) {
                ss = resultsinstapk.get(i).data.replace("kB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                double ddd = Double.parseDouble(ss);
                ss = String.valueOf(ddd);
            } else if (resultsinstapk.get(i).data.contains(" Byte") && !resultsinstapk.get(i).data.contains(" kB")) {
                ss = resultsinstapk.get(i).data.replace("Byte", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);
            } else if (resultsinstapk.get(i).data.contains(" B")) {
                ss = resultsinstapk.get(i).data.replace("B", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);
            } else {
                ss = resultsinstapk.get(i).data.trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);
            }
            wholeDirSizeKb += Double.parseDouble(ss);
        }
        if (wholeDirSizeKb > 0) {
            if ((wholeDirSizeKb / 1024) > 1) {
                if ((wholeDirSizeKb / (1024 * 1024)) > 1) {
                    if ((wholeDirSizeKb / (1024 * 1024 * 1024)) > 1) {
                        txttotalinstapksize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024 * 1024), "TB"));
                    } else {
                        txttotalinstapksize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024), "GB"));
                    }
                } else {
                    txttotalinstapksize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / 1024, "MB"));
                }
            } else {
                txttotalinstapksize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb, "kB"));
            }
        } else {
            txttotalinstapksize.setText("0 kb");
        }
        // Same six-item cap as the APK row: the first six apps in list order fill the row.
        resultsinstapkhome.clear();
        if (resultsinstapk.size() < 6) {
            resultsinstapkhome.addAll(resultsinstapk);
        } else {
            for (int i = 0; i < 6; i++) {
                resultsinstapkhome.add(resultsinstapk.get(i));
            }
        }
        txttotalinstapkfiles.setText(resultsinstapk.size() + "+");

        probarinstapk.setVisibility(View.GONE);

        if (resultsinstapk.size() <= 0) {
            animviewinstapk.setVisibility(View.VISIBLE);
        } else {
            layinstapkdata.setVisibility(View.VISIBLE);
        }
        timerapk.cancel();


        // A new adapter is created per call and stored in the static instadapter, which onResume
        // later notifies.
        instadapter = new HomeFileAdapter(getContext(), R.layout.items_file_home, resultsinstapkhome);


        instadapter.setOnFileClickedListener(new HomeFileAdapter.onFileClickedListener() {


        });

        recinstapklist.setAdapter(instadapter);

    }

    // collects folders that have no entries
    class SetupSearchEmptyResults extends AsyncTask {

        public String searchName;
        public File[] files;

        /**
         * Stores the starting entries, normally the listing of the external storage root, which is
         * null when that listing cannot be read.
         */
        public SetupSearchEmptyResults(File[] files, String searchName) {
            this.files = files;
            this.searchName = searchName;
        }


        /**
         * Depth-first walk that appends each directory with no entries to resultsempty and
         * recurses into the subdirectories of non-empty ones; plain files are never added. A null
         * array returns the list unchanged, and every level returns the same static list, so all
         * finds end up in one place. For storage/A/B with B empty, B is added once; A is not,
         * because it holds B.
         */
        public final List<Item> setupSearchEmptyResults(String search, File[] files) {
            if (files == null) {
                return resultsempty;
            }

            for (File f : files) {
                // The modification date is formatted in the default locale's date style for the
                // item's date field.
                Date lastModified = new Date(f.lastModified());
                DateFormat formater = DateFormat.getDateInstance();
                String date_modify = formater.format(lastModified);

                File fe[];

                if (f.isDirectory()) {
                    int size = 0;
                    // size counts the direct entries and is 0 when listFiles returns null; for an
                    // added folder it is always 0, giving the text 0 items.
                    File[] list = f.listFiles();
                    if (list != null) {
                        size = list.length;
                    }


                    String subs;
                    if (size == 1) {
                        subs = CommonUtils.concatStrings(String.valueOf(size), " item");
                    } else {
                        subs = CommonUtils.concatStrings(String.valueOf(size), " items");
                    }


                    // A null listing, such as an unreadable folder, neither adds the folder nor
                    // recurses, while an empty array marks the folder as empty.
                    fe = f.listFiles();
                    if (fe != null) {
                        if (fe.length == 0) {
                            Item m = new Item(f.getName(), subs, date_modify, f.getAbsolutePath(), "directory_icon");
                            resultsempty.add(m);
                        } else {
                            for (int i = 0; i < fe.length; i++) {
                                if (fe[i].isDirectory()) {
                                    // Each subdirectory is passed as a one-element array, so the
                                    // same loop checks it and descends further.
                                    setupSearchEmptyResults(search, new File[]{fe[i]});
                                }
                            }
                        }
                    }


                }

            }
            return resultsempty;
        }

        @Override
        public void onPreExecute() {
            // onPreExecute runs on the UI thread before the walk, so the spinner appears and the
            // click handler refuses the card until the walk has ended.
            super.onPreExecute();
            probarempty.setVisibility(android.view.View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs on the AsyncTask worker thread and touches only the static list, never views.
            return setupSearchEmptyResults(searchName, files);
        }

        @Override
        public void onPostExecute(Object o) {
            // The result is the same static resultsempty list that the walk filled.
            List<Item> lis = (List<Item>) o;
            // When nothing was found, the zero texts and the empty image are set here.
            // setupEmptyAdapter then runs in both cases and rewrites the count, the size and the
            // visibility.
            if (lis.isEmpty()) {

                probarempty.setVisibility(View.GONE);
                timerempty.cancel();
                txttotalemptysize.setText("0 kb");

                txttotalemptyFiles.setText("0 Files");
                animviewempty.setVisibility(android.view.View.VISIBLE);
            }
            setupEmptyAdapter();

        }
    }

    /**
     * AsyncTask that walks the tree from the given entries, collecting APK files into resultsapk,
     * then renders the card through setupApkAdapter.
     */
    class SetupSearchForApkResults extends AsyncTask {
        public String searchName;
        public File[] files;

        public SetupSearchForApkResults(RecyclerView listview, File[] files, String searchName) {
            // The constructor writes the passed RecyclerView into the fragment's recapkslist
            // field, so the task and setupApkAdapter use the same list view.
            HomeFragment.this.recapkslist = listview;
            this.files = files;
            this.searchName = searchName;


        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            probarapks.setVisibility(android.view.View.VISIBLE);
        }

        /**
         * Recursive walk: an entry whose name contains the search text, as given, lowercased or
         * uppercased, is inspected. Only a file whose text from the last dot equals .apk exactly
         * is added, and every directory is then descended whether or not it matched. app.apk is
         * added; app.apk.bak matches by name but ends in .bak; APP.APK passes the uppercase name
         * test but fails the lowercase comparison.
         */
        public final List<Item> SetupSearchForApkResults(String search, File[] files) {
            if (files == null) {
                return resultsapk;
            }

            for (File f : files) {
                if (f.getName().contains(search) || f.getName().contains(search.toLowerCase()) || f.getName().contains(search.toUpperCase())) {
                    Date lastModified = new Date(f.lastModified());
                    DateFormat formater = DateFormat.getDateInstance();
                    String date_modify = formater.format(lastModified);

                    if (f.isDirectory()) {
                        int size = 0;

                        File[] list = f.listFiles();
                        if (list != null) {
                            size = list.length;
                        }

                        if (size == 1) {
                            CommonUtils.concatStrings(String.valueOf(size), " item");
                        } else {
                            CommonUtils.concatStrings(String.valueOf(size), " items");
                        }
                    } else {
                        // lastIndexOf cannot return -1 here, because the name passed the contains
                        // test and the search text .apk itself holds a dot.
                        String Extension = f.getName().substring(f.getName().lastIndexOf("."));
                        if (Extension.equals(".apk")) {
                            // The size label comes from getFileSize, the same format that
                            // setupApkAdapter later parses back.
                            Item mi = new Item(f.getName(), getFileSize(f.length()), date_modify, f.getAbsolutePath(), "apk_icon");
                            resultsapk.add(mi);
                        }
                    }
                }

                // Recursion sits outside the name check, so APKs at any folder depth are found.
                if (f.isDirectory()) {

                    SetupSearchForApkResults(search, f.listFiles());
                }
            }
            return resultsapk;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return SetupSearchForApkResults(searchName, files);
        }

        @Override
        public void onPostExecute(Object o) {

            List<Item> lis = (List<Item>) o;
            // Empty result: the spinner goes off, the timer is cancelled and the empty image and 0
            // B label are set. setupApkAdapter then runs anyway and overwrites the size text with
            // 0 kb.
            if (lis.isEmpty()) {

                probarapks.setVisibility(View.GONE);
                timerapk.cancel();
                animviewapks.setVisibility(android.view.View.VISIBLE);
                txttotalapkssize.setText("0 B");

            }
            setupApkAdapter();

        }
    }

    /**
     * AsyncTask that collects .temp and .tmp files into results and renders the card through
     * setupAdapter.
     */
    class SetupSearchTempResults extends AsyncTask {
        public File[] files;

        /**
         * Keeps the starting entries; the suffix test in the walk is written directly as .temp and
         * .tmp.
         */
        public SetupSearchTempResults(File[] files, String[] ss) {
            this.files = files;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            probartemp.setVisibility(android.view.View.VISIBLE);
        }

        /**
         * Adds every file whose name ends with .temp or .tmp, at any depth, to results with the
         * file_icon tag. A directory with such a name is not added but is descended like every
         * other directory. cache.tmp and x.temp are added; notes.tmp.txt is not.
         */
        public final List<Item> setupSearchTempResults(String search, File[] files) {
            if (files == null) {
                return results;
            }

            for (File f : files) {
                if (f.getName().endsWith(".temp") || f.getName().endsWith(".tmp")) {
                    Date lastModified = new Date(f.lastModified());
                    DateFormat formater = DateFormat.getDateInstance();
                    String date_modify = formater.format(lastModified);

                    if (f.isDirectory()) {
                        int size = 0;

                        File[] list = f.listFiles();
                        if (list != null) {
                            size = list.length;
                        }

                        if (size == 1) {
                            CommonUtils.concatStrings(String.valueOf(size), " item");
                        } else {
                            CommonUtils.concatStrings(String.valueOf(size), " items");
                        }
                    } else {
                        String Extension = f.getName().substring(f.getName().lastIndexOf(".") + 1);
                        Item mi = new Item(f.getName(), getFileSize(f.length()), date_modify, f.getAbsolutePath(), "file_icon");

                        results.add(mi);


                    }
                }


                if (f.isDirectory()) {

                    setupSearchTempResults(search, f.listFiles());
                }
            }
            return results;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return setupSearchTempResults(".doc", files);
        }

        @Override
        public void onPostExecute(Object o) {
            List<Item> lis = (List<Item>) o;
            // An empty result sets the zero texts and the empty image, and setupAdapter then
            // renders the card in both cases.
            if (lis.isEmpty()) {

                probartemp.setVisibility(View.GONE);
                timertemp.cancel();
                txttotaltempsize.setText("0 kb");

                txttotaltempFiles.setText("0 Files");
                animviewtemp.setVisibility(android.view.View.VISIBLE);
            }
            setupAdapter();

        }
    }

    /**
     * AsyncTask that collects log files into resultslog and renders the card through
     * setupLogAdapter.
     */
    class SetupSearchLogResults extends AsyncTask {
        public String searchName;
        public File[] files;

        public SetupSearchLogResults(File[] files, String searchName) {
            this.files = files;
            this.searchName = searchName;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            probarlog.setVisibility(android.view.View.VISIBLE);
        }

        /**
         * A file is added only when its name contains .log in one of the three case forms and the
         * text after its last dot is exactly log; every directory is descended. app.log is added;
         * app.log.1 matches by name but ends in 1; APP.LOG matches by name but fails the lowercase
         * comparison.
         */
        public final List<Item> setupSearchLogResults(String search, File[] files) {
            if (files == null) {
                return resultslog;
            }

            for (File f : files) {
                if (f.getName().contains(search) || f.getName().contains(search.toLowerCase()) || f.getName().contains(search.toUpperCase())) {
                    Date lastModified = new Date(f.lastModified());
                    DateFormat formater = DateFormat.getDateInstance();
                    String date_modify = formater.format(lastModified);

                    if (f.isDirectory()) {
                        int size = 0;

                        File[] list = f.listFiles();
                        if (list != null) {
                            size = list.length;
                        }

                        if (size == 1) {
                            CommonUtils.concatStrings(String.valueOf(size), " item");
                        } else {
                            CommonUtils.concatStrings(String.valueOf(size), " items");
                        }
                    } else {
                        // The + 1 leaves the extension without its dot, which is why it is
                        // compared with log rather than .log.
                        String Extension = f.getName().substring(f.getName().lastIndexOf(".") + 1);
                        if (Extension.equals("log")) {
                            Item mi = new Item(f.getName(), getFileSize(f.length()), date_modify, f.getAbsolutePath(), "file_icon");
                            resultslog.add(mi);


                        }
                    }
                }
                if (f.isDirectory()) {

                    setupSearchLogResults(search, f.listFiles());
                }
            }
            return resultslog;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return setupSearchLogResults(searchName, files);
        }

        @Override
        public void onPostExecute(Object o) {
            List<Item> lis = (List<Item>) o;
            // Zero texts and the empty image are set for an empty walk, and setupLogAdapter
            // follows in every case.
            if (lis.isEmpty()) {

                probarlog.setVisibility(View.GONE);
                timerlog.cancel();
                txttotallogsize.setText("0 kb");

                txttotallogFiles.setText("0 Files");
                animviewlog.setVisibility(android.view.View.VISIBLE);
            }
            setupLogAdapter();

        }
    }

    /**
     * Renders the log card from resultslog with the same kilobyte summing and unit choice as
     * setupAdapter, then sets the count and visibility and cancels timerlog.
     */
    public final void setupLogAdapter() {
        double wholeDirSizeKb = 0;
        for (int i = 0; i < resultslog.size(); i++) {

            String ss;
            if (resultslog.get(i).data.contains(" TB")) {
                ss = resultslog.get(i).data.replace("TB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, (1024 * 1024 * 1024));
            } else if (resultslog.get(i).data.contains(" GB")) {
                ss = resultslog.get(i).data.replace("GB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, (1024 * 1024));
            } else if (resultslog.get(i).data.contains(" MB")) {
                ss = resultslog.get(i).data.replace("MB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, 1024);
            } else if (resultslog.get(i).data.contains(" kB") && resultslog.get(i).data.contains(" Byte")) {
                ss = resultslog.get(i).data.replace("kB", "").trim();
                ss = ss.replace("Byte", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                double ddd = Double.parseDouble(ss);
                ss = String.valueOf(ddd);
            } else if (resultslog.get(i).data.contains(" kB") && !resultslog.get(i).data.contains(" Byte")) {
                ss = resultslog.get(i).data.replace("kB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                double ddd = Double.parseDouble(ss);
                ss = String.valueOf(ddd);
            } else if (resultslog.get(i).data.contains(" Byte") && !resultslog.get(i).data.contains(" kB")) {
                ss = resultslog.get(i).data.replace("Byte", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);
            } else if (resultslog.get(i).data.contains(" B")) {
                ss = resultslog.get(i).data.replace("B", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);
            } else {
                ss = resultslog.get(i).data.trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);
            }
            wholeDirSizeKb += Double.parseDouble(ss);
        }
        if (wholeDirSizeKb > 0) {
            if ((wholeDirSizeKb / 1024) > 1) {
                if ((wholeDirSizeKb / (1024 * 1024)) > 1) {
                    if ((wholeDirSizeKb / (1024 * 1024 * 1024)) > 1) {
                        txttotallogsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024 * 1024), "TB"));
                    } else {
                        txttotallogsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024), "GB"));
                    }
                } else {
                    txttotallogsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / 1024, "MB"));
                }
            } else {
                txttotallogsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb, "kB"));
            }
        } else {
            txttotallogsize.setText("0 kb");
        }
        txttotallogFiles.setText(resultslog.size() + " Files");

        probarlog.setVisibility(View.GONE);
        // Unlike the onResume path, the data row is not hidden beforehand here, so its visibility
        // stays as it was when the list is empty.
        if (resultslog.size() == 0) {
            animviewlog.setVisibility(View.VISIBLE);
        } else {
            laylogdata.setVisibility(View.VISIBLE);
        }

        timerlog.cancel();

    }

    /**
     * AsyncTask that collects thumbnail images into resultsthumb and renders the card through
     * setupThumbAdapter.
     */
    class SetupSearchThumbResults extends AsyncTask {
        public String searchName;
        public File[] files;

        public SetupSearchThumbResults(File[] files, String searchName) {
            this.files = files;
            this.searchName = searchName;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            probarthumb.setVisibility(android.view.View.VISIBLE);
        }

        /**
         * Items come only from files whose parent folder name contains .thumbnails and whose
         * extension is exactly jpg. Directories, including matching thumbnail folders, are only
         * descended. DCIM/.thumbnails/123.jpg is added; DCIM/.thumbnails/123.png and DCIM/123.jpg
         * are not.
         */
        public final List<Item> setupSearchThumbResults(String search, File[] files) {
            if (files == null) {
                return resultsthumb;
            }

            for (File f : files) {
                String ext = f.getName().substring(f.getName().lastIndexOf(".") + 1);

                if (f.isDirectory()) {
                    if (f.getName().contains(search) || f.getName().contains(search.toLowerCase()) || f.getName().contains(search.toUpperCase())) {
                        Date lastModified = new Date(f.lastModified());
                        DateFormat formater = DateFormat.getDateInstance();
                        String date_modify = formater.format(lastModified);

                        if (f.isDirectory()) {
                            File[] list = f.listFiles();
                            int size = 0;
                            if (list != null) {
                                size = list.length;
                            }

                            if (size == 1) {
                                CommonUtils.concatStrings(String.valueOf(size), " item");
                            } else {
                                CommonUtils.concatStrings(String.valueOf(size), " items");
                            }
                        } else {
                            ext = f.getName().substring(f.getName().lastIndexOf(".") + 1);

                            if (ext.equals("jpg")) {
                                Item mi = new Item(f.getName(), getFileSize(f.length()), date_modify, f.getAbsolutePath(), "image_icon");
                                resultsthumb.add(mi);


                            }
                        }
                    }
                }

                else {
                    Date lastModified = new Date(f.lastModified());
                    DateFormat formater = DateFormat.getDateInstance();
                    String date_modify = formater.format(lastModified);

                    // images stored directly inside a thumbnails folder
                    if (f.getParentFile().getName().contains(".thumbnails")) {
                        // The extension is taken after the last dot and must be lowercase jpg, so
                        // 123.JPG is skipped.
                        ext = f.getName().substring(f.getName().lastIndexOf(".") + 1);

                        if (ext.equals("jpg")) {
                            Item mi = new Item(f.getName(), getFileSize(f.length()), date_modify, f.getAbsolutePath(), "image_icon");
                            resultsthumb.add(mi);


                        }
                    }
                }
                // Every directory is descended regardless of its name, which is how thumbnail
                // folders nested at any depth are reached.
                if (f.isDirectory()) {

                    setupSearchThumbResults(search, f.listFiles());
                }
            }
            return resultsthumb;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            return setupSearchThumbResults(searchName, files);
        }

        @Override
        public void onPostExecute(Object o) {
            List<Item> lis = (List<Item>) o;
            // Zero texts and the empty image are set for an empty walk, and setupThumbAdapter
            // follows either way.
            if (lis.isEmpty()) {

                probarthumb.setVisibility(View.GONE);
                timerthumb.cancel();
                txttotalthumbsize.setText("0 kb");

                txttotalthumbFiles.setText("0 Files");
                animviewthumb.setVisibility(android.view.View.VISIBLE);
            }
            setupThumbAdapter();

        }
    }

    /**
     * Renders the thumbnail card from resultsthumb with the shared kilobyte summing, the count
     * text and the visibility swap, then cancels timerthumb.
     */
    public final void setupThumbAdapter() {
        double wholeDirSizeKb = 0;
        for (int i = 0; i < resultsthumb.size(); i++) {

            String ss;
            if (resultsthumb.get(i).data.contains(" TB")) {
                ss = resultsthumb.get(i).data.replace("TB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, (1024 * 1024 * 1024));
            } else if (resultsthumb.get(i).data.contains(" GB")) {
                ss = resultsthumb.get(i).data.replace("GB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, (1024 * 1024));
            } else if (resultsthumb.get(i).data.contains(" MB")) {
                ss = resultsthumb.get(i).data.replace("MB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.multiplyParsed(ss, 1024);
            } else if (resultsthumb.get(i).data.contains(" kB") && resultsthumb.get(i).data.contains(" Byte")) {
                ss = resultsthumb.get(i).data.replace("kB", "").trim();
                ss = ss.replace("Byte", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                double ddd = Double.parseDouble(ss);
                ss = String.valueOf(ddd);
            } else if (resultsthumb.get(i).data.contains(" kB") && !resultsthumb.get(i).data.contains(" Byte")) {
                ss = resultsthumb.get(i).data.replace("kB", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                double ddd = Double.parseDouble(ss);
                ss = String.valueOf(ddd);
            } else if (resultsthumb.get(i).data.contains(" Byte") && !resultsthumb.get(i).data.contains(" kB")) {
                ss = resultsthumb.get(i).data.replace("Byte", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);
            } else if (resultsthumb.get(i).data.contains(" B")) {
                ss = resultsthumb.get(i).data.replace("B", "").trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);
            } else {
                ss = resultsthumb.get(i).data.trim();
                if (ss.contains(",")) {
                    ss = ss.replace(",", "");
                }
                ss = CommonUtils.divideParsed(ss, 1000);
            }
            wholeDirSizeKb += Double.parseDouble(ss);
        }

        if (wholeDirSizeKb > 0) {
            if ((wholeDirSizeKb / 1024) > 1) {
                if ((wholeDirSizeKb / (1024 * 1024)) > 1) {
                    if ((wholeDirSizeKb / (1024 * 1024 * 1024)) > 1) {
                        txttotalthumbsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024 * 1024), "TB"));
                    } else {
                        txttotalthumbsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / (1024 * 1024), "GB"));
                    }
                } else {
                    txttotalthumbsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb / 1024, "MB"));
                }
            } else {
                txttotalthumbsize.setText(CommonUtils.formatDecimalWithSuffix("###0.#", wholeDirSizeKb, "kB"));
            }
        } else {
            txttotalthumbsize.setText("0 kb");
        }
        txttotalthumbFiles.setText(resultsthumb.size() + " Files");
        probarthumb.setVisibility(View.GONE);
        laythumbdata.setVisibility(View.GONE);
        if (resultsthumb.size() <= 0) {
            animviewthumb.setVisibility(View.VISIBLE);
        } else {
            laythumbdata.setVisibility(View.VISIBLE);
        }
        timerthumb.cancel();

    }

    /**
     * Animates arc_RAM to the share of memory in use. Available memory comes from
     * ActivityManager.MemoryInfo.availMem and the total from phone_information.getTotalMemoryRAM.
     * With 4,000,000,000 total and 1,000,000,000 available, the target is 75 percent, reached in
     * 75 steps of 20 ms after a 50 ms delay.
     */
    public void update_RAM() {
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        long mAvailableMemory_ = memoryInfo.availMem;
        long mTotalMemory_ = phone_information.getTotalMemoryRAM();
        // Used memory is held as a double, so the division below is floating point rather than
        // integer division.
        double used_Memory_ = (mTotalMemory_ - mAvailableMemory_);
        final double percentage = ((used_Memory_ / (double) mTotalMemory_)) * 100;

        try {
            arc_RAM.setProgress(0);
            ramArcTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    FragmentActivity activity = getActivity();
                    // Only a missing activity stops this task early; unlike the storage arcs, a
                    // finishing activity is not checked here.
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                int i = arc_RAM.getProgress();

                                // Truncating to int works as in the storage arcs: a target of 75.9
                                // percent stops the arc at 75.
                                if (i >= (int) percentage) {
                                    ramArcTimer.cancel();
                                } else {
                                    arc_RAM.setProgress(arc_RAM.getProgress() + 1);
                                }
                            }
                        });
                    } else {
                        ramArcTimer.cancel();
                    }

                }
            }, 50, 20);
        } catch (Exception e) {

        }
    }


}
