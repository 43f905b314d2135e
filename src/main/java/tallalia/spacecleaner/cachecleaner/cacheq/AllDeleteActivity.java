/*
 * Lists the items handed over in Constants.resulltmm, shows their count and summed size on the
 * delete button, and after a confirmation deletes every listed path, then runs an interstitial ad
 * before closing. It also hosts file-browser fragments under the tag TAG_FRAGMENT and receives
 * their callbacks. The long-press dialog acts on onLongPressPaths to zip, unzip, delete, rename,
 * copy or move, and currentFragment picks which fragment type is cast and reloaded with setupData.
 * Creation and rename share DialogNewFile, with fileOrDir telling onNameTyped which to do. Copy
 * and move first swap in CopyMoveFragment and set copyClicked, and onFolderSelected finishes the
 * work. Paths changed by creation, zip, unzip, delete, copy and move are passed to scanFile, and
 * the list is written back to Constants.resulltmm on back press and after deletion.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import tallalia.spacecleaner.cachecleaner.cacheq.adapter.DeleteAllFileAdapter;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.CustomProgressDialog;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.CopyMoveFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.DialogLongPress;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.DialogNewFile;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.DialogSearch;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.DividerItemRecycler;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.DownloadDrawerFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.ImagesDrawerFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.Item;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.MainFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.MusicDrawerFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.SearchResultsFragment;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.VerticalSpaceRecycler;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;

import org.apache.commons.io.FileUtils;

import unnamed.CommonUtils;

/**
 * Implements the four listener interfaces so the dialogs and fragments it shows can call back into
 * it. Every callback works on the paths in onLongPressPaths and on whichever fragment is
 * registered under TAG_FRAGMENT.
 */
public class AllDeleteActivity extends AppCompatActivity implements DialogNewFile.onNameTypedListener, DialogLongPress.onLongPressActions, CopyMoveFragment.OnFolderSelectedListener, DialogSearch.onSearchListener {
    /**
     * Items displayed by recsearchlist and deleted by alertDilaog. onCreate fills it from
     * Constants.resulltmm, and it is copied back there on back press and after deletion.
     * setupAdapter hands this same list to the adapter, so changing it changes what the adapter
     * holds.
     */
    public final List<Item> results = new ArrayList<>();
    /**
     * Holds the banner AdView that onCreate builds, adds and loads.
     */
    @BindView(R.id.adcontainer)
    public LinearLayout adcontainer;
    @BindView(R.id.recsearchlist)
    public RecyclerView recsearchlist;
    @BindView(R.id.laymain)
    public LinearLayout laymain;
    /**
     * Toggling it writes Constants.isAllCheck and makes the adapter rebind every row.
     */
    @BindView(R.id.chkbxcheckall)
    public CheckBox chkbxcheckall;
    /**
     * Its label shows the file count and total size, and a click opens the delete confirmation.
     */
    @BindView(R.id.btndelete)
    public Button btndelete;

    /**
     * Shown while the interstitial loads after a deletion, and dismissed when the ad opens.
     */
    public CustomProgressDialog customProgressDialog;
    public InterstitialAd mInterestialad;
    /**
     * Opened on the base context in attachBaseContext, which runs before onCreate, and used only
     * to check whether the lang key exists.
     */
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;
    Stack<String> backStack = new Stack<>();
    ArrayList<String> resultsArrayList = new ArrayList<>();
    ArrayList<String> mySelectedSearch = new ArrayList<>();
    public AdView adView;
    public DrawerLayout drawerLayout;
    public Toolbar myToolbar;
    /**
     * Selects the fragment class that the callbacks cast the TAG_FRAGMENT fragment to. The
     * switches recognise First, Images, Music, Downloads and Search, and any other value matches
     * no case.
     */
    public String currentFragment = "First";
    public DeleteAllFileAdapter adapter;
    /**
     * Paths chosen for the long-press actions. get(0) is the rename source, the unzip source and
     * the base name of a new zip, so those actions need at least one entry.
     */
    public List<String> onLongPressPaths;
    /**
     * Set to File or Dir by the two create buttons and to null by onRenameClicked. onNameTyped
     * reads it to choose between creating and renaming.
     */
    public String fileOrDir = null;
    /**
     * True after onCopyClicked and false after onMoveClicked. onFolderSelected copies when it is
     * true and moves otherwise.
     */
    public boolean copyClicked = false;

    /**
     * Opens a fixed web page through an ACTION_VIEW intent. The View parameter matches the
     * signature that a layout onClick attribute needs.
     */
    public void launchGithubPage(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/"));
        startActivity(browserIntent);
    }

