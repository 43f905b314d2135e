/*
 * Shows a dashboard of storage categories and fills each card by walking external storage in
 * background tasks: document, archive, video, audio and large-file scans run here, and the image
 * scan runs through MainFragment.collect. onCreateView wires the cards and starts timermain, which
 * starts one delay timer per category. Each timer's onFinish either launches a scan AsyncTask or,
 * if the static result list already holds items, redraws from it, and each scan's onPostExecute
 * calls the matching setup method to total sizes, write counts and build up to six preview items.
 * A click on a card whose progress bar is gone writes search settings and that category's results
 * into Constants and opens Main3Activity. On return, onResume copies Constants.resulltmm back into
 * the category whose flag is set, redraws it and clears the flags. The result lists, adapters and
 * timers are static, so they outlive the fragment's view and are shared by every instance.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.fragments;

import static tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants.isLargeSearch;
import static tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants.isarchSearch;
import static tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants.isaudSearch;
import static tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants.isdocsearch;
import static tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants.isvidSearch;
import static tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants.resulltmm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selviria.anti.spa.call.AntiSpyActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.Main3Activity;
import tallalia.spacecleaner.cachecleaner.cacheq.adapter.HomeFileAdapter;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.Item;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.MainFragment;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import notifications.myapplock.checknotification.notificationblocker.NotificationBlockActivity;

/**
 * Fragment holding the category cards; its inner AsyncTask classes are non-static, so they write
 * both to the static result lists and to this fragment's bound views.
 */
public class AdvanceFragment extends Fragment {

    @BindView(R.id.txttotalarchFiles)
    public TextView txttotalarchFiles;
    @BindView(R.id.txttotalarchsize)
    public TextView txttotalarchsize;
    @BindView(R.id.layarch)
    public CardView layarch;
    @BindView(R.id.layarchdata)
    public LinearLayout layarchdata;
    @BindView(R.id.animviewarch)
    public ImageView animviewarch;
    @BindView(R.id.probararch)
    public ProgressBar probararch;
    /**
     * Image card views: probarimg gates the card's click and is hidden by setupImgAdapter,
     * recimglist shows the preview strip, and txttotalimgfiles shows the count.
     */
    @BindView(R.id.layimg)
    public CardView layimg;
    @BindView(R.id.probarimg)
    public ProgressBar probarimg;
    @BindView(R.id.recimglist)
    public RecyclerView recimglist;
    @BindView(R.id.txttotalimgfiles)
    public TextView txttotalimgfiles;
    /**
     * Video card views: btnlayvid and layvid both open the video results, probarvid gates both,
     * layviddata appears only when resultsvid has items, and animviewvid appears only when it is
     * empty.
     */
    @BindView(R.id.txttotalvidfiles)
    public TextView txttotalvidfiles;
    @BindView(R.id.txttotalvidsize)
    public TextView txttotalvidsize;
    @BindView(R.id.animviewvid)
    public ImageView animviewvid;
    @BindView(R.id.probarvid)
    public ProgressBar probarvid;
    @BindView(R.id.layviddata)
    public LinearLayout layviddata;
    @BindView(R.id.btnlayvid)
    public LinearLayout btnlayvid;
    @BindView(R.id.layvid)
    public CardView layvid;
    @BindView(R.id.recvidlist)
    public RecyclerView recvidlist;
    /**
     * Audio card views, used the same way as the video ones with probaraud as the gate and
     * animviewaud as the empty-state view.
     */
    @BindView(R.id.txttotalaudfiles)
    public TextView txttotalaudfiles;
    @BindView(R.id.txttotalaudsize)
    public TextView txttotalaudsize;
    @BindView(R.id.animviewaud)
    public ImageView animviewaud;
    @BindView(R.id.probaraud)
    public ProgressBar probaraud;
    @BindView(R.id.layauddata)
    public LinearLayout layauddata;
    @BindView(R.id.btnlayaud)
    public LinearLayout btnlayaud;
    @BindView(R.id.layaud)
    public CardView layaud;
    @BindView(R.id.recaudlist)
    public RecyclerView recaudlist;
    /**
     * Large-file card views, used the same way as the video ones with probarlarge as the gate and
     * reclargelist as the preview strip.
     */
    @BindView(R.id.txttotallargefiles)
    public TextView txttotallargefiles;
    @BindView(R.id.txttotallargesize)
    public TextView txttotallargesize;
    @BindView(R.id.animviewlarge)
    public ImageView animviewlarge;
    @BindView(R.id.probarlarge)
    public ProgressBar probarlarge;
    @BindView(R.id.laylargedata)
    public LinearLayout laylargedata;
    @BindView(R.id.btnlaylarge)
    public LinearLayout btnlaylarge;
    @BindView(R.id.laylarge)
    public CardView laylarge;
    @BindView(R.id.reclargelist)
    public RecyclerView reclargelist;

    /**
     * Document card views; unlike the media cards there is no preview list, and the file count is
     * written as "N Files".
     */
    @BindView(R.id.txttotaldocumentFiles)
    public TextView txttotaldocumentFiles;
    @BindView(R.id.txttotaldocumentsize)
    public TextView txttotaldocumentsize;
    @BindView(R.id.laydocument)
    public CardView laydocument;
    @BindView(R.id.laydocumentdata)
    public LinearLayout laydocumentdata;
    @BindView(R.id.animviewdocument)
    public ImageView animviewdocument;
    @BindView(R.id.probardocument)
    public ProgressBar probardocument;
    /**
     * Card that opens AntiSpyActivity; it has no scan and so no progress check.
     */
    @BindView(R.id.layantipa)
    public CardView layantipa;

    /**
     * Card that opens NotificationBlockActivity, handled like the anti-spy card.
     */
    @BindView(R.id.laynotification)
    public CardView laynotification;
    /**
     * Step counter for timermain's onTick: 0 to 5 pick the next category to start, higher values
     * do nothing, and timermain's onFinish sets it back to 0.
     */
    public int i = 0;

    /**
     * Shared formatter for the card totals: no grouping and at most one decimal, so 110.25 becomes
     * "110.2" (half-even) and 2.0 becomes "2". Unlike getFileSize it uses the default locale's
     * symbols, so the decimal mark of these totals follows the device locale.
     */
    final static DecimalFormat df = new DecimalFormat("###0.#");
    /**
     * Scan results per category. Being static, they outlive this fragment's view and are shared by
     * every instance; each timer's onFinish scans only while its list is empty and otherwise
     * redraws from what is already stored.
     */
    public static List<Item> resultsdoc = new ArrayList<>();
    public static List<Item> resultsarch = new ArrayList<>();
    public static List<Item> resultslarge = new ArrayList<>();
    /**
     * First six entries of resultslarge, or all of them when fewer, rebuilt by setupLargeAdapter
     * and by onResume; largeadapter is built on this list, not on resultslarge.
     */
    public static List<Item> resultslargehome = new ArrayList<>();
    /**
     * Wrapped with Collections.synchronizedList because it is filled from the image task's
     * background thread and read on the main thread by setupImgAdapter.
     */
    public static List<Item> resultsimg = Collections.synchronizedList(new ArrayList<Item>());
    public static List<Item> resultsvid = new ArrayList<>();
    /**
     * Preview list for the video card, rebuilt the same way as resultslargehome and given to
     * vidadapter.
     */
    public static List<Item> resultsvidhome = new ArrayList<>();
    public static List<Item> resultsaud = new ArrayList<>();
    /**
     * Preview list for the audio card, rebuilt the same way and given to audadapter.
     */
    public static List<Item> resultsaudhome = new ArrayList<>();
    /**
     * Preview adapters, each created anew by its setup method; onResume's refresh branches call
     * notify methods on them, so the matching setup method must have run before those branches do.
     */
    public static HomeFileAdapter largeadapter;
    public static HomeFileAdapter audadapter;
    public static HomeFileAdapter vidadapter;

    /**
     * Category delay timers. They are static but reassigned on every onCreateView, and each setup
     * method cancels its own timer so that a pending onFinish does not start another load.
     */
    public static CountDownTimer timerdocument;
    public static CountDownTimer timerarch;
    public static CountDownTimer timerlarge;
    public static CountDownTimer timervid;
    public static CountDownTimer timeraud;
    /**
     * Sequencer that starts the category timers; built and started at the end of onCreateView.
     */
    public static CountDownTimer timermain;

    /**
     * Extension lists handed to Main3Activity through Constants.searchtypearray when a card is
     * opened. docarry and archarry list exactly the suffixes their scans test, while the video and
     * audio scans accept more suffixes than vidarry and audarry contain.
     */
    public String[] docarry = {".docx", ".doc", ".pdf", ".xlsx", ".xls", ".ppt", ".pptx", ".txt"};
    public String[] archarry = {".zip", ".rar"};
    public String[] imgarry = {".jpg", ".png", ".jpeg", ".bmp"};
    public String[] vidarry = {".mkv", ".mp4", ".3gp"};
    public String[] audarry = {".mp3", ".wav", ".ogg"};