    /**
     * The activity finishes only while laymain is visible. During rename, copy or move laymain is
     * hidden, so back then does nothing beyond closing the drawer. Before finishing, results is
     * copied into Constants.resulltmm so the shared list matches what this screen held.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        }
        if (laymain.getVisibility() == View.VISIBLE) {
            Constants.resulltmm.clear();
            Constants.resulltmm.addAll(results);
            finish();
        }
    }

    /**
     * Asks for confirmation, with countselected placed between the two string resources in the
     * message. On yes it deletes every item in results, empties both lists and starts the ad flow,
     * which ends in finish(). On no the dialog just closes.
     */
    public final void alertDilaog(final String countselected) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.deletesure) + " " + countselected + " " + getResources().getString(R.string.lbl_files));
        builder.setCancelable(true);
        builder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // For a directory, each direct child goes through FileUtils.deleteQuietly,
                        // which removes whole subtrees and swallows errors. The delete() that
                        // follows then acts on a directory that is empty if all children went.
                        // File.delete() returns false rather than throwing when it cannot remove a
                        // path.
                        for (Item item : results) {
                            File file = new File(item.path);
                            if (file.isDirectory()) {
                                File[] files = file.listFiles();
                                if (files != null && files.length != 0) {
                                    for (File child : files) {
                                        FileUtils.deleteQuietly(child);
                                    }
                                }
                            }
                            file.delete();
                        }

                        // isAllCheck is reset and results emptied before the copy, so
                        // Constants.resulltmm ends up empty and a later reader sees no remaining
                        // items.
                        Constants.isAllCheck = false;
                        results.clear();
                        Constants.resulltmm.clear();
                        Constants.resulltmm.addAll(results);
                        // The progress dialog covers the wait for the interstitial. A failed load
                        // and a closed ad both call finish(), a loaded ad is shown at once, and
                        // opening the ad dismisses the progress dialog.
                        customProgressDialog.show(getSupportFragmentManager(), "");
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterestialad.loadAd(adRequest);
                        mInterestialad.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                finish();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                finish();
                            }

                            @Override
                            public void onAdLoaded() {
                                mInterestialad.show();
                            }

                            @Override
                            public void onAdOpened() {
                                customProgressDialog.dismiss();
                            }
                        });
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.create();
        builder.show();
    }

    /**
     * Applies the saved language before the activity's resources are set up. The lang value, or en
     * when cache_prefs has no such key, is read through SharedPrefHelper and turned into a Locale
     * by CommonUtils.setDefaultLocale. This has to happen before super.attachBaseContext so the
     * context passed up already carries the locale.
     */
    @Override
    public void attachBaseContext(Context base) {
        sp = base.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(base);
        String language = "en";
        if (sp.contains("lang")) {
            language = sphelp.getString("lang");
        }
        Locale locale = CommonUtils.setDefaultLocale(language);

        // On releases newer than N, a copied Configuration builds a new context that replaces
        // base. Older releases update the existing Resources configuration in place.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(locale);
            base = base.createConfigurationContext(configuration);
        } else {
            Resources resources = base.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * Handles the request that onCreate makes with code 100, which asks for read then write
     * storage, so index 0 is read and index 1 is write. When both are granted, MainFragment is
     * loaded under TAG_FRAGMENT. Any denial closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100 && grantResults.length > 0) {
            boolean readPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (readPermission && writePermission) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new MainFragment(), "TAG_FRAGMENT");
                ft.commit();
            } else {
                finish();
            }
        }
    }

    /**
     * Binds the views, sets up both ad slots and builds the delete button label from
     * Constants.resulltmm. It then makes sure storage permission is granted before showing
     * MainFragment, wires the create buttons and fills results and the list adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_delete);
        ButterKnife.bind(this);

        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "");
        // Resets the shared all-check flag every time the screen is created.
        Constants.isAllCheck = false;
        customProgressDialog = new CustomProgressDialog();
        // Only the ad unit is set here; alertDilaog loads the interstitial after a deletion.
        mInterestialad = new InterstitialAd(this);
        mInterestialad.setAdUnitId(getResources().getString(R.string.adinterstitial));
        // The banner is built in code, added to adcontainer and then loaded.
        adView = new AdView(this, getResources().getString(R.string.bannerfb), AdSize.BANNER_HEIGHT_50);
        adcontainer.addView(adView);
        adView.loadAd();
        myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        final View lLayout = findViewById(R.id.toolbarLinearLayout);
        // laymain starts visible, which is the state onBackPressed needs in order to finish.
        laymain.setVisibility(View.VISIBLE);
        // Total size summed over Constants.resulltmm. Each item's data text is reduced to a number
        // according to its unit word. The unit word and thousands commas are stripped, then the
        // number is scaled: TB with 1073741824, GB with 1048576 and MB with 1024 through
        // CommonUtils.multiplyParsed. kB is kept as parsed, and Byte, B or unit-less text goes
        // through CommonUtils.divideParsed with 1000.
        double allsize = 0;
        if (!Constants.isemptysearch) {
            for (int i = 0; i < Constants.resulltmm.size(); i++) {
                String sizetext = "0";
                // Checks run in this order and the first match wins. For example, 1,234.5 MB loses
                // MB, trims to 1,234.5, drops the comma to 1234.5 and is passed with 1024 to
                // multiplyParsed.
                if (Constants.resulltmm.get(i).data.contains(" TB")) {
                    sizetext = Constants.resulltmm.get(i).data.replace("TB", "").trim();
                    if (sizetext.contains(","))
                        sizetext = sizetext.replace(",", "");
                    sizetext = CommonUtils.multiplyParsed(sizetext, 1073741824);
                } else if (Constants.resulltmm.get(i).data.contains(" GB")) {
                    sizetext = Constants.resulltmm.get(i).data.replace("GB", "").trim();
                    if (sizetext.contains(","))
                        sizetext = sizetext.replace(",", "");
                    sizetext = CommonUtils.multiplyParsed(sizetext, 1048576);
                } else if (Constants.resulltmm.get(i).data.contains(" MB")) {
                    sizetext = Constants.resulltmm.get(i).data.replace("MB", "").trim();
                    if (sizetext.contains(","))
                        sizetext = sizetext.replace(",", "");
                    sizetext = CommonUtils.multiplyParsed(sizetext, 1024);
                } else if (Constants.resulltmm.get(i).data.contains(" kB") && Constants.resulltmm.get(i).data.contains(" Byte")) {
                    sizetext = Constants.resulltmm.get(i).data.replace("kB", "").trim();
                    sizetext = sizetext.replace("Byte", "").trim();
                    if (sizetext.contains(","))
                        sizetext = sizetext.replace(",", "");
                    sizetext = String.valueOf(Double.parseDouble(sizetext));
                } else if (Constants.resulltmm.get(i).data.contains(" kB") && !Constants.resulltmm.get(i).data.contains(" Byte")) {
                    sizetext = Constants.resulltmm.get(i).data.replace("kB", "").trim();
                    if (sizetext.contains(","))
                        sizetext = sizetext.replace(",", "");
                    sizetext = String.valueOf(Double.parseDouble(sizetext));
                } else if (Constants.resulltmm.get(i).data.contains(" Byte") && !Constants.resulltmm.get(i).data.contains(" kB")) {
                    sizetext = Constants.resulltmm.get(i).data.replace("Byte", "").trim();
                    if (sizetext.contains(","))
                        sizetext = sizetext.replace(",", "");
                    sizetext = CommonUtils.divideParsed(sizetext, 1000);
                } else if (Constants.resulltmm.get(i).data.contains(" B")) {
                    sizetext = Constants.resulltmm.get(i).data.replace("B", "").trim();
                    if (sizetext.contains(","))
                        sizetext = sizetext.replace(",", "");
                    sizetext = CommonUtils.divideParsed(sizetext, 1000);
                } else {
                    sizetext = Constants.resulltmm.get(i).data.trim();
                    if (sizetext.contains(","))
                        sizetext = sizetext.replace(",", "");
                    sizetext = CommonUtils.divideParsed(sizetext, 1000);
                }
                // Double.parseDouble throws NumberFormatException if the text left over is not
                // numeric, and nothing here catches it.
                allsize = allsize + Double.parseDouble(sizetext);
            }
            // The total is treated as kilobytes when it is formatted: dividing by 1024, 1048576
            // and 1073741824 gives the figures shown as MB, GB and TB. The largest unit whose
            // figure is above 1 wins. For example, allsize 2048 gives kb 2 and mb below 1, so the
            // label is 2 with suffix MB under pattern ###0.#. A total of zero keeps 0 kb.
            String dirsize = "0 kb";
            if (allsize > 0) {
                double kb = ((double) allsize / 1024);
                double mb = (double) allsize / 1048576;
                double gb = (double) allsize / 1073741824;

                if (gb > 1)
                    dirsize = CommonUtils.formatDecimalWithSuffix("###0.#", gb, "TB");
                else if (mb > 1)
                    dirsize = CommonUtils.formatDecimalWithSuffix("###0.#", mb, "GB");
                else if (kb > 1)
                    dirsize = CommonUtils.formatDecimalWithSuffix("###0.#", kb, "MB");
                else
                    dirsize = CommonUtils.formatDecimalWithSuffix("###0.#", allsize, "kB");

            }
            // Two lines: the delete caption, then the file count from Constants.resulltmm and the
            // formatted size.
            btndelete.setText(getResources().getString(R.string.btn_deleteall) + "\n" + Constants.resulltmm.size() + " File(s)" + " , " + dirsize + " Size");
        } else {
            // An empty search shows the count with a fixed size of 0.
            btndelete.setText(getResources().getString(R.string.btn_deleteall) + "\n" + Constants.resulltmm.size() + " File(s)" + " , " + "0" + " Size");

        }
        lLayout.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
            }
        });

        // If either permission is missing, both are requested with code 100 and
        // onRequestPermissionsResult loads the fragment. Otherwise MainFragment goes in directly.
        // Both paths register it under TAG_FRAGMENT, the tag every callback looks up.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getApplicationContext(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            //Permission to access storage not granted, let's request it
            ActivityCompat.requestPermissions(this, new String[]{
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new MainFragment(), "TAG_FRAGMENT").commit();
        }

        // New-file button. Setting fileOrDir to File makes onNameTyped create a file, and fabMain
        // stays hidden until onNameTyped shows it again.
        findViewById(R.id.fabNF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileOrDir = new String("File");
                FragmentManager fm = getSupportFragmentManager();
                DialogNewFile editNameDialog = DialogNewFile.newIstance("New File");
                editNameDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
                editNameDialog.show(fm, "fragment_newfile");
                findViewById(R.id.fabMain).setVisibility(View.INVISIBLE);
            }
        });

        // New-directory button. It opens the same dialog with fileOrDir set to Dir, but unlike the
        // file button it leaves fabMain visible.
        findViewById(R.id.fabND).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileOrDir = new String("Dir");
                FragmentManager fm = getSupportFragmentManager();
                DialogNewFile editNameDialog = DialogNewFile.newIstance("New Directory");
                editNameDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
                editNameDialog.show(fm, "fragment_newDirectory");
            }
        });

        // A vertical linear list with default animations, a spacing decoration and a drawable
        // divider between rows.
        recsearchlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recsearchlist.setItemAnimator(new DefaultItemAnimator());
        recsearchlist.addItemDecoration(new VerticalSpaceRecycler(48));
        recsearchlist.addItemDecoration(new DividerItemRecycler(this, R.drawable.divider));
        // All four branches do the same thing: copy Constants.resulltmm into results and build a
        // fresh adapter. The list therefore starts from the shared list whatever the search flags
        // hold.
        if (Constants.isemptysearch) {
            if (results.size() > 0) {
                results.clear();
            }
            results.addAll(Constants.resulltmm);
            setupAdapter();
        } else if (!Constants.isemptysearch && Constants.searchtypearray != null) {
            if (results.size() > 0) {
                results.clear();
            }
            results.addAll(Constants.resulltmm);
            setupAdapter();

        } else if (!Constants.isLargeSearch) {
            if (results.size() > 0) {
                results.clear();
            }
            results.addAll(Constants.resulltmm);
            setupAdapter();

        } else {
            if (results.size() > 0) {
                results.clear();
            }
            results.addAll(Constants.resulltmm);
            setupAdapter();
        }
        // Writes the shared flag and rebinds every row. The adapter is created above, so it exists
        // before the user can tap.
        chkbxcheckall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constants.isAllCheck = isChecked;
                adapter.notifyDataSetChanged();
            }
        });

        // Opens the confirmation with the size of results, and an empty list opens nothing.
        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countselected = CommonUtils.newBuilderFromText("adapter.getchecked()").append(adapter.itemsChecked.size()).toString();
                if (results != null) {
                    if (results.size() > 0) {
                        alertDilaog(String.valueOf(results.size()));
                    }
                } else {
                    Toast.makeText(AllDeleteActivity.this, getResources().getString(R.string.selectfiles), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Called by DialogNewFile with the typed text. It first restores laymain and fabMain, which
     * the opening actions hid. Then, going by currentFragment, it creates a file or directory in
     * the fragment's current directory or renames the first long-pressed path. Only creations set
     * createdFile, which is scanned at the end.
     */
    @Override
    public void onNameTyped(String text) {
        File createdFile = null;
        laymain.setVisibility(View.VISIBLE);
        findViewById(R.id.fabMain).setVisibility(View.VISIBLE);
        // Each case casts the TAG_FRAGMENT fragment to the type named by currentFragment, and a
        // mismatch throws ClassCastException.
        switch (currentFragment) {
            case "First":
                MainFragment mf = (MainFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                try {
                    // A name that already exists gets -copy appended once, so notes.txt becomes
                    // notes.txt-copy. If that name exists too, createNewFile returns false, no new
                    // file appears, and the created message still shows.
                    if (fileOrDir.equals("File")) {
                        File file = new File(mf.getCurrentDir().getAbsolutePath(), text);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                // In this case an IOException shows the no_authorization message
                                // and returns before any reload or scan.
                                e.printStackTrace();
                                Snackbar.make(findViewById(R.id.rootView), R.string.no_authorization, Snackbar.LENGTH_LONG).show();
                                return;
                            }
                        } else {
                            file = new File(mf.getCurrentDir().getAbsolutePath(), text + "-copy");
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Snackbar.make(findViewById(R.id.rootView), R.string.no_authorization, Snackbar.LENGTH_LONG).show();
                                return;
                            }
                        }
                        createdFile = file;
                        mf.setupData(mf.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.file_created, Snackbar.LENGTH_LONG).show();
                        // This break leaves the whole switch from inside the try, so the rename
                        // lines are skipped.
                        break;
                    } else if (fileOrDir.equals("Dir")) {
                        // The directory path is joined with a slash. mkdir returns false instead
                        // of throwing when it cannot create, and the success message shows either
                        // way.
                        File file = new File(mf.getCurrentDir() + "/" + text);
                        if (!file.exists()) {
                            file.mkdir();
                        } else {
                            file = new File(mf.getCurrentDir() + "/" + text + "-copy");
                            file.mkdir();
                        }
                        createdFile = file;
                        mf.setupData(mf.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.directory_created, Snackbar.LENGTH_LONG).show();
                        break;
                    } else {
                        break;
                    }
                } catch (NullPointerException ignored) {
                    // a rename request leaves fileOrDir unset and ends up here
                }
                //rename
                new File(onLongPressPaths.get(0)).renameTo(new File(mf.getCurrentDir() + "/" + text));
                // Reached only when the try block throws NullPointerException, as a null fileOrDir
                // does. setupData then reloads the listing so the entry appears under its new
                // name.
                mf.setupData(mf.getCurrentDir());
                Snackbar.make(findViewById(R.id.rootView), R.string.file_renamed, Snackbar.LENGTH_LONG).show();
                break;
            // Same flow on ImagesDrawerFragment, except that an IOException on create is only
            // printed and the created message still shows.
            case "Images":
                ImagesDrawerFragment idf = (ImagesDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                try {
                    if (fileOrDir.equals("File")) {
                        File file = new File(idf.getCurrentDir().getAbsolutePath(), text);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            file = new File(idf.getCurrentDir().getAbsolutePath(), text + "-copy");
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        createdFile = file;
                        idf.setupData(idf.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.file_created, Snackbar.LENGTH_LONG).show();
                        break;
                    } else if (fileOrDir.equals("Dir")) {
                        File file = new File(idf.getCurrentDir() + "/" + text);
                        if (!file.exists()) {
                            file.mkdir();
                        } else {
                            file = new File(idf.getCurrentDir() + "/" + text + "-copy");
                            file.mkdir();
                        }
                        createdFile = file;
                        idf.setupData(idf.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.directory_created, Snackbar.LENGTH_LONG).show();
                        break;
                    } else {
                        break;
                    }
                } catch (NullPointerException ignored) {
                    // a rename request leaves fileOrDir unset and ends up here
                }
                //rename
                new File(onLongPressPaths.get(0)).renameTo(new File(idf.getCurrentDir() + "/" + text));
                idf.setupData(idf.getCurrentDir());
                Snackbar.make(findViewById(R.id.rootView), R.string.file_renamed, Snackbar.LENGTH_LONG).show();

                break;
            // Same flow on MusicDrawerFragment, with IOException on create only printed.
            case "Music":
                MusicDrawerFragment musicdf = (MusicDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                try {
                    if (fileOrDir.equals("File")) {
                        File file = new File(musicdf.getCurrentDir().getAbsolutePath(), text);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            file = new File(musicdf.getCurrentDir().getAbsolutePath(), text + "-copy");
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        createdFile = file;
                        musicdf.setupData(musicdf.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.file_created, Snackbar.LENGTH_LONG).show();
                        break;
                    } else if (fileOrDir.equals("Dir")) {
                        File file = new File(musicdf.getCurrentDir() + "/" + text);
                        if (!file.exists()) {
                            file.mkdir();
                        } else {
                            file = new File(musicdf.getCurrentDir() + "/" + text + "-copy");
                            file.mkdir();
                        }
                        createdFile = file;
                        musicdf.setupData(musicdf.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.directory_created, Snackbar.LENGTH_LONG).show();
                        break;
                    } else {
                        break;
                    }
                } catch (NullPointerException ignored) {
                    // a rename request leaves fileOrDir unset and ends up here
                }
                //rename
                new File(onLongPressPaths.get(0)).renameTo(new File(musicdf.getCurrentDir() + "/" + text));
                musicdf.setupData(musicdf.getCurrentDir());
                Snackbar.make(findViewById(R.id.rootView), R.string.file_renamed, Snackbar.LENGTH_LONG).show();
                break;
            // Same flow on DownloadDrawerFragment, with IOException on create only printed.
            case "Downloads":
                DownloadDrawerFragment downloadf = (DownloadDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                try {
                    if (fileOrDir.equals("File")) {
                        File file = new File(downloadf.getCurrentDir().getAbsolutePath(), text);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            file = new File(downloadf.getCurrentDir().getAbsolutePath(), text + "-copy");
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        createdFile = file;
                        downloadf.setupData(downloadf.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.file_created, Snackbar.LENGTH_LONG).show();
                        break;
                    } else if (fileOrDir.equals("Dir")) {
                        File file = new File(downloadf.getCurrentDir() + "/" + text);
                        if (!file.exists()) {
                            file.mkdir();
                        } else {
                            file = new File(downloadf.getCurrentDir() + "/" + text + "-copy");
                            file.mkdir();
                        }
                        createdFile = file;
                        downloadf.setupData(downloadf.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.directory_created, Snackbar.LENGTH_LONG).show();
                        break;
                    } else {
                        break;
                    }
                } catch (NullPointerException ignored) {
                    // a rename request leaves fileOrDir unset and ends up here
                }
                //rename
                new File(onLongPressPaths.get(0)).renameTo(new File(downloadf.getCurrentDir() + "/" + text));
                downloadf.setupData(downloadf.getCurrentDir());
                Snackbar.make(findViewById(R.id.rootView), R.string.file_renamed, Snackbar.LENGTH_LONG).show();
                break;
            // Search results have no current directory, so the new path keeps the old file's
            // parent. The old name's length is cut from the end of the path and the new name
            // appended, then SearchResultsFragment.nameChanged updates its list by old and new
            // name. For example, /x/dir/a.txt renamed to b.txt gives /x/dir/ plus /b.txt, which
            // File normalises to /x/dir/b.txt.
            case "Search":
                SearchResultsFragment searchf = (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                File oldFile = new File(onLongPressPaths.get(0));
                String oldName = oldFile.getName();
                String pathToReplace = onLongPressPaths.get(0).substring(0, onLongPressPaths.get(0).length() - oldFile.getName().length()) + "/" + text;
                oldFile.renameTo(new File(pathToReplace));
                searchf.nameChanged(oldName, text);
                Snackbar.make(findViewById(R.id.rootView), R.string.file_renamed, Snackbar.LENGTH_LONG).show();
                break;
        }
        // Only creations are scanned; renames leave createdFile null.
        if (createdFile != null)
            scanFile(createdFile);
    }

    /**
     * The search-dialog callback has no effect on this screen.
     */
    @Override
    public void onNameSearchTyped(String text) {

    }

    /**
     * Any toolbar item closes the floating menu, with animation, before the normal handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        FloatingActionMenu fabMenu = findViewById(R.id.fabMain);
        fabMenu.close(true);
        return super.onOptionsItemSelected(item);
    }

    /**
     * onZipClicked abstract method of the interface {@link DialogLongPress.onLongPressActions}, it is
     * invoked by the {@link DialogLongPress} dialog
     * so it zips files picked from the Main Fragment, Images List, Music List or Downloads List.
     * The zip file is created inside the same folder of the selected files
     */
    @Override
    public void onZipClicked() {
        // The archive takes the first selected path plus .zip as its name, so it sits beside that
        // path. Every selected path is added with the same parameters, and each source is scanned.
        // A ZipException stops the loop, shows its message and skips the reload.
        try {
            ZipFile zipFile = new ZipFile(onLongPressPaths.get(0) + ".zip");
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(8);
            parameters.setCompressionLevel(5);
            for (String path : onLongPressPaths) {
                File file = new File(path);
                zipFile.addFile(file, parameters);
                scanFile(file);
            }
        } catch (ZipException e) {
            e.printStackTrace();
            Snackbar.make(findViewById(R.id.rootView), String.valueOf(e.getMessage()), Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Only the four browsing fragments are reloaded. Search and any other value skip the
        // reload but still show the zipped message.
        switch (currentFragment) {
            case "First":
                MainFragment mf = (MainFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                mf.setupData(mf.getCurrentDir());
                break;
            case "Images":
                ImagesDrawerFragment idf = (ImagesDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                idf.setupData(idf.getCurrentDir());
                break;
            case "Music":
                MusicDrawerFragment musicdf = (MusicDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                musicdf.setupData(musicdf.getCurrentDir());
                break;
            case "Downloads":
                DownloadDrawerFragment downloadf = (DownloadDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                downloadf.setupData(downloadf.getCurrentDir());
                break;
        }
        Snackbar.make(findViewById(R.id.rootView), R.string.file_zipped, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * onUnZipClicked abstract method of the interface {@link DialogLongPress.onLongPressActions}, it is
     * invoked by the {@link DialogLongPress} dialog
     * so it unzips files picked from the Main Fragment, Images List, Music List or Downloads List.
     * The unzipped folder is created inside the same folder of the starting file
     */
    @Override
    public void onUnZipClicked() {
        // The extension test takes the text after the last dot. With no dot, lastIndexOf gives -1,
        // so the whole name is compared: archive.zip yields zip, while README yields README. The
        // destination is the zip's own parent path, with its trailing separator, found by cutting
        // the file name off the end.
        File file = new File(onLongPressPaths.get(0));
        if (file.getName().substring(file.getName().lastIndexOf('.') + 1).equals("zip")) {
            String pathtocreate = onLongPressPaths.get(0).substring(0, onLongPressPaths.get(0).length() - file.getName().length());
            try {
                ZipFile zipFile = new ZipFile(onLongPressPaths.get(0));
                File destination = new File(pathtocreate).getAbsoluteFile();
                // Every header is checked before extractAll runs, so a single entry resolving
                // outside the destination aborts the whole extraction before anything is written.
                // The thrown ZipException lands in the catch below and shows error_unzip.
                for (Object header : zipFile.getFileHeaders()) {
                    String entryName = ((FileHeader) header).getFileName();
                    if (!isInsideFolder(destination, entryName)) {
                        throw new ZipException("Entry outside target folder: " + entryName);
                    }
                }
                zipFile.extractAll(pathtocreate);
                // Scans the destination folder as a whole, not each extracted file.
                scanFile(new File(pathtocreate));
            } catch (ZipException e) {
                e.printStackTrace();
                Snackbar.make(findViewById(R.id.rootView), R.string.error_unzip, Snackbar.LENGTH_SHORT).show();
                return;
            }
            switch (currentFragment) {
                case "First":
                    MainFragment mf = (MainFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    mf.setupData(mf.getCurrentDir());
                    break;
                case "Images":
                    ImagesDrawerFragment idf = (ImagesDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    idf.setupData(idf.getCurrentDir());
                    break;
                case "Music":
                    MusicDrawerFragment musicdf = (MusicDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    musicdf.setupData(musicdf.getCurrentDir());
                    break;
                case "Downloads":
                    DownloadDrawerFragment downloadf = (DownloadDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    downloadf.setupData(downloadf.getCurrentDir());
                    break;
            }
            Snackbar.make(findViewById(R.id.rootView), R.string.file_unzipped, Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(findViewById(R.id.rootView), R.string.error_unzip, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links, so an entry such as
     * ../a.txt resolves above the folder and fails. A separator is appended to the base before the
     * prefix check, so a sibling like /x/dir2 does not pass for /x/dir. For example, base /x/dir
     * and entry sub/a.txt give /x/dir/sub/a.txt, which starts with /x/dir/ and passes. An entry
     * resolving to the folder itself passes, and any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, String entryName) {
        try {
            String base = folder.getCanonicalPath();
            String target = new File(folder, entryName).getCanonicalPath();
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * onDeleteClicked abstract method of the interface {@link DialogLongPress.onLongPressActions}, it is
     * invoked by the {@link DialogLongPress} dialog
     * so it deletes files picked from the Main Fragment, Images List, Music List or Downloads List
     */
    @Override
    public void onDeleteClicked() {
        // Each path is handled on its own. currentFragment maps to 0 through 4, and an unknown
        // name stays -1 and deletes nothing, though the result message and scan still run for that
        // path.
        for (String path : onLongPressPaths) {
            File file = new File(path);
            int selected = -1;
            switch (currentFragment) {
                case "First":
                    selected = 0;
                    break;
                case "Images":
                    selected = 1;
                    break;
                case "Music":
                    selected = 2;
                    break;
                case "Downloads":
                    selected = 3;
                    break;
                case "Search":
                    selected = 4;
                    break;
            }
            switch (selected) {
                case 0:
                    MainFragment mf = (MainFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    // Children go first through deleteQuietly, which removes whole subtrees and
                    // ignores failures, so the plain delete() afterwards can remove the directory,
                    // which it does only when it is empty.
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        if (files != null && files.length != 0) {
                            for (File child : files) {
                                FileUtils.deleteQuietly(child);
                            }
                        }
                    }
                    file.delete();
                    mf.setupData(mf.getCurrentDir());
                    break;
                case 1:
                    ImagesDrawerFragment idf = (ImagesDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        if (files != null && files.length != 0) {
                            for (File child : files) {
                                FileUtils.deleteQuietly(child);
                            }
                        }
                    }
                    file.delete();
                    idf.setupData(idf.getCurrentDir());
                    break;
                case 2:
                    MusicDrawerFragment musicdf = (MusicDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        if (files != null && files.length != 0) {
                            for (File child : files) {
                                FileUtils.deleteQuietly(child);
                            }
                        }
                    }
                    file.delete();
                    musicdf.setupData(musicdf.getCurrentDir());
                    break;
                case 3:
                    DownloadDrawerFragment downloadf = (DownloadDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        if (files != null && files.length != 0) {
                            for (File child : files) {
                                FileUtils.deleteQuietly(child);
                            }
                        }
                    }
                    file.delete();
                    downloadf.setupData(downloadf.getCurrentDir());
                    break;
                case 4:
                    // Search results are updated by passing the whole onLongPressPaths list, once
                    // for each path in the loop.
                    SearchResultsFragment searchf = (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        if (files != null && files.length != 0) {
                            for (File child : files) {
                                FileUtils.deleteQuietly(child);
                            }
                        }
                    }
                    file.delete();
                    searchf.deleteItemFromArrayResults(onLongPressPaths);
                    break;
            }
            // Whether the path still exists after the attempt decides the message, and a surviving
            // path is reported as lacking authorization.
            if (file.exists()) {
                Snackbar.make(findViewById(R.id.rootView), R.string.no_authorization, Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar.make(findViewById(R.id.rootView), R.string.file_deleted, Snackbar.LENGTH_LONG).show();
            }

            // The path is scanned whether or not the deletion worked.
            scanFile(file);
        }
    }

    /**
     * onRenameClicked abstract method of the interface {@link DialogLongPress.onLongPressActions}, it is
     * invoked by the {@link DialogLongPress} dialog
     * so it invokes a {@link DialogNewFile} Dialog Fragment with the choice of a new name to rename the selected
     * file picked from the Main Fragment, Images List, Music List or Downloads List.
     */
    @Override
    public void onRenameClicked() {
        // A null fileOrDir makes the equals call in onNameTyped throw, which routes the typed name
        // to the rename lines. laymain and fabMain stay hidden while the dialog is open, and
        // onNameTyped shows them again. While laymain is hidden, back press does not finish the
        // activity.
        fileOrDir = null;
        laymain.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        DialogNewFile editNameDialog = DialogNewFile.newIstance("Rename");
        editNameDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
        editNameDialog.show(fm, "fragment_newfile");
        findViewById(R.id.fabMain).setVisibility(View.INVISIBLE);
    }

    /**
     * onCopyClicked abstract method of the interface {@link DialogLongPress.onLongPressActions}, it is
     * invoked by the {@link DialogLongPress} dialog
     * so it invokes a {@link CopyMoveFragment} to choice the destination folder to paste the selected
     * file picked from the Main Fragment, Images List, Music List or Downloads List.
     */
    @Override
    public void onCopyClicked() {
        // The flag tells onFolderSelected to copy. CopyMoveFragment takes the TAG_FRAGMENT slot,
        // so onFolderSelected has to put a browsing fragment back, and laymain stays hidden until
        // then.
        copyClicked = true;
        laymain.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragmentContainer, new CopyMoveFragment(), "TAG_FRAGMENT");
        ft.commit();
    }

    /**
     * onMoveClicked abstract method of the interface {@link DialogLongPress.onLongPressActions}, it is
     * invoked by the {@link DialogLongPress} dialog
     * so it invokes a {@link CopyMoveFragment} to choice the destination folder to move the starting
     * file picked from the Main Fragment, Images List, Music List or Downloads List.
     */
    @Override
    public void onMoveClicked() {
        // Same swap as onCopyClicked but with the flag cleared, so onFolderSelected moves instead
        // of copying.
        copyClicked = false;
        laymain.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragmentContainer, new CopyMoveFragment(), "TAG_FRAGMENT");
        ft.commit();
    }

    /**
     * onFolderSelected is an abstract method of the interface {@link CopyMoveFragment.OnFolderSelectedListener}
     * and it's used to copy or move the selected files chosen by the user in the {@link CopyMoveFragment}
     * inside the specified folder sent by {@link CopyMoveFragment} through this method.
     *
     * @param path - String containing the destination folder path
     */
    @Override
    public void onFolderSelected(String path) {
        // Undoes the hiding done by onCopyClicked or onMoveClicked.
        findViewById(R.id.fabMain).setVisibility(View.VISIBLE);
        laymain.setVisibility(View.VISIBLE);
        final View lLayout = findViewById(R.id.rootView);
        FragmentManager fm = getSupportFragmentManager();
        // Puts back a new instance of the browsing fragment named by currentFragment in place of
        // CopyMoveFragment. Search has no fragment of its own here and returns to MainFragment.
        // commit() only schedules the replacement, so it takes effect after the copy or move below
        // has finished on this thread.
        int selected = -1;
        switch (currentFragment) {
            case "First":
                selected = 0;
                break;
            case "Images":
                selected = 1;
                break;
            case "Music":
                selected = 2;
                break;
            case "Downloads":
                selected = 3;
                break;
            case "Search":
                selected = 4;
                break;
        }
        switch (selected) {
            case 0:
            case 4:
                final FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragmentContainer, new MainFragment(), "TAG_FRAGMENT");
                ft.commit();
                break;
            case 1:
                final FragmentTransaction ft2 = fm.beginTransaction();
                ft2.replace(R.id.fragmentContainer, new ImagesDrawerFragment(), "TAG_FRAGMENT");
                ft2.commit();
                break;
            case 2:
                final FragmentTransaction ft3 = fm.beginTransaction();
                ft3.replace(R.id.fragmentContainer, new MusicDrawerFragment(), "TAG_FRAGMENT");
                ft3.commit();
                break;
            case 3:
                final FragmentTransaction ft4 = fm.beginTransaction();
                ft4.replace(R.id.fragmentContainer, new DownloadDrawerFragment(), "TAG_FRAGMENT");
                ft4.commit();
                break;
        }
        // Files go into the destination folder under their own names, and directories are copied
        // with their contents to path/name. An IOException shows its message, and continue skips
        // the copied message for that path, so only successes report copied.
        if (copyClicked) {
            for (String onLongPressPath : onLongPressPaths) {
                if (new File(onLongPressPath).isFile()) {
                    try {
                        FileUtils.copyFileToDirectory(new File(onLongPressPath), new File(path));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Snackbar.make(lLayout, String.valueOf(e.getMessage()), Snackbar.LENGTH_LONG).show();
                        continue;
                    }
                } else {
                    try {
                        String dirName = new File(onLongPressPath).getName();
                        FileUtils.copyDirectory(new File(onLongPressPath), new File(path + "/" + dirName));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Snackbar.make(lLayout, String.valueOf(e.getMessage()), Snackbar.LENGTH_LONG).show();
                        continue;
                    }
                }
                Snackbar.make(lLayout, R.string.file_copied, Snackbar.LENGTH_LONG).show();
            }
        } else {
            // moveFileToDirectory with true creates the destination folder if needed, and the
            // delete() after it targets a source that a successful move has already removed. A
            // directory is copied and then deleted, so a failed copy leaves the source in place
            // because deleteDirectory is never reached. Errors are only printed, and the moved
            // message shows for every path.
            for (String onLongPressPath : onLongPressPaths) {
                if (new File(onLongPressPath).isFile()) {
                    try {
                        FileUtils.moveFileToDirectory(new File(onLongPressPath), new File(path), true);
                        new File(onLongPressPath).delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String dirName = new File(onLongPressPath).getName();
                        FileUtils.copyDirectory(new File(onLongPressPath), new File(path + "/" + dirName));
                        FileUtils.deleteDirectory(new File(onLongPressPath));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Snackbar.make(lLayout, R.string.file_moved, Snackbar.LENGTH_SHORT).show();
            }
        }
        // Scans the destination folder once after all paths are handled.
        scanFile(new File(path));
    }

    /**
     * scanFile is a method that let scan and understand the path of sent files so the system can show them
     *
     * @param file - File to scan
     */
    public void scanFile(File file) {
        // Passes the absolute path with a null MIME type, so the scanner infers the type from the
        // file.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        String LOG_TAG = "Scanned " + path + ":";
                        String LOG_TAG_UUID = "-> uri=" + uri;
                    }
                });
    }

    /**
     * Builds a new DeleteAllFileAdapter over results with the recycler_row layout and sets it on
     * the list. Both click callbacks are empty, so row taps and long presses do nothing at this
     * level. onCreate calls it once results has been filled.
     */
    public final void setupAdapter() {
        adapter = new DeleteAllFileAdapter(this, R.layout.recycler_row, results);
        adapter.listener = new DeleteAllFileAdapter.onFileClickedListener() {
            @Override
            public void onFileClick(String path) {
            }

            @Override
            public void onLongFileClick(List<Item> paths) {
            }
        };
        recsearchlist.setAdapter(adapter);

    }


}