    /**
     * Inflates and binds the layout, attaches the card handlers, gives each preview list a
     * horizontal layout, builds the five category timers and finally starts timermain. The
     * category timers are built before timermain.start() because its first tick calls
     * timerdocument.start(); everything follows ButterKnife.bind because the handlers and timers
     * use bound views.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.advance_fragment_lay, container, false);
        // Must run before any @BindView field is read; every listener below is attached to a bound
        // view.
        ButterKnife.bind(this, rootView);

        // Opens the anti-spy screen at once; with no scan behind this card there is nothing to
        // wait for.
        layantipa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search type, label and extension array held in Constants are cleared before
                // the other screen opens.
                Constants.searchtype = null;
                Constants.msearchtype = null;
                Constants.searchtypearray = null;
                // Every search flag ends up false, so when this fragment resumes, onResume copies
                // Constants.resulltmm into no category list.
                Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                        Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch = Constants.isthumbsearch = Constants.isdocsearch =
                        Constants.isarchSearch = Constants.isapkSearch = Constants.isinstapkSearch = Constants.isLargeSearch = Constants.isvidSearch = Constants.isaudSearch = false;

                startActivity(new Intent(getContext(), AntiSpyActivity.class));
            }
        });
        // Opens the notification screen after the same reset of search state as the anti-spy card.
        laynotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.searchtype = null;
                Constants.msearchtype = null;
                Constants.searchtypearray = null;
                Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                        Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch = Constants.isthumbsearch = Constants.isdocsearch =
                        Constants.isarchSearch = Constants.isapkSearch = Constants.isinstapkSearch = Constants.isLargeSearch = Constants.isvidSearch = Constants.isaudSearch = false;

                startActivity(new Intent(getContext(), NotificationBlockActivity.class));
            }
        });
        // Opens the document results. The check on probardocument keeps the card closed while its
        // scan runs; setupDocAdapter hides the bar and so unlocks the card.
        laydocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (probardocument.getVisibility() == View.GONE) {

                    // msearchtype carries the label and searchtypearray the document suffixes for
                    // the next screen.
                    Constants.searchtype = null;
                    Constants.msearchtype = "Document";
                    Constants.searchtypearray = docarry;
                    // All other flags are cleared first and isdocsearch is set after, so exactly
                    // one category flag is true when Main3Activity starts.
                    Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                            Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch = Constants.isthumbsearch =
                            Constants.isarchSearch = Constants.isapkSearch = Constants.isinstapkSearch = Constants.isLargeSearch = Constants.isvidSearch = Constants.isaudSearch = false;
                    Constants.isdocsearch = true;

                    // Constants.resulltmm is cleared and refilled with resultsdoc's items; while
                    // isdocsearch stays set, onResume copies resulltmm back into resultsdoc and
                    // redraws the card.
                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsdoc);
                    startActivity(new Intent(getContext(), Main3Activity.class));
                } else {

                    // Shown while the scan is still running, that is while the progress bar is not
                    // GONE; no state changes in this case.
                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Archive counterpart of the document card: same gate, reset and copy, using probararch,
        // archarry, isarchSearch and resultsarch.
        layarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (probararch.getVisibility() == View.GONE) {

                    Constants.searchtype = null;
                    Constants.msearchtype = "Archieve";
                    Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                            Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch = Constants.isthumbsearch = Constants.isdocsearch =
                            Constants.isapkSearch = Constants.isinstapkSearch = Constants.isLargeSearch = Constants.isvidSearch = Constants.isaudSearch = false;
                    // isarchSearch is the one flag left true, so onResume refreshes only the
                    // archive card on return.
                    Constants.isarchSearch = true;

                    Constants.searchtypearray = archarry;
                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsarch);
                    startActivity(new Intent(getContext(), Main3Activity.class));
                } else {

                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Image card. Every search flag is set false and none is set true, so onResume never
        // copies resulltmm back into resultsimg after this card.
        layimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (probarimg.getVisibility() == View.GONE) {

                    Constants.searchtype = null;
                    Constants.msearchtype = "Image";
                    Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                            Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch = Constants.isthumbsearch = Constants.isdocsearch =
                            Constants.isarchSearch = Constants.isapkSearch = Constants.isinstapkSearch = Constants.isLargeSearch = Constants.isvidSearch = Constants.isaudSearch = false;

                    // The image suffixes and the current resultsimg items are handed over through
                    // Constants as for the other cards.
                    Constants.searchtypearray = imgarry;
                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsimg);
                    startActivity(new Intent(getContext(), Main3Activity.class));
                } else {

                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Video results open from either btnlayvid or the layvid card; the two handlers below do
        // the same thing.
        btnlayvid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (probarvid.getVisibility() == View.GONE) {

                    Constants.searchtype = null;
                    Constants.msearchtype = "Video";
                    Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                            Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch = Constants.isthumbsearch = Constants.isdocsearch =
                            Constants.isarchSearch = Constants.isapkSearch = Constants.isinstapkSearch = Constants.isLargeSearch = Constants.isaudSearch = false;
                    // isvidSearch is the one flag left true; onResume then rebuilds resultsvid and
                    // resultsvidhome from resulltmm.
                    Constants.isvidSearch = true;

                    Constants.searchtypearray = vidarry;
                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsvid);
                    startActivity(new Intent(getContext(), Main3Activity.class));
                } else {

                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same behaviour as the btnlayvid handler, attached to the whole video card.
        layvid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (probarvid.getVisibility() == View.GONE) {

                    Constants.searchtype = null;
                    Constants.msearchtype = "Video";
                    Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                            Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch = Constants.isthumbsearch = Constants.isdocsearch =
                            Constants.isarchSearch = Constants.isapkSearch = Constants.isinstapkSearch = Constants.isLargeSearch = Constants.isaudSearch = false;
                    Constants.isvidSearch = true;

                    Constants.searchtypearray = vidarry;
                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsvid);
                    startActivity(new Intent(getContext(), Main3Activity.class));
                } else {

                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Audio results open from either btnlayaud or the layaud card, with identical handlers
        // gated on probaraud.
        btnlayaud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (probaraud.getVisibility() == View.GONE) {

                    Constants.searchtype = null;
                    Constants.msearchtype = "Audio";
                    Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                            Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch = Constants.isthumbsearch = Constants.isdocsearch =
                            Constants.isarchSearch = Constants.isapkSearch = Constants.isinstapkSearch = Constants.isLargeSearch = Constants.isvidSearch = false;
                    // isaudSearch is the one flag left true, so onResume takes its audio branch on
                    // return.
                    Constants.isaudSearch = true;

                    Constants.searchtypearray = audarry;
                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsaud);
                    startActivity(new Intent(getContext(), Main3Activity.class));
                } else {

                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same behaviour as the btnlayaud handler, attached to the whole audio card.
        layaud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (probaraud.getVisibility() == View.GONE) {

                    Constants.searchtype = null;
                    Constants.msearchtype = "Audio";
                    Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                            Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch = Constants.isthumbsearch = Constants.isdocsearch =
                            Constants.isarchSearch = Constants.isapkSearch = Constants.isinstapkSearch = Constants.isLargeSearch = Constants.isvidSearch = false;
                    Constants.isaudSearch = true;

                    Constants.searchtypearray = audarry;
                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultsaud);
                    startActivity(new Intent(getContext(), Main3Activity.class));
                } else {

                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Large-file card, opened from btnlaylarge or laylarge. searchtypearray is null, matching
        // a list chosen by size rather than by suffix, and msearchtype is not written, so it keeps
        // whatever value an earlier click left.
        btnlaylarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (probarlarge.getVisibility() == View.GONE) {

                    Constants.searchtype = null;

                    Constants.searchtypearray = null;
                    Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                            Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch = Constants.isthumbsearch = Constants.isdocsearch =
                            Constants.isarchSearch = Constants.isapkSearch = Constants.isinstapkSearch = Constants.isvidSearch = Constants.isaudSearch = false;
                    // isLargeSearch is the only flag left true, so onResume takes its large-file
                    // branch.
                    Constants.isLargeSearch = true;
                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultslarge);
                    startActivity(new Intent(getContext(), Main3Activity.class));
                } else {

                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same behaviour as the btnlaylarge handler, attached to the whole large-file card.
        laylarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (probarlarge.getVisibility() == View.GONE) {

                    Constants.searchtype = null;

                    Constants.searchtypearray = null;
                    Constants.istempsearch = Constants.iswhatssearch = Constants.iswhatsdocsearch = Constants.iswhatsimgsearch =
                            Constants.iswhatsvidsearch = Constants.iswhatsaudsearch = Constants.islogSearch = Constants.isemptysearch = Constants.isthumbsearch = Constants.isdocsearch =
                            Constants.isarchSearch = Constants.isapkSearch = Constants.isinstapkSearch = Constants.isvidSearch = Constants.isaudSearch = false;
                    Constants.isLargeSearch = true;
                    Constants.resulltmm.clear();
                    Constants.resulltmm.addAll(resultslarge);
                    startActivity(new Intent(getContext(), Main3Activity.class));
                } else {

                    Toast.makeText(getContext(), getResources().getString(R.string.letusfind), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The four preview strips scroll horizontally; each gets its own LinearLayoutManager
        // because one layout manager can be attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recimglist.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManagervid = new LinearLayoutManager(getContext());
        linearLayoutManagervid.setOrientation(LinearLayoutManager.HORIZONTAL);
        recvidlist.setLayoutManager(linearLayoutManagervid);

        LinearLayoutManager linearLayoutManageraud = new LinearLayoutManager(getContext());
        linearLayoutManageraud.setOrientation(LinearLayoutManager.HORIZONTAL);
        recaudlist.setLayoutManager(linearLayoutManageraud);

        LinearLayoutManager linearLayoutlarge = new LinearLayoutManager(getContext());
        linearLayoutlarge.setOrientation(LinearLayoutManager.HORIZONTAL);
        reclargelist.setLayoutManager(linearLayoutlarge);
        // One-second delay for the document card. The 1 ms tick interval only affects onTick,
        // which is empty; the work happens once in onFinish, which runs on the main thread where
        // the AsyncTask can be started.
        timerdocument = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // An empty list starts a fresh walk of external storage, which also happens again
                // when an earlier walk found nothing; a non-empty list is drawn as it stands.
                if (resultsdoc.size() == 0) {

                    // listFiles() on the storage root can return null, for example when it cannot
                    // be read; the walk then returns resultsdoc unchanged and the card shows its
                    // empty state.
                    new SetupSearchDocResults(Environment.getExternalStorageDirectory().listFiles(), docarry).execute();
                } else {

                    setupDocAdapter();
                }
            }
        };
        // Archive timer, following the same scan-or-redraw pattern as timerdocument.
        timerarch = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (resultsarch.size() == 0) {

                    new SetupSearchArchResults(Environment.getExternalStorageDirectory().listFiles(), archarry).execute();
                } else {

                    setupArchAdapter();
                }
            }
        };
        // Video timer. recvidlist is passed to the task, whose constructor writes it back into the
        // same field.
        timervid = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (resultsvid.size() == 0) {

                    new SetupSearchForVideoResults(recvidlist, Environment.getExternalStorageDirectory().listFiles(), vidarry).execute();
                } else {

                    setupVidAdapter();
                }
            }
        };
        // Audio timer, following the same pattern with recaudlist and audarry.
        timeraud = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (resultsaud.size() == 0) {

                    new SetupSearchForAudioResults(recaudlist, Environment.getExternalStorageDirectory().listFiles(), audarry).execute();
                } else {
                    setupAudAdapter();
                }
            }
        };

        // Large-file timer. The "10" is kept by the task as searchName and handed down its
        // recursion; the size limit the walk applies is its 50 MB check.
        timerlarge = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (resultslarge.size() == 0) {
                    new SetupSearchForLargeResults(reclargelist, Environment.getExternalStorageDirectory().listFiles(), "10").execute();
                } else {
                    setupLargeAdapter();
                }
            }
        };
        // starts the category timers one after another, one per tick
        timermain = new CountDownTimer(1000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // i chooses the next category timer; the sixth tick starts the image scan. Later
                // ticks match no case and do nothing. With a 50 ms interval, the five timers start
                // about 50 ms apart instead of all at once.
                switch (i) {
                    case 0:
                        timerdocument.start();
                        i++;
                        break;
                    case 1:
                        timerarch.start();
                        i++;
                        break;
                    case 2:
                        timerlarge.start();
                        i++;
                        break;
                    case 3:
                        timervid.start();
                        i++;
                        break;
                    case 4:
                        timeraud.start();
                        i++;
                        break;
                    case 5:
                        // The image card has no delay timer of its own: on the sixth tick it
                        // either starts the image task or, when resultsimg already holds items,
                        // draws them directly.
                        if (resultsimg.size() == 0) {
                            new SetupSearchForImageResults().execute();
                        } else {
                            setupImgAdapter();
                        }
                        i++;
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Resetting i lets a later start of timermain run the whole sequence again.
                i = 0;
            }
        };
        // Started last, once every timer it starts has been built.
        timermain.start();
        return rootView;
    }

    /**
     * Runs every time the fragment resumes, including the return from Main3Activity. For whichever
     * flag a card click left true it replaces that category's list with Constants.resulltmm and
     * redraws the card, then clears the five flags so a later resume does not apply the same list
     * again; with no flag set it changes nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Document and archive branches hand the redraw to setupDocAdapter and setupArchAdapter,
        // which also cancel their timers so a pending onFinish does not start another scan.
        if (isdocsearch) {
            resultsdoc.clear();
            resultsdoc.addAll(resulltmm);
            setupDocAdapter();
        }
        if (isarchSearch) {
            resultsarch.clear();
            resultsarch.addAll(resulltmm);
            setupArchAdapter();
        }
        // The large branch updates the existing largeadapter in place instead of calling
        // setupLargeAdapter, so setupLargeAdapter must have built largeadapter earlier.
        if (isLargeSearch) {
            // Removal is announced with the old preview size before the lists are cleared, and
            // insertion with min(6, resulltmm.size()), which equals the new preview size. Example:
            // a preview of 6 and a resulltmm of 3 items gives 6 removed and 3 inserted.
            largeadapter.notifyItemRangeRemoved(0, resultslargehome.size());
            resultslarge.clear();
            resultslargehome.clear();
            largeadapter.notifyItemRangeInserted(0, Math.min(6, resulltmm.size()));
            resultslarge.addAll(resulltmm);
            // The preview keeps the first six items: 10 results give indices 0 to 5, and 4 results
            // give all 4.
            if (resultslarge.size() < 6) {

                resultslargehome.addAll(resultslarge);

            } else {

                for (int i = 0; i < 6; i++) {

                    resultslargehome.add(resultslarge.get(i));

                }

            }
            // Each item's getData() text is converted to kB-scaled units and summed: TB times
            // 1024^3, GB times 1024^2, MB times 1024, kB as read, Byte and B divided by 1000.
            // Example: "50 MB" and "60 MB" add 51200 and 61440, so sizedoc is 112640.
            double sizedoc = 0.0;
            for (int i = 0; i < resultslarge.size(); i++) {
                String msize = "0";
                // Branch order matters: " Byte" is tested before " B" because "0 Byte" also
                // contains " B", and " B" never matches kB, MB, GB or TB text, where a letter
                // rather than a space comes before the B.
                if (resultslarge.get(i).getData().contains(" TB")) {
                    msize = String.valueOf(Double.parseDouble(resultslarge.get(i).getData().replace("TB", "").trim().replace(",", ".")) * 1024 * 1024 * 1024);
                } else if (resultslarge.get(i).getData().contains(" GB")) {
                    msize = String.valueOf(Double.parseDouble(resultslarge.get(i).getData().replace("GB", "").trim().replace(",", ".")) * 1024 * 1024);
                } else if (resultslarge.get(i).getData().contains(" MB")) {
                    msize = String.valueOf(Double.parseDouble(resultslarge.get(i).getData().replace("MB", "").trim().replace(",", ".")) * 1024);
                } else if (resultslarge.get(i).getData().contains(" kB") && resultslarge.get(i).getData().contains(" Byte")) {
                    msize = String.valueOf(Double.parseDouble(resultslarge.get(i).getData().replace("kB", "").trim().replace("Byte", "").trim().replace(",", ".")));
                } else if (resultslarge.get(i).getData().contains(" kB") && !resultslarge.get(i).getData().contains(" Byte")) {
                    msize = String.valueOf(Double.parseDouble(resultslarge.get(i).getData().replace("kB", "").trim().replace(",", ".")));
                } else if (resultslarge.get(i).getData().contains(" Byte") && !resultslarge.get(i).getData().contains(" kB")) {
                    msize = String.valueOf(Double.parseDouble(resultslarge.get(i).getData().replace("Byte", "").trim()) / 1000);
                } else if (resultslarge.get(i).getData().contains(" B")) {
                    msize = String.valueOf(Double.parseDouble(resultslarge.get(i).getData().replace("B", "").trim()) / 1000);
                } else {
                    // Text with no recognised unit is read as a bare number and divided by 1000,
                    // like a byte count.
                    msize = String.valueOf(Double.parseDouble(resultslarge.get(i).getData().trim()) / 1000);
                }
                sizedoc += Double.parseDouble(msize);

            }
            // The total is divided by 1024 step by step, and the last step still above 1 names the
            // unit. Continuing the example, 112640 / 1024 = 110 and 110 / 1024 is below 1, so the
            // card shows "110 MB"; a single "2 GB" item gives 2097152, 2048 and then 2, so "2 GB".
            if (sizedoc > 0) {
                double kilobytes = (sizedoc / 1024);
                double megabytes = (kilobytes / 1024);
                double gigabytes = (megabytes / 1024);
                if (gigabytes > 1) {
                    txttotallargesize.setText(df.format(gigabytes) + " " + "TB");
                } else if (megabytes > 1) {
                    txttotallargesize.setText(df.format(megabytes) + " " + "GB");
                } else if (kilobytes > 1) {
                    txttotallargesize.setText(df.format(kilobytes) + " " + "MB");
                } else {
                    txttotallargesize.setText(df.format(sizedoc) + " " + "kB");
                }
            } else {
                // A zero total, including an empty list, shows "0 kb".
                txttotallargesize.setText("0 kb");
            }
            // The count carries a "+" suffix on this card, unlike the "N Files" text of the
            // document and archive cards.
            txttotallargefiles.setText(resultslarge.size() + "+");

            // The data row is hidden first and shown again only when the list has items; an empty
            // list shows animviewlarge instead.
            probarlarge.setVisibility(View.GONE);
            laylargedata.setVisibility(View.GONE);
            if (resultslarge.size() <= 0) {
                animviewlarge.setVisibility(View.VISIBLE);
            } else {

                laylargedata.setVisibility(View.VISIBLE);
            }

        }
        // Same refresh as the large branch, applied to resultsvid, resultsvidhome and vidadapter,
        // which setupVidAdapter must therefore have built earlier.
        if (isvidSearch) {
            vidadapter.notifyItemRangeRemoved(0, resultsvidhome.size());
            resultsvid.clear();
            resultsvidhome.clear();
            vidadapter.notifyItemRangeInserted(0, Math.min(6, resulltmm.size()));
            resultsvid.addAll(resulltmm);
            if (resultsvid.size() < 6) {

                resultsvidhome.addAll(resultsvid);

            } else {

                for (int i = 0; i < 6; i++) {

                    resultsvidhome.add(resultsvid.get(i));

                }

            }
            // Same summing rules as the large branch, including its comma-to-dot change; its
            // worked example applies here.
            final double size = 0.0;
            double sizedoc = size;
            for (int i = 0; i < resultsvid.size(); i++) {
                String msize = "0";
                if (resultsvid.get(i).getData().contains(" TB")) {
                    msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().replace("TB", "").trim().replace(",", ".")) * 1024 * 1024 * 1024);
                } else if (resultsvid.get(i).getData().contains(" GB")) {
                    msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().replace("GB", "").trim().replace(",", ".")) * 1024 * 1024);
                } else if (resultsvid.get(i).getData().contains(" MB")) {
                    msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().replace("MB", "").trim().replace(",", ".")) * 1024);
                } else if (resultsvid.get(i).getData().contains(" kB") && resultsvid.get(i).getData().contains(" Byte")) {
                    msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().replace("kB", "").trim().replace("Byte", "").trim().replace(",", ".")));
                } else if (resultsvid.get(i).getData().contains(" kB") && !resultsvid.get(i).getData().contains(" Byte")) {
                    msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().replace("kB", "").trim().replace(",", ".")));
                } else if (resultsvid.get(i).getData().contains(" Byte") && !resultsvid.get(i).getData().contains(" kB")) {
                    msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().replace("Byte", "").trim()) / 1000);
                } else if (resultsvid.get(i).getData().contains(" B")) {
                    msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().replace("B", "").trim()) / 1000);
                } else {
                    msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().trim()) / 1000);
                }
                sizedoc += Double.parseDouble(msize);

            }
            if (sizedoc > 0) {
                double kilobytes = (sizedoc / 1024);
                double megabytes = (kilobytes / 1024);
                double gigabytes = (megabytes / 1024);
                if (gigabytes > 1) {
                    txttotalvidsize.setText(df.format(gigabytes) + " " + "TB");
                } else if (megabytes > 1) {
                    txttotalvidsize.setText(df.format(megabytes) + " " + "GB");
                } else if (kilobytes > 1) {
                    txttotalvidsize.setText(df.format(kilobytes) + " " + "MB");
                } else {
                    txttotalvidsize.setText(df.format(sizedoc) + " " + "kB");
                }
            } else {
                txttotalvidsize.setText("0 kb");
            }
            txttotalvidfiles.setText(resultsvid.size() + "+");
            // As in the large branch, the data row is only revealed again when resultsvid has
            // items.
            layviddata.setVisibility(View.GONE);
            probarvid.setVisibility(View.GONE);
            if (resultsvid.size() <= 0) {
                animviewvid.setVisibility(View.VISIBLE);
            } else {

                layviddata.setVisibility(View.VISIBLE);
            }

        }
        // Same refresh again for resultsaud, resultsaudhome and audadapter, which setupAudAdapter
        // must have built earlier.
        if (isaudSearch) {
            audadapter.notifyItemRangeRemoved(0, resultsaudhome.size());
            resultsaud.clear();
            resultsaudhome.clear();
            audadapter.notifyItemRangeInserted(0, Math.min(6, resulltmm.size()));
            resultsaud.addAll(resulltmm);
            if (resultsaud.size() < 6) {

                resultsaudhome.addAll(resultsaud);

            } else {

                for (int i = 0; i < 6; i++) {

                    resultsaudhome.add(resultsaud.get(i));

                }

            }
            // Summing and unit choice follow the large branch exactly.
            final double size = 0.0;
            double sizedoc = size;
            for (int i = 0; i < resultsaud.size(); i++) {
                String msize = "0";
                if (resultsaud.get(i).getData().contains(" TB")) {
                    msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().replace("TB", "").trim().replace(",", ".")) * 1024 * 1024 * 1024);
                } else if (resultsaud.get(i).getData().contains(" GB")) {
                    msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().replace("GB", "").trim().replace(",", ".")) * 1024 * 1024);
                } else if (resultsaud.get(i).getData().contains(" MB")) {
                    msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().replace("MB", "").trim().replace(",", ".")) * 1024);
                } else if (resultsaud.get(i).getData().contains(" kB") && resultsaud.get(i).getData().contains(" Byte")) {
                    msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().replace("kB", "").trim().replace("Byte", "").trim().replace(",", ".")));
                } else if (resultsaud.get(i).getData().contains(" kB") && !resultsaud.get(i).getData().contains(" Byte")) {
                    msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().replace("kB", "").trim().replace(",", ".")));
                } else if (resultsaud.get(i).getData().contains(" Byte") && !resultsaud.get(i).getData().contains(" kB")) {
                    msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().replace("Byte", "").trim()) / 1000);
                } else if (resultsaud.get(i).getData().contains(" B")) {
                    msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().replace("B", "").trim()) / 1000);
                } else {
                    msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().trim()) / 1000);
                }
                sizedoc += Double.parseDouble(msize);

            }
            if (sizedoc > 0) {
                double kilobytes = (sizedoc / 1024);
                double megabytes = (kilobytes / 1024);
                double gigabytes = (megabytes / 1024);
                if (gigabytes > 1) {
                    txttotalaudsize.setText(df.format(gigabytes) + " " + "TB");
                } else if (megabytes > 1) {
                    txttotalaudsize.setText(df.format(megabytes) + " " + "GB");
                } else if (kilobytes > 1) {
                    txttotalaudsize.setText(df.format(kilobytes) + " " + "MB");
                } else {
                    txttotalaudsize.setText(df.format(sizedoc) + " " + "kB");
                }
            } else {
                txttotalaudsize.setText("0 kb");
            }
            txttotalaudfiles.setText(resultsaud.size() + "+");
            layauddata.setVisibility(View.GONE);
            probaraud.setVisibility(View.GONE);
            if (resultsaud.size() <= 0) {
                animviewaud.setVisibility(View.VISIBLE);
            } else {

                layauddata.setVisibility(View.VISIBLE);
            }

        }


        // Clearing the flags means only the resume right after Main3Activity applies resulltmm;
        // the flags are set again only by the next card click.
        isdocsearch = isarchSearch = isLargeSearch = isvidSearch = isaudSearch = false;


    }

    /**
     * Raw AsyncTask that walks a directory tree for document files. doInBackground runs the
     * recursive walk off the main thread and appends straight into the static resultsdoc;
     * onPostExecute then redraws the document card on the main thread.
     */
    class SetupSearchDocResults extends AsyncTask {
        /**
         * Top-level entries to walk, here the children of the external storage root; may be null.
         */
        public File[] files;

        public SetupSearchDocResults(File[] files, String[] searchTypes) {
            this.files = files;

        }

        /**
         * Showing probardocument also locks the document card's click until setupDocAdapter hides
         * the bar.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            probardocument.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object... voids) {
            // The returned object is resultsdoc itself, the same static list the walk filled.
            return setupSearchDocResults(".doc", files);
        }

        @Override
        public void onPostExecute(Object o) {
            // The cast is needed because the raw AsyncTask passes an Object. An empty result sets
            // the card's zero state and cancels the timer, and setupDocAdapter then runs in every
            // case, writing the same zero texts for an empty list.
            if (((List<Item>) o).isEmpty()) {
                probardocument.setVisibility(View.GONE);
                txttotaldocumentsize.setText("0 kb");
                txttotaldocumentFiles.setText("0 Files");
                animviewdocument.setVisibility(View.VISIBLE);
                timerdocument.cancel();
            }
            setupDocAdapter();
        }

        /**
         * Recursive depth-first walk. Each name ending in one of the eight document suffixes is
         * tested, and matching files are appended to resultsdoc as Items with a size text from
         * getFileSize, a date and the "file_icon" tag. Suffix checks are case-sensitive, so
         * "REPORT.PDF" is not matched.
         */
        public final List<Item> setupSearchDocResults(String query, File[] files) {
            // A null array, which listFiles returns for a path it cannot list, ends this branch of
            // the walk without error.
            if (files == null) {
                return resultsdoc;
            }

            for (File file : files) {
                if (file.getName().endsWith(".docx") || file.getName().endsWith(".doc") || file.getName().endsWith(".txt") || file.getName().endsWith(".ppt") || file.getName().endsWith(".pptx") || file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx") || file.getName().endsWith(".pdf")) {

                    // DateFormat.getDateInstance gives the default locale's medium date style; a
                    // new formatter is made for each match.
                    Date lastModDate = new Date(file.lastModified());
                    @SuppressLint("SimpleDateFormat") DateFormat formatter = DateFormat.getDateInstance();
                    String date_modify = formatter.format(lastModDate);

                    // A directory whose name carries a matched suffix is never added to the
                    // results.
                    if (file.isDirectory()) {
                        File[] children = file.listFiles();
                        String numItems = String.valueOf(children != null ? children.length : 0);

                        if (Integer.parseInt(numItems) == 1)
                            numItems = numItems + " item";
                        else
                            numItems = numItems + " items";
                    } else {
                        // Only plain files reach this add, each with its absolute path so the
                        // entry can be found again.
                        resultsdoc.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "file_icon"));
                    }
                }
                // Every directory is descended whether or not its name matched; nested calls add
                // to the same resultsdoc, so the walk needs no merging step.
                if (file.isDirectory()) {
                    setupSearchDocResults(query, file.listFiles());
                }
            }
            return resultsdoc;
        }
    }

    /**
     * Archive counterpart of the document walk: it appends .zip and .rar files to resultsarch and
     * redraws with setupArchAdapter.
     */
    class SetupSearchArchResults extends AsyncTask {
        public File[] files;

        public SetupSearchArchResults(File[] files, String[] searchTypes) {
            this.files = files;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Showing probararch locks the archive card's click until setupArchAdapter hides the
            // bar.
            probararch.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object... voids) {
            return setupSearchArchResults(".zip", files);
        }

        @Override
        public void onPostExecute(Object o) {
            // Empty result: zero state and timer cancel, then setupArchAdapter writes the same
            // zero texts.
            if (((List<Item>) o).isEmpty()) {
                probararch.setVisibility(View.GONE);
                txttotalarchsize.setText("0 kb");
                txttotalarchFiles.setText("0 Files");
                animviewarch.setVisibility(View.VISIBLE);
                timerarch.cancel();
            }
            setupArchAdapter();
        }

        /**
         * Same walk as setupSearchDocResults with a two-suffix test; matching is case-sensitive,
         * so "BACKUP.ZIP" is missed.
         */
        public final List<Item> setupSearchArchResults(String query, File[] files) {
            if (files == null) {
                return resultsarch;
            }

            for (File file : files) {
                if (file.getName().endsWith(".zip") || file.getName().endsWith(".rar")) {

                    Date lastModDate = new Date(file.lastModified());
                    @SuppressLint("SimpleDateFormat") DateFormat formatter = DateFormat.getDateInstance();
                    String date_modify = formatter.format(lastModDate);

                    if (file.isDirectory()) {
                        File[] children = file.listFiles();
                        String numItems = String.valueOf(children != null ? children.length : 0);

                        if (Integer.parseInt(numItems) == 1)
                            numItems = numItems + " item";
                        else
                            numItems = numItems + " items";
                    } else {
                        resultsarch.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "file_icon"));
                    }
                }
                // Every directory is descended, whatever its name.
                if (file.isDirectory()) {
                    setupSearchArchResults(query, file.listFiles());
                }
            }
            return resultsarch;
        }
    }

    /**
     * Video walk: appends files with any of seventeen video suffixes to resultsvid, tagged
     * "video_icon", and redraws with setupVidAdapter.
     */
    class SetupSearchForVideoResults extends AsyncTask {
        public File[] files;

        public SetupSearchForVideoResults(RecyclerView recvidlist, File[] files, String[] searchTypes) {
            // Writes the passed RecyclerView into the fragment's recvidlist field, which
            // setupVidAdapter later fills; onCreateView passes that same field.
            AdvanceFragment.this.recvidlist = recvidlist;
            this.files = files;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            probarvid.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object... voids) {
            return SetupSearchForVideoResults(".mkv", files);
        }

        @Override
        public void onPostExecute(Object o) {
            // Empty result: the zero state is set here, and setupVidAdapter then replaces the "0
            // B" size text with "0 kb".
            if (((List<Item>) o).isEmpty()) {
                probarvid.setVisibility(View.GONE);
                timervid.cancel();
                animviewvid.setVisibility(View.VISIBLE);
                txttotalvidsize.setText("0 B");
            }
            setupVidAdapter();
        }

        /**
         * Same walk shape as the document search; matching is by name suffix only and
         * case-sensitive, so "clip.MP4" is missed.
         */
        public final List<Item> SetupSearchForVideoResults(String query, File[] files) {
            if (files == null) {
                return resultsvid;
            }

            for (File file : files) {
                if (file.getName().endsWith(".3g2")
                        || file.getName().endsWith(".3gp")
                        || file.getName().endsWith(".avi")
                        || file.getName().endsWith(".flv")
                        || file.getName().endsWith(".h264")
                        || file.getName().endsWith(".m4v")
                        || file.getName().endsWith(".mkv")
                        || file.getName().endsWith(".mov")
                        || file.getName().endsWith(".mp4")
                        || file.getName().endsWith(".mpg")
                        || file.getName().endsWith(".mpeg")
                        || file.getName().endsWith(".mpeg4")
                        || file.getName().endsWith(".rm")
                        || file.getName().endsWith(".swf")
                        || file.getName().endsWith(".vob")
                        || file.getName().endsWith(".wmv")
                        || file.getName().endsWith(".mpegps")) {

                    Date lastModDate = new Date(file.lastModified());
                    @SuppressLint("SimpleDateFormat") DateFormat formatter = DateFormat.getDateInstance();
                    String date_modify = formatter.format(lastModDate);

                    if (file.isDirectory()) {
                        File[] children = file.listFiles();
                        String numItems = String.valueOf(children != null ? children.length : 0);

                        if (Integer.parseInt(numItems) == 1)
                            numItems = numItems + " item";
                        else
                            numItems = numItems + " items";
                    } else {
                        // Only plain files are added; a directory named like a video is searched,
                        // not listed.
                        resultsvid.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "video_icon"));

                    }
                }
                // Every directory is descended, whatever its name.
                if (file.isDirectory()) {
                    SetupSearchForVideoResults(query, file.listFiles());
                }
            }
            return resultsvid;
        }
    }

    /**
     * For the image card: MainFragment's walk appends every image file on storage to resultsimg.
     */
    class SetupSearchForImageResults extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on a background thread; all adding happens inside MainFragment.collect, which
         * receives resultsimg to fill.
         */
        @Override
        public Void doInBackground(Void... voids) {
            MainFragment.collect(Environment.getExternalStorageDirectory(), "image_icon", resultsimg);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Back on the main thread, the card is drawn from whatever collect added.
            setupImgAdapter();
        }
    }

    /** Draws the image card from resultsimg: its count and a preview of at most six pictures. */
    public final void setupImgAdapter() {
        // Hiding probarimg also unlocks the image card's click.
        probarimg.setVisibility(View.GONE);
        txttotalimgfiles.setText(resultsimg.size() + "+");
        List<Item> preview;
        // Collections.synchronizedList does not guard a subList copy as one step, so the list's
        // own lock is held while the first six items are copied, and appends from collect wait
        // until the copy ends.
        synchronized (resultsimg) {
            preview = new ArrayList<>(resultsimg.subList(0, Math.min(6, resultsimg.size())));
        }
        // A fresh adapter gets the copied preview, so items added later do not change the strip
        // until this method runs again.
        recimglist.setAdapter(new HomeFileAdapter(getContext(), R.layout.items_file_home, preview));
    }

    /**
     * Audio walk: appends files with any of eleven audio suffixes to resultsaud, tagged
     * "music_icon", and redraws with setupAudAdapter.
     */
    class SetupSearchForAudioResults extends AsyncTask {
        public File[] files;

        public SetupSearchForAudioResults(RecyclerView recaudlist, File[] files, String[] searchTypes) {
            // Writes the passed RecyclerView into the fragment's recaudlist field, the same field
            // onCreateView passes in.
            AdvanceFragment.this.recaudlist = recaudlist;
            this.files = files;

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            probaraud.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object... voids) {
            return SetupSearchForAudioResults(".mp3", files);
        }

        @Override
        public void onPostExecute(Object o) {
            // Empty result: the zero state is set here, and setupAudAdapter then replaces the "0
            // B" size text with "0 kb".
            if (((List<Item>) o).isEmpty()) {
                probaraud.setVisibility(View.GONE);
                timeraud.cancel();
                animviewaud.setVisibility(View.VISIBLE);
                txttotalaudsize.setText("0 B");
            }
            setupAudAdapter();
        }

        /**
         * Same walk shape as the video search, with case-sensitive suffix tests and every
         * directory descended.
         */
        public final List<Item> SetupSearchForAudioResults(String query, File[] files) {
            if (files == null) {
                return resultsaud;
            }

            for (File file : files) {
                if (file.getName().endsWith(".mp3")
                        || file.getName().endsWith(".wma")
                        || file.getName().endsWith(".m4a")
                        || file.getName().endsWith(".m4b")
                        || file.getName().endsWith(".amr")
                        || file.getName().endsWith(".awb")
                        || file.getName().endsWith(".msv")
                        || file.getName().endsWith(".wav")
                        || file.getName().endsWith(".aac")
                        || file.getName().endsWith(".mp2")
                        || file.getName().endsWith(".ogg")) {

                    Date lastModDate = new Date(file.lastModified());
                    @SuppressLint("SimpleDateFormat") DateFormat formatter = DateFormat.getDateInstance();
                    String date_modify = formatter.format(lastModDate);

                    if (file.isDirectory()) {
                        File[] children = file.listFiles();
                        String numItems = String.valueOf(children != null ? children.length : 0);

                        if (Integer.parseInt(numItems) == 1)
                            numItems = numItems + " item";
                        else
                            numItems = numItems + " items";
                    } else {
                        resultsaud.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "music_icon"));

                    }
                }
                if (file.isDirectory()) {
                    SetupSearchForAudioResults(query, file.listFiles());
                }
            }
            return resultsaud;
        }
    }

    /**
     * Walk that collects files whose getFileSize text is above 50 MB, or in GB or TB, into
     * resultslarge, choosing an icon tag by extension; onPostExecute redraws with
     * setupLargeAdapter.
     */
    class SetupSearchForLargeResults extends AsyncTask {
        public File[] files;
        /**
         * Passed to the walk as query and handed down unchanged through its recursion.
         */
        public String searchName;

        public SetupSearchForLargeResults(RecyclerView reclargelist, File[] files, String searchName) {
            AdvanceFragment.this.reclargelist = reclargelist;
            this.files = files;
            this.searchName = searchName;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Showing probarlarge locks both large-file click targets until setupLargeAdapter
            // hides it.
            probarlarge.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object... voids) {
            return SetupSearchForLargeResults(searchName, files);
        }

        /**
         * Membership depends on the rounded size text, not the raw byte count. 52480000 bytes is
         * 50.05 MB, printed "50 MB", and is left out, while 62914560 bytes prints "60 MB" and is
         * added. GB and TB files are added with no further threshold.
         */
        public final List<Item> SetupSearchForLargeResults(String query, File[] files) {
            if (files == null) {
                return resultslarge;
            }


            for (File file : files) {
                // java.io.File leaves a directory's length unspecified, so a directory is judged
                // by whatever length the file system reports for it.
                String m = getFileSize(file.length());
                // Only MB, GB and TB texts go on; anything under 1 MB, such as "900 kB" or "0
                // Byte", is skipped before the directory check at the end of the loop.
                if (m.contains("MB") || m.contains("GB") || m.contains("TB")) {
                    // Decimal commas become dots so that Double.parseDouble can read the number.
                    if (m.contains(",")) {
                        m = m.replace(",", ".");

                    }
                    // Double.parseDouble ignores the space left after "MB" is removed, so "60 MB"
                    // parses as 60.
                    if (m.contains("MB")) {
                        // Strictly greater than 50: "50 MB" is excluded and "50.1 MB" is included.
                        if (Double.parseDouble(m.replace("MB", "")) > 50) {

                            Date lastModDate = new Date(file.lastModified());
                            @SuppressLint("SimpleDateFormat") DateFormat formatter = DateFormat.getDateInstance();
                            String date_modify = formatter.format(lastModDate);

                            if (file.isDirectory()) {
                                File[] children = file.listFiles();
                                String numItems = String.valueOf(children != null ? children.length : 0);

                                if (Integer.parseInt(numItems) == 1)
                                    numItems = numItems + " item";
                                else
                                    numItems = numItems + " items";
                                SetupSearchForLargeResults(query, file.listFiles());
                            } else {
                                // The icon tag comes from the text after the last dot, compared
                                // case-sensitively: "clip.mp4" gives video_icon, "backup.tar.gz"
                                // gives "gz" and so file_icon, and a name without a dot also gets
                                // file_icon.
                                if (file.getName().contains(".")) {
                                    String fileExt = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                    if (fileExt.equals("jpg") || fileExt.equals("png") || fileExt.equals("bmp") || fileExt.equals("jpeg")) {
                                        resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "image_icon"));

                                    } else if (fileExt.equals("mp3") || fileExt.equals("wma")
                                            || fileExt.equals("m4a")
                                            || fileExt.equals("m4b")
                                            || fileExt.equals("amr") || fileExt.equals("awb") || fileExt.equals("msv") || fileExt.equals("wav")
                                            || fileExt.equals("aac")
                                            || fileExt.equals("mp2")
                                            || fileExt.equals("ogg")) {
                                        // In this MB branch eleven audio suffixes count as music,
                                        // while the GB and TB branch below accepts only mp3, flac
                                        // and ogg, so a 2 GB .wma file gets file_icon.
                                        resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "music_icon"));

                                    } else if (fileExt.equals("mp4") || fileExt.equals("mkv") || fileExt.equals("3gp")) {
                                        resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "video_icon"));

                                    } else if (fileExt.equals("apk")) {
                                        // Installable packages get their own tag so the preview
                                        // can tell them apart.
                                        resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "apk_icon"));

                                    } else {
                                        resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "file_icon"));

                                    }
                                } else {
                                    resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "file_icon"));

                                }
                            }
                        }
                    } else {

                        // Reached for GB and TB sizes, where no threshold applies.
                        Date lastModDate = new Date(file.lastModified());
                        @SuppressLint("SimpleDateFormat") DateFormat formatter = DateFormat.getDateInstance();
                        String date_modify = formatter.format(lastModDate);

                        if (file.isDirectory()) {
                            File[] children = file.listFiles();
                            String numItems = String.valueOf(children != null ? children.length : 0);

                            if (Integer.parseInt(numItems) == 1)
                                numItems = numItems + " item";
                            else
                                numItems = numItems + " items";
                            SetupSearchForLargeResults(query, file.listFiles());
                        } else {
                            // m1 is recomputed from the same length, so it carries the same GB or
                            // TB unit; its MB test below fails and the file is classified in the
                            // outer else branch.
                            String m1 = getFileSize(file.length());
                            if (m1.contains("MB") || m1.contains("GB") || m1.contains("TB")) {
                                if (m1.contains("MB")) {
                                    if (Double.parseDouble(m1.replace("MB", "")) > 50) {
                                        if (file.getName().contains(".")) {
                                            String fileExt = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                            if (fileExt.equals("jpg") || fileExt.equals("png") || fileExt.equals("bmp") || fileExt.equals("jpeg")) {
                                                resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "image_icon"));

                                            } else if (fileExt.equals("mp3") || fileExt.equals("flac") || fileExt.equals("ogg")) {
                                                resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "music_icon"));

                                            } else if (fileExt.equals("mp4") || fileExt.equals("mkv") || fileExt.equals("3gp")) {
                                                resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "video_icon"));

                                            } else if (fileExt.equals("apk")) {
                                                resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "apk_icon"));

                                            } else {
                                                resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "file_icon"));

                                            }
                                        } else {
                                            resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "file_icon"));

                                        }
                                    }
                                } else {
                                    if (file.getName().contains(".")) {
                                        String fileExt = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                        if (fileExt.equals("jpg") || fileExt.equals("png") || fileExt.equals("bmp") || fileExt.equals("jpeg")) {
                                            resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "image_icon"));

                                        } else if (fileExt.equals("mp3") || fileExt.equals("flac") || fileExt.equals("ogg")) {
                                            resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "music_icon"));

                                        } else if (fileExt.equals("mp4") || fileExt.equals("mkv") || fileExt.equals("3gp")) {
                                            resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "video_icon"));

                                        } else if (fileExt.equals("apk")) {
                                            resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "apk_icon"));

                                        } else {
                                            resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "file_icon"));

                                        }
                                    } else {
                                        resultslarge.add(new Item(file.getName(), getFileSize(file.length()), date_modify, file.getAbsolutePath(), "file_icon"));

                                    }
                                }
                            }
                        }
                    }
                }
                // Every directory is descended here, whatever size was reported for it.
                if (file.isDirectory()) {
                    SetupSearchForLargeResults(query, file.listFiles());
                }
            }
            return resultslarge;
        }

        @Override
        public void onPostExecute(Object o) {
            // Empty result: zero state and timer cancel, after which setupLargeAdapter replaces
            // the "0 B" text with "0 kb".
            if (((List<Item>) o).isEmpty()) {
                probarlarge.setVisibility(View.GONE);
                timerlarge.cancel();
                animviewlarge.setVisibility(View.VISIBLE);
                txttotallargesize.setText("0 B");
            }
            setupLargeAdapter();

        }
    }

    /**
     * Redraws the large-file card from resultslarge: totals the sizes, fills the six-item preview,
     * updates the count and visibility, cancels timerlarge and sets a new largeadapter over
     * resultslargehome. Called from timerlarge's onFinish when the list is already filled, and
     * from the scan's onPostExecute.
     */
    public final void setupLargeAdapter() {
        double size = 0.0;

        double sizedoc = size;
        for (int i = 0; i < resultslarge.size(); i++) {
            String msize = "0";
            // Same unit scaling as in onResume, TB times 1024^3 down to bytes divided by 1000, all
            // summed into sizedoc.
            if (resultslarge.get(i).getData().contains(" TB")) {
                msize = resultslarge.get(i).getData().replace("TB", "").trim();
                // Commas are turned into dots because Double.parseDouble accepts only a dot as the
                // decimal mark.
                if (msize.contains(",")) {
                    msize = msize.replace(",", ".");
                }
                msize = String.valueOf(Double.parseDouble(msize) * 1024 * 1024 * 1024);
            } else if (resultslarge.get(i).getData().contains(" GB")) {
                msize = resultslarge.get(i).getData().replace("GB", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", ".");
                }
                msize = String.valueOf(Double.parseDouble(msize) * 1024 * 1024);
            } else if (resultslarge.get(i).getData().contains(" MB")) {
                msize = resultslarge.get(i).getData().replace("MB", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", ".");
                }
                msize = String.valueOf(Double.parseDouble(msize) * 1024);
            } else if (resultslarge.get(i).getData().contains(" kB") && resultslarge.get(i).getData().contains(" Byte")) {
                // In the kB branches a comma is removed rather than replaced, so it acts as a
                // digit-group mark: "1,024 kB" is read as 1024.
                msize = resultslarge.get(i).getData().replace("kB", "").trim().replace("Byte", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize));
            } else if (resultslarge.get(i).getData().contains(" kB") && !resultslarge.get(i).getData().contains(" Byte")) {
                msize = resultslarge.get(i).getData().replace("kB", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize));
            } else if (resultslarge.get(i).getData().contains(" Byte") && !resultslarge.get(i).getData().contains(" kB")) {
                // A byte count is divided by 1000, not 1024: "500 B" adds 0.5.
                msize = String.valueOf(Double.parseDouble(resultslarge.get(i).getData().replace("Byte", "").trim()) / 1000);
            } else if (resultslarge.get(i).getData().contains(" B")) {
                msize = String.valueOf(Double.parseDouble(resultslarge.get(i).getData().replace("B", "").trim()) / 1000);
            } else {
                msize = String.valueOf(Double.parseDouble(resultslarge.get(i).getData().trim()) / 1000);
            }
            sizedoc += Double.parseDouble(msize);

        }
        // Unit choice works as in onResume; a total of exactly 1024 fails the "> 1" test on its
        // first step and shows as "1024 kB".
        if (sizedoc > 0) {
            double kilobytes = (sizedoc / 1024);
            double megabytes = (kilobytes / 1024);
            double gigabytes = (megabytes / 1024);
            if (gigabytes > 1) {
                txttotallargesize.setText(df.format(gigabytes) + " " + "TB");
            } else if (megabytes > 1) {
                txttotallargesize.setText(df.format(megabytes) + " " + "GB");
            } else if (kilobytes > 1) {
                txttotallargesize.setText(df.format(kilobytes) + " " + "MB");
            } else {
                txttotallargesize.setText(df.format(sizedoc) + " " + "kB");
            }
        } else {
            txttotallargesize.setText("0 kb");
        }
        // The preview is rebuilt from scratch on each call: cleared, then filled with the first
        // six items, or all of them when fewer.
        resultslargehome.clear();
        if (resultslarge.size() < 6) {

            resultslargehome.addAll(resultslarge);

        } else {

            for (int i = 0; i < 6; i++) {

                resultslargehome.add(resultslarge.get(i));

            }

        }
        txttotallargefiles.setText(resultslarge.size() + "+");
        probarlarge.setVisibility(View.GONE);
        // An empty list shows animviewlarge; otherwise laylargedata is made visible.
        if (resultslarge.size() <= 0) {
            animviewlarge.setVisibility(View.VISIBLE);
        } else {

            laylargedata.setVisibility(View.VISIBLE);
        }
        // Cancelling keeps a pending timerlarge onFinish from starting a scan after the card is
        // already drawn; when called from that onFinish there is nothing left to stop.
        timerlarge.cancel();
        // A new adapter is built on every call, and its menu callback has an empty body.
        largeadapter = new HomeFileAdapter(getContext(), R.layout.items_file_home, resultslargehome);
        largeadapter.setOnFileClickedListener(new HomeFileAdapter.onFileClickedListener() {
            @Override
            public void onItemMenuClicked(int position, View view, List<Item> mFilesCopy) {
            }
        });
        reclargelist.setAdapter(largeadapter);
    }

    /**
     * Audio version of setupLargeAdapter, driven by resultsaud, resultsaudhome, audadapter and
     * timeraud.
     */
    public final void setupAudAdapter() {
        double size = 0.0;
        double sizedoc = size;
        for (int i = 0; i < resultsaud.size(); i++) {
            String msize = "0";
            if (resultsaud.get(i).getData().contains(" TB")) {
                // TB and GB text is parsed with no comma handling, while the MB and kB branches
                // remove commas before parsing.
                msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().replace("TB", "").trim()) * 1024 * 1024 * 1024);
            } else if (resultsaud.get(i).getData().contains(" GB")) {
                msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().replace("GB", "").trim()) * 1024 * 1024);
            } else if (resultsaud.get(i).getData().contains(" MB")) {
                msize = resultsaud.get(i).getData().replace("MB", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize) * 1024);
            } else if (resultsaud.get(i).getData().contains(" kB") && resultsaud.get(i).getData().contains(" Byte")) {
                msize = resultsaud.get(i).getData().replace("kB", "").trim().replace("Byte", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize));
            } else if (resultsaud.get(i).getData().contains(" kB") && !resultsaud.get(i).getData().contains(" Byte")) {
                msize = resultsaud.get(i).getData().replace("kB", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize));
            } else if (resultsaud.get(i).getData().contains(" Byte") && !resultsaud.get(i).getData().contains(" kB")) {
                msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().replace("Byte", "").trim()) / 1000);
            } else if (resultsaud.get(i).getData().contains(" B")) {
                msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().replace("B", "").trim()) / 1000);
            } else {
                msize = String.valueOf(Double.parseDouble(resultsaud.get(i).getData().trim()) / 1000);
            }
            sizedoc += Double.parseDouble(msize);

        }
        if (sizedoc > 0) {
            double kilobytes = (sizedoc / 1024);
            double megabytes = (kilobytes / 1024);
            double gigabytes = (megabytes / 1024);
            if (gigabytes > 1) {
                txttotalaudsize.setText(df.format(gigabytes) + " " + "TB");
            } else if (megabytes > 1) {
                txttotalaudsize.setText(df.format(megabytes) + " " + "GB");
            } else if (kilobytes > 1) {
                txttotalaudsize.setText(df.format(kilobytes) + " " + "MB");
            } else {
                txttotalaudsize.setText(df.format(sizedoc) + " " + "kB");
            }
        } else {
            txttotalaudsize.setText("0 kb");
        }
        resultsaudhome.clear();
        if (resultsaud.size() < 6) {

            resultsaudhome.addAll(resultsaud);

        } else {

            for (int i = 0; i < 6; i++) {

                resultsaudhome.add(resultsaud.get(i));

            }

        }
        txttotalaudfiles.setText(resultsaud.size() + "+");
        probaraud.setVisibility(View.GONE);
        if (resultsaud.size() <= 0) {
            animviewaud.setVisibility(View.VISIBLE);
        } else {

            layauddata.setVisibility(View.VISIBLE);
        }
        // Cancelling timeraud keeps its onFinish from scanning again once the card is drawn.
        timeraud.cancel();
        // A new audadapter over resultsaudhome; onResume's audio branch later notifies this
        // instance.
        audadapter = new HomeFileAdapter(getContext(), R.layout.items_file_home, resultsaudhome);
        audadapter.setOnFileClickedListener(new HomeFileAdapter.onFileClickedListener() {
            @Override
            public void onItemMenuClicked(int position, View view, List<Item> mFilesCopy) {
            }
        });
        recaudlist.setAdapter(audadapter);
    }

    /**
     * Video version of setupLargeAdapter, driven by resultsvid, resultsvidhome, vidadapter and
     * timervid.
     */
    public final void setupVidAdapter() {
        final double size = 0.0;
        double sizedoc = size;
        for (int i = 0; i < resultsvid.size(); i++) {
            String msize = "0";
            if (resultsvid.get(i).getData().contains(" TB")) {
                msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().replace("TB", "").trim()) * 1024 * 1024 * 1024);
            } else if (resultsvid.get(i).getData().contains(" GB")) {
                // Only the GB branch turns a comma into a dot; the MB and kB branches remove
                // commas, and the TB branch leaves the text as it is.
                msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().replace("GB", "").trim().replace(",", ".")) * 1024 * 1024);
            } else if (resultsvid.get(i).getData().contains(" MB")) {
                msize = resultsvid.get(i).getData().replace("MB", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize) * 1024);
            } else if (resultsvid.get(i).getData().contains(" kB") && resultsvid.get(i).getData().contains(" Byte")) {
                msize = resultsvid.get(i).getData().replace("kB", "").trim().replace("Byte", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize));
            } else if (resultsvid.get(i).getData().contains(" kB") && !resultsvid.get(i).getData().contains(" Byte")) {
                msize = resultsvid.get(i).getData().replace("kB", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize));
            } else if (resultsvid.get(i).getData().contains(" Byte") && !resultsvid.get(i).getData().contains(" kB")) {
                msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().replace("Byte", "").trim()) / 1000);
            } else if (resultsvid.get(i).getData().contains(" B")) {
                msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().replace("B", "").trim()) / 1000);
            } else {
                msize = String.valueOf(Double.parseDouble(resultsvid.get(i).getData().trim()) / 1000);
            }
            sizedoc += Double.parseDouble(msize);

        }
        if (sizedoc > 0) {
            double kilobytes = (sizedoc / 1024);
            double megabytes = (kilobytes / 1024);
            double gigabytes = (megabytes / 1024);
            if (gigabytes > 1) {
                txttotalvidsize.setText(df.format(gigabytes) + " " + "TB");
            } else if (megabytes > 1) {
                txttotalvidsize.setText(df.format(megabytes) + " " + "GB");
            } else if (kilobytes > 1) {
                txttotalvidsize.setText(df.format(kilobytes) + " " + "MB");
            } else {
                txttotalvidsize.setText(df.format(sizedoc) + " " + "kB");
            }
        } else {
            txttotalvidsize.setText("0 kb");
        }
        resultsvidhome.clear();
        if (resultsvid.size() < 6) {

            resultsvidhome.addAll(resultsvid);

        } else {

            for (int i = 0; i < 6; i++) {

                resultsvidhome.add(resultsvid.get(i));

            }

        }
        txttotalvidfiles.setText(resultsvid.size() + "+");
        probarvid.setVisibility(View.GONE);
        if (resultsvid.size() <= 0) {
            animviewvid.setVisibility(View.VISIBLE);
        } else {

            layviddata.setVisibility(View.VISIBLE);
        }
        timervid.cancel();
        // A new vidadapter over resultsvidhome; onResume's video branch later notifies this
        // instance.
        vidadapter = new HomeFileAdapter(getContext(), R.layout.items_file_home, resultsvidhome);
        vidadapter.setOnFileClickedListener(new HomeFileAdapter.onFileClickedListener() {
            @Override
            public void onItemMenuClicked(int position, View view, List<Item> mFilesCopy) {
            }
        });
        recvidlist.setAdapter(vidadapter);
    }

    /**
     * The archive card has no preview strip or adapter: this method only totals sizes, writes "N
     * Files", toggles visibility and cancels timerarch.
     */
    public final void setupArchAdapter() {
        final double size = 0.0;
        double sizedoc = size;
        for (int i = 0; i < resultsarch.size(); i++) {
            String msize = "0";
            if (resultsarch.get(i).getData().contains(" TB")) {
                msize = String.valueOf(Double.parseDouble(resultsarch.get(i).getData().replace("TB", "").trim()) * 1024 * 1024 * 1024);
            } else if (resultsarch.get(i).getData().contains(" GB")) {
                msize = String.valueOf(Double.parseDouble(resultsarch.get(i).getData().replace("GB", "").trim()) * 1024 * 1024);
            } else if (resultsarch.get(i).getData().contains(" MB")) {
                msize = resultsarch.get(i).getData().replace("MB", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize) * 1024);
            } else if (resultsarch.get(i).getData().contains(" kB") && resultsarch.get(i).getData().contains(" Byte")) {
                msize = resultsarch.get(i).getData().replace("kB", "").trim().replace("Byte", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize));
            } else if (resultsarch.get(i).getData().contains(" kB") && !resultsarch.get(i).getData().contains(" Byte")) {
                msize = resultsarch.get(i).getData().replace("kB", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize));
            } else if (resultsarch.get(i).getData().contains(" Byte") && !resultsarch.get(i).getData().contains(" kB")) {
                msize = String.valueOf(Double.parseDouble(resultsarch.get(i).getData().replace("Byte", "").trim()) / 1000);
            } else if (resultsarch.get(i).getData().contains(" B")) {
                msize = String.valueOf(Double.parseDouble(resultsarch.get(i).getData().replace("B", "").trim()) / 1000);
            } else {
                msize = String.valueOf(Double.parseDouble(resultsarch.get(i).getData().trim()) / 1000);
            }
            sizedoc += Double.parseDouble(msize);

        }
        if (sizedoc > 0) {
            double kilobytes = (sizedoc / 1024);
            double megabytes = (kilobytes / 1024);
            double gigabytes = (megabytes / 1024);
            if (gigabytes > 1) {
                txttotalarchsize.setText(df.format(gigabytes) + " " + "TB");
            } else if (megabytes > 1) {
                txttotalarchsize.setText(df.format(megabytes) + " " + "GB");
            } else if (kilobytes > 1) {
                txttotalarchsize.setText(df.format(kilobytes) + " " + "MB");
            } else {
                txttotalarchsize.setText(df.format(sizedoc) + " " + "kB");
            }
        } else {
            txttotalarchsize.setText("0 kb");
        }
        txttotalarchFiles.setText(resultsarch.size() + " Files");
        probararch.setVisibility(View.GONE);
        // The data row is hidden first and shown again only when resultsarch has items; an empty
        // list shows animviewarch.
        layarchdata.setVisibility(View.GONE);
        if (resultsarch.size() <= 0) {
            animviewarch.setVisibility(View.VISIBLE);
        } else {

            layarchdata.setVisibility(View.VISIBLE);
        }

        // Cancelling keeps a pending timerarch onFinish from starting a scan after onResume has
        // already redrawn the card.
        timerarch.cancel();
    }

    /**
     * Document version of setupArchAdapter, with the same summing, "N Files" count, visibility
     * rules and timer cancel.
     */
    public final void setupDocAdapter() {
        final double size = 0.0;
        double sizedoc = size;
        for (int i = 0; i < resultsdoc.size(); i++) {
            String msize = "0";
            if (resultsdoc.get(i).getData().contains(" TB")) {
                msize = String.valueOf(Double.parseDouble(resultsdoc.get(i).getData().replace("TB", "").trim()) * 1024 * 1024 * 1024);
            } else if (resultsdoc.get(i).getData().contains(" GB")) {
                msize = String.valueOf(Double.parseDouble(resultsdoc.get(i).getData().replace("GB", "").trim()) * 1024 * 1024);
            } else if (resultsdoc.get(i).getData().contains(" MB")) {
                msize = resultsdoc.get(i).getData().replace("MB", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize) * 1024);
            } else if (resultsdoc.get(i).getData().contains(" kB") && resultsdoc.get(i).getData().contains(" Byte")) {
                msize = resultsdoc.get(i).getData().replace("kB", "").trim().replace("Byte", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize));
            } else if (resultsdoc.get(i).getData().contains(" kB") && !resultsdoc.get(i).getData().contains(" Byte")) {
                msize = resultsdoc.get(i).getData().replace("kB", "").trim();
                if (msize.contains(",")) {
                    msize = msize.replace(",", "");
                }
                msize = String.valueOf(Double.parseDouble(msize));
            } else if (resultsdoc.get(i).getData().contains(" Byte") && !resultsdoc.get(i).getData().contains(" kB")) {
                msize = String.valueOf(Double.parseDouble(resultsdoc.get(i).getData().replace("Byte", "").trim()) / 1000);
            } else if (resultsdoc.get(i).getData().contains(" B")) {
                msize = String.valueOf(Double.parseDouble(resultsdoc.get(i).getData().replace("B", "").trim()) / 1000);
            } else {
                msize = String.valueOf(Double.parseDouble(resultsdoc.get(i).getData().trim()) / 1000);
            }
            sizedoc += Double.parseDouble(msize);

        }
        if (sizedoc > 0) {
            double kilobytes = (sizedoc / 1024);
            double megabytes = (kilobytes / 1024);
            double gigabytes = (megabytes / 1024);
            if (gigabytes > 1) {
                txttotaldocumentsize.setText(df.format(gigabytes) + " " + "TB");
            } else if (megabytes > 1) {
                txttotaldocumentsize.setText(df.format(megabytes) + " " + "GB");
            } else if (kilobytes > 1) {
                txttotaldocumentsize.setText(df.format(kilobytes) + " " + "MB");
            } else {
                txttotaldocumentsize.setText(df.format(sizedoc) + " " + "kB");
            }
        } else {
            txttotaldocumentsize.setText("0 kb");
        }
        txttotaldocumentFiles.setText(resultsdoc.size() + " Files");
        // Hiding probardocument unlocks the document card's click.
        probardocument.setVisibility(View.GONE);
        laydocumentdata.setVisibility(View.GONE);
        if (resultsdoc.size() <= 0) {
            animviewdocument.setVisibility(View.VISIBLE);
        } else {

            laydocumentdata.setVisibility(View.VISIBLE);
        }

        timerdocument.cancel();
    }

    /**
     * Turns a byte count into text such as "500 B", "1.5 kB" or "50 MB", the form every size
     * parser in this class reads back.
     */
    public final String getFileSize(long size) {
        // Zero and negative lengths give "0 Byte"; the parsers' " Byte" branches read that as 0.
        if (size <= 0) {
            return "0 Byte";
        }
        // There are five units, so the index from digitGroups has to stay within 0 to 4.
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // digitGroups is the whole part of log base 1024 of size: 1023 gives 0 (B), 1536 gives 1
        // and prints "1.5 kB", and 52428800 gives 2 and prints "50 MB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern has no grouping and at most one decimal. So 52428800 bytes becomes "50 MB"
        // and 62914560 bytes becomes "60 MB". The unit always follows a single space, and the
        // parsing branches depend on that space. The decimal mark is always a dot, whatever the
        // locale, so the parsing branches can read the number back.
        return new DecimalFormat("###0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
