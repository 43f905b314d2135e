/*
 * Shows file search results from external storage in a checkable list with a bulk delete button,
 * and carries out the long-press and floating-button actions of the file-manager fragments in
 * fragmentContainer. Results enter the shared results list in one of two ways: copied from
 * Constants.resulltmm in onCreate, or appended by one of four AsyncTask walkers. setupAdapter then
 * binds that list to recsearchlist. Fragments are fetched by the tag "TAG_FRAGMENT" and cast by
 * the name in currentFragment, so the two must agree. Actions read onLongPressPaths, which
 * setOnLongPressPaths must fill first; copy and move end in onFolderSelected, rename and creation
 * in onNameTyped.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.facebook.ads.InterstitialAd;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import tallalia.spacecleaner.cachecleaner.cacheq.adapter.MyFileAdapter;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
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
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.apache.commons.io.FileUtils;

import unnamed.CommonUtils;

/**
 * Implements the listener interfaces of DialogNewFile, DialogLongPress, CopyMoveFragment and
 * DialogSearch, and each file operation below runs when one of those callbacks fires. laymain's
 * visibility works as a mode flag: copy, move and rename hide it, onFolderSelected and onNameTyped
 * show it again, and onBackPressed only leaves the screen while it is visible.
 */
public class Main3Activity extends AppCompatActivity implements DialogNewFile.onNameTypedListener, DialogLongPress.onLongPressActions, CopyMoveFragment.OnFolderSelectedListener, DialogSearch.onSearchListener {
    @BindView(R.id.chkbxcheckall)
    public CheckBox chkbxcheckall;
    /**
     * Rebuilt by every setupAdapter call. The delete button and alertDilaog read itemsChecked from
     * whichever adapter is current, and the check-all box calls notifyDataSetChanged on it, so
     * both need setupAdapter to have run first.
     */
    public MyFileAdapter adapter;
    @BindView(R.id.btndelete)
    public Button btndelete;

    /**
     * Banner created, added to adcontainer and asked to load once in onCreate; its placement comes
     * from the bannerfb string resource.
     */
    public AdView adView;
    @BindView(R.id.adcontainer)
    public LinearLayout adcontainer;
    /**
     * Paths chosen by a long press, stored by setOnLongPressPaths. Delete, copy and move walk all
     * of them, while rename and unzip act on element 0 and zip names its archive after it, so the
     * list must be non-empty before those callbacks run.
     */
    public List<String> onLongPressPaths;
    @BindView(R.id.recsearchlist)
    public RecyclerView recsearchlist;
    /**
     * Main list area. Only while it is VISIBLE does Back save the results and finish; copy, move
     * and rename hide it.
     */
    @BindView(R.id.laymainui)
    public LinearLayout laymain;
    /**
     * Copied from Constants.searchtype in onCreate and handed to the name and empty-folder
     * searches that alertDilaog reruns after a delete.
     */
    public String searchName;
    public DrawerLayout drawerLayout;
    public Toolbar myToolbar;
    /**
     * The one list every search walker appends to and the adapter displays. The walkers never
     * clear it: alertDilaog clears it before rerunning a search, and onCreate clears it before
     * copying Constants.resulltmm in.
     */
    public final List<Item> results = new ArrayList<>();
    public File currentDir = null;
    public boolean exceptionLaunched = false;
    public final Stack<String> pathStack = new Stack<>();
    public final List<Item> fls = new ArrayList<>();
    public final List<String> checkedPaths = new ArrayList<>();
    /**
     * Names which fragment sits under "TAG_FRAGMENT": "First", "Search", "Music", "Downloads" or
     * "Images". The action callbacks cast the tagged fragment according to this value, so a
     * mismatch throws ClassCastException, and any other value skips the fragment-specific work.
     */
    public String currentFragment = "First";
    /**
     * "File" or "Dir" from the floating buttons, or null from onRenameClicked. onNameTyped
     * branches on it, and the null case is what routes a typed name to renaming.
     */
    public String fileOrDir = null;
    /**
     * Set by onCopyClicked (true) or onMoveClicked (false) and read later in onFolderSelected to
     * choose between copying and moving.
     */
    public boolean copyClicked = false;
    /**
     * sp and sphelp are both set in attachBaseContext from the "cache_prefs" file, before onCreate
     * runs; the chosen language is read through sphelp.
     */
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;
    public ProgressDialog mprogressDialog;
    public String tmpPathBuff;

    /**
     * Asks for confirmation before deleting, with szie, the number of checked items as text,
     * placed in the message. Yes deletes every item in adapter.itemsChecked on the main thread and
     * empties the list. It then reruns whichever search the static Constants flags describe, so
     * the list is rebuilt from disk rather than by removing rows. No only closes the dialog; since
     * it is cancelable, Back closes it too.
     */
    public final void alertDilaog(final String szie) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.deletesure) + " " + szie + " " + getResources().getString(R.string.lbl_files) + " ????");
        builder.setCancelable(true);

        builder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        // itemsChecked is read from the adapter current when Yes is tapped; each
                        // entry's path is deleted on its own, so one failure does not stop the
                        // others.
                        for (Item item : adapter.itemsChecked) {

                            File file = new File(item.path);
                            // File.delete removes a directory only when it is empty, so its
                            // children are deleted first, each together with its whole contents.
                            if (file.isDirectory()) {
                                File[] files = file.listFiles();
                                if (files != null) {
                                    for (File f : files) {
                                        FileUtils.deleteQuietly(f);
                                    }
                                }
                            }

                            // With its children gone, the now-empty directory or a plain file is
                            // removed. The boolean result is ignored, so a failed delete leaves
                            // the item on disk with no message, and the rerun search may list it
                            // again.
                            file.delete();
                        }

                        // The select-all flags and the delete button's label go back to their
                        // starting values before the list is rebuilt.
                        Constants.isAllCheck = false;
                        // Detaching the adapter while clearing results keeps the RecyclerView from
                        // drawing the shared list while the background task refills it.
                        recsearchlist.setAdapter(null);
                        results.clear();

                        Constants.isfromAllCheck = false;
                        btndelete.setText(getResources().getString(R.string.delete_button));
                        // The search chosen mirrors the flags. isemptysearch reruns the
                        // empty-folder walk. A non-null searchtypearray reruns the type walk, over
                        // the whole external storage root or, with iswhatssearch, only over its
                        // fixed subfolder. isLargeSearch reruns the large-file walk, and anything
                        // else reruns the name walk with searchName. Order matters: isLargeSearch
                        // is consulted only when searchtypearray is null.
                        if (Constants.isemptysearch) {
                            new SetupSearchEmptyResults(recsearchlist, Environment.getExternalStorageDirectory().listFiles(), searchName).execute();
                        } else if (!Constants.isemptysearch && !Constants.iswhatssearch && Constants.searchtypearray != null) {
                            new SetupSearchArrayResults(recsearchlist, Environment.getExternalStorageDirectory().listFiles(), "mm").execute();
                        } else if (!Constants.isemptysearch && Constants.iswhatssearch && Constants.searchtypearray != null) {
                            // listFiles returns null when this subfolder is absent; the walker
                            // then returns at once and the rebuilt list is empty.
                            File f = new File(Environment.getExternalStorageDirectory(), "WhatsApp/");
                            new SetupSearchArrayResults(recsearchlist, f.listFiles(), "mm").execute();
                        } else if (Constants.isLargeSearch) {
                            new SetupSearchLargeResults(recsearchlist, Environment.getExternalStorageDirectory().listFiles(), "m").execute();
                        } else {
                            new SetupSearchResults(recsearchlist, Environment.getExternalStorageDirectory().listFiles(), searchName).execute();
                        }

                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.create();

        builder.show();
    }

    /**
     * Walks external storage for empty folders off the main thread. All four walker tasks share
     * one shape: the constructor stores the root listing and points recsearchlist at the given
     * view, and onPreExecute shows a spinner that cannot be cancelled. doInBackground appends to
     * the activity's results list, and onPostExecute rebinds the adapter and dismisses the
     * spinner.
     */
    class SetupSearchEmptyResults extends AsyncTask<Void, Void, List<Item>> {

        public String searchName;
        public File[] files;
        public ProgressDialog progress;

        /**
         * The RecyclerView argument is written into the activity's recsearchlist field, because
         * setupAdapter in onPostExecute binds to that field. The ProgressDialog is built here so
         * it exists before onPreExecute configures and shows it.
         */
        public SetupSearchEmptyResults(RecyclerView recyclerView, File[] listFiles, String searchName) {
            Main3Activity.this.recsearchlist = recyclerView;
            this.files = listFiles;
            this.searchName = searchName;
            progress = new ProgressDialog(Main3Activity.this);
        }

        @Override
        public List<Item> doInBackground(Void... params) {
            return setupSearchEmpResults(searchName, files);

        }

        @Override
        public void onPostExecute(List<Item> items) {
            if (!items.isEmpty()) {

            }
            setupAdapter();
            progress.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress.setTitle("");
            progress.setMessage(getResources().getString(R.string.searching));
            progress.setCancelable(false);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();
        }

        // collects the empty folders below the given files
        public final List<Item> setupSearchEmpResults(final String name, final File[] files) {
            // A directory is added only when its listing is an empty array, so its count text is
            // always "0 items". A null listing from an unreadable directory adds nothing. For a
            // non-empty directory, each child directory is checked in turn the same way. name is
            // passed along but never compared. Returns results itself, not a copy.
            if (files == null)
                return results;
            for (final File file : files) {

                // The date text is formatted for every entry, file or folder, in the default
                // locale's medium date style, though only empty directories keep it.
                final Date dateModified = new Date(file.lastModified());
                final DateFormat formater = DateFormat.getDateInstance();
                String formattedDate = formater.format(dateModified);
                if (file.isDirectory()) {
                    // This first listing only feeds the count text; a null listing counts as zero.
                    File[] children = file.listFiles();
                    int count = children != null ? children.length : 0;
                    String numItems = String.valueOf(count);
                    if (count == 1) {
                        numItems = CommonUtils.concatStrings(numItems, " item");
                    } else {
                        numItems = CommonUtils.concatStrings(numItems, " items");
                    }

                    // A second listing decides the outcome. When it is null the directory is not
                    // descended into either, so nothing below an unreadable folder is found.
                    final File[] f = file.listFiles();

                    if (f != null) {
                        if (f.length == 0) {
                            results.add((new Item(file.getName(), numItems, formattedDate, file.getAbsolutePath(), "directory_icon")));
                        } else {
                            // Each child directory is passed as a one-element array, so the depth
                            // of recursion follows the depth of folders. Example: in /a/b/c where
                            // only c is empty, a and b are walked but not listed, because their
                            // listings are non-empty, and c is added.
                            for (int i = 0; i < f.length; i++) {
                                if (f[i].isDirectory())
                                    setupSearchEmpResults(name, new File[]{f[i]});
                            }
                        }
                    }
                }
            }
            return results;
        }
    }


    /**
     * Walks external storage for large files by parsing the text getFileSize produces rather than
     * comparing byte counts. Files whose size text is in GB or TB are listed without a numeric
     * test, and files sized in B or kB never are.
     */
    class SetupSearchLargeResults extends AsyncTask<Void, Void, List<Item>> {

        public String searchName;
        public File[] files;
        public ProgressDialog progress;

        /**
         * The string argument is stored as searchName, but the size walk never compares names.
         */
        public SetupSearchLargeResults(RecyclerView rec, File[] files, String s) {
            Main3Activity.this.recsearchlist = rec;
            this.files = files;
            this.searchName = s;
            progress = new ProgressDialog(Main3Activity.this);
        }

        @Override
        public List<Item> doInBackground(Void... params) {
            return setupSearchLargeResults(searchName, files);

        }

        @Override
        public void onPostExecute(List<Item> items) {
            items.isEmpty();
            setupAdapter();
            progress.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress.setTitle("");
            progress.setMessage("Searching...");
            progress.setCancelable(false);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();
        }

        // collects the files over 50 MB
        public final List<Item> setupSearchLargeResults(String name, File[] files) {
            // A null listing, from an unreadable directory or a missing root, ends this level and
            // hands back the list unchanged.
            if (files == null)
                return results;
            for (final File file : files) {
                // The size is formatted first and the decision is made on the formatted text; a
                // 78,643,200-byte file gives "75 MB".
                String fileS = getFileSize(file.length());
                // Only MB, GB and TB texts go further. "0 Byte", B and kB sizes skip to the
                // directory check at the end of the loop body.
                if (fileS.contains("MB") || fileS.contains("GB") || fileS.contains("TB")) {
                    // A decimal comma is turned into a point before parsing. Double.parseDouble
                    // ignores the space that is left once "MB" is removed, so "75 " parses as 75.
                    if (fileS.contains(",")) {
                        fileS = fileS.replace(",", ".");
                    }
                    if (fileS.contains("MB")) {
                        // The comparison is strict. "75 MB" parses to 75 and is kept, while a file
                        // that formats as "50 MB" (anything rounding to 50.0 MB) is left out.
                        if (Double.parseDouble(fileS.replace("MB", "")) > 50.00) {
                            final Date dateModified = new Date(file.lastModified());
                            final DateFormat formater = DateFormat.getDateInstance();
                            String formattedDate = formater.format(dateModified);
                            // A directory whose own length reads over 50 MB is not listed itself;
                            // its children are walked instead.
                            if (file.isDirectory()) {
                                int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                                String numItems_str = String.valueOf(numItems);
                                if (numItems == 1) {
                                    CommonUtils.discardConcatStrings(numItems_str, " item");
                                } else {
                                    CommonUtils.discardConcatStrings(numItems_str, " items");
                                }
                                setupSearchLargeResults(name, file.listFiles());
                            } else {
                                // The size is formatted again and passes the same MB test, so a
                                // file reaching here is added unless its length changed between
                                // the two reads. The icon comes from the text after the last dot.
                                String getsize = getFileSize(file.length());
                                if (getsize.contains("MB") || getsize.contains("GB") || getsize.contains("TB")) {
                                    if (getsize.contains("MB")) {
                                        if (Double.parseDouble(fileS.replace("MB", "")) > 50.00) {
                                            // Extension matching is exact and case-sensitive, so
                                            // "clip.MP4" gets file_icon; names without a dot also
                                            // get file_icon.
                                            if (file.getName().contains(".")) {
                                                String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                                if (extension.equals("jpg") || extension.equals("png") || extension.equals("bmp") || extension.equals("jpeg")) {
                                                    results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                                                } else if (extension.equals("mp3") || extension.equals("flac") || extension.equals("ogg")) {
                                                    results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "music_icon")));
                                                } else if (extension.equals("mp4") || extension.equals("mkv") || extension.equals("3gp")) {
                                                    results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "video_icon")));
                                                } else if (extension.equals("apk")) {
                                                    results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "apk_icon")));
                                                } else {
                                                    results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                                                }
                                            } else
                                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                                        }
                                    } else {
                                        if (file.getName().contains(".")) {
                                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                            if (extension.equals("jpg") || extension.equals("png") || extension.equals("bmp") || extension.equals("jpeg")) {
                                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                                            } else if (extension.equals("mp3") || extension.equals("flac") || extension.equals("ogg")) {
                                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "music_icon")));
                                            } else if (extension.equals("mp4") || extension.equals("mkv") || extension.equals("3gp")) {
                                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "video_icon")));
                                            } else if (extension.equals("apk")) {
                                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "apk_icon")));
                                            } else {
                                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                                            }
                                        } else
                                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached for GB or TB texts, since the MB case took the branch above.
                        // Such sizes exceed 50 MB by construction, so each such file is added
                        // without a numeric test; for example a 1.2 GB file lands in the final
                        // else below and is listed by extension.
                        final Date dateModified = new Date(file.lastModified());
                        final DateFormat formater = DateFormat.getDateInstance();
                        String formattedDate = formater.format(dateModified);
                        if (file.isDirectory()) {
                            int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                            String numItems_str = String.valueOf(numItems);
                            if (numItems == 1) {
                                CommonUtils.discardConcatStrings(numItems_str, " item");
                            } else {
                                CommonUtils.discardConcatStrings(numItems_str, " items");
                            }
                            setupSearchLargeResults(name, file.listFiles());
                        } else {
                            String getsize = getFileSize(file.length());
                            if (getsize.contains("MB") || getsize.contains("GB") || getsize.contains("TB")) {
                                if (getsize.contains("MB")) {
                                    if (getsize.contains(",")) {
                                        getsize = getsize.replace(",", "");
                                    }
                                    if (Double.parseDouble(getsize.replace("MB", "")) > 50.00) {
                                        if (file.getName().contains(".")) {
                                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                            if (extension.equals("jpg") || extension.equals("png") || extension.equals("bmp") || extension.equals("jpeg")) {
                                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                                            } else if (extension.equals("mp3") || extension.equals("flac") || extension.equals("ogg")) {
                                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "music_icon")));
                                            } else if (extension.equals("mp4") || extension.equals("mkv") || extension.equals("3gp")) {
                                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "video_icon")));
                                            } else if (extension.equals("apk")) {
                                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "apk_icon")));
                                            } else {
                                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                                            }
                                        } else
                                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                                    }
                                } else {
                                    if (file.getName().contains(".")) {
                                        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                        if (extension.equals("jpg") || extension.equals("png") || extension.equals("bmp") || extension.equals("jpeg")) {
                                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                                        } else if (extension.equals("mp3") || extension.equals("flac") || extension.equals("ogg")) {
                                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "music_icon")));
                                        } else if (extension.equals("mp4") || extension.equals("mkv") || extension.equals("3gp")) {
                                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "video_icon")));
                                        } else if (extension.equals("apk")) {
                                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "apk_icon")));
                                        } else {
                                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                                        }
                                    } else
                                        results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                                }
                            }
                        }
                    }
                }

                // Every directory is descended into here whatever its size text, so the walk
                // covers the whole tree below the starting listing, one stack frame per folder
                // level.
                if (file.isDirectory()) {
                    setupSearchLargeResults(name, file.listFiles());
                }
            }
            return results;
        }

    }

    /**
     * Walks external storage matching entry names against searchName. When Constants.searchtype is
     * ".thumbnails" a special mode instead collects jpg files inside folders whose name contains
     * ".thumbnails".
     */
    public class SetupSearchResults extends AsyncTask<Void, Void, List<Item>> {

        public String searchName;
        public File[] files;
        public ProgressDialog progress;

        /**
         * The third argument becomes searchName, the text matched against entry names; alertDilaog
         * passes the activity's searchName.
         */
        public SetupSearchResults(RecyclerView rec, File[] files, String s) {
            Main3Activity.this.recsearchlist = rec;
            this.files = files;
            this.searchName = s;
            progress = new ProgressDialog(Main3Activity.this);

        }

        @Override
        public List<Item> doInBackground(Void... params) {
            return setupSearchResults(searchName, files);

        }

        @Override
        public void onPostExecute(final List<Item> items) {
            if (!items.isEmpty()) ;
            setupAdapter();
            progress.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress.setTitle("");
            progress.setMessage("Searching...");
            progress.setCancelable(false);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();
        }

        /**
         * Recursive walk that appends to results and returns that same list. The mode is read from
         * the static Constants.searchtype for every entry, so changing it during a walk changes
         * the rules midway. name must be non-null because it is lowercased and uppercased for each
         * entry.
         */
        public final List<Item> setupSearchResults(String name, File[] files) {
            if (files == null)
                return results;
            for (final File file : files) {
                // Thumbnail mode. Directories are only descended into, never listed, and files are
                // judged by their parent folder's name rather than by name.
                if (".thumbnails".equals(Constants.searchtype)) {
                    if (file.isDirectory()) {

                        // The three contains tests match the name as typed, all lower-case or all
                        // upper-case. So "Log" finds "mylog", "MYLOG.txt" and "Log", but not
                        // "lOg".
                        if (file.getName().contains(name) || file.getName().contains(name.toLowerCase())
                                || file.getName().contains(name.toUpperCase())) {
                            final Date dateModified = new Date(file.lastModified());
                            final DateFormat formater = DateFormat.getDateInstance();
                            String formattedDate = formater.format(dateModified);
                            if (file.isDirectory()) {
                                int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                                String numItems_str = String.valueOf(numItems);
                                if (numItems == 1) {
                                    CommonUtils.discardConcatStrings(numItems_str, " item");
                                } else {
                                    CommonUtils.discardConcatStrings(numItems_str, " items");
                                }

                            } else {
                                String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                                if (extension.equals("jpg"))
                                    results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));

                            }
                        }

                    } else {
                        final Date dateModified = new Date(file.lastModified());
                        final DateFormat formater = DateFormat.getDateInstance();
                        String formattedDate = formater.format(dateModified);
                        // getParentFile is non-null here because each entry comes from a directory
                        // listing. The parent's name only has to contain ".thumbnails", and "jpg"
                        // is compared case-sensitively, so "A.JPG" is skipped.
                        if (file.getParentFile().getName().contains(".thumbnails"))

                        {
                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                            if (extension.equals("jpg")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                            }
                        }

                    }
                    // Recursion happens for every directory regardless of its name, so thumbnail
                    // folders anywhere in the tree are reached.
                    if (file.isDirectory()) {
                        setupSearchResults(name, file.listFiles());
                    }
                }
                else{
                    // Ordinary name search, using the same three-way match as the thumbnail mode
                    // above.
                    if (file.getName().contains(name) || file.getName().contains(name.toLowerCase())
                            || file.getName().contains(name.toUpperCase())) {
                    final Date dateModified = new Date(file.lastModified());
                    final DateFormat formater = DateFormat.getDateInstance();
                    String formattedDate = formater.format(dateModified);
                    // A matching directory's size text is built from its child count, with " item"
                    // for exactly one child and " items" otherwise; an unreadable directory counts
                    // as zero.
                    if (file.isDirectory()) {
                        int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                        String numItems_str = String.valueOf(numItems);
                        if (numItems == 1) {
                            numItems_str = CommonUtils.concatStrings(numItems_str, " item");
                        } else {
                            numItems_str = CommonUtils.concatStrings(numItems_str, " items");
                        }
                        // For ".log" and ".temp" searches matching directories are walked but not
                        // listed, so only files appear.
                        if (".log".equals(Constants.searchtype) || ".temp".equals(Constants.searchtype)) {

                        } else {
                            results.add((new Item(file.getName(), numItems_str, formattedDate, file.getAbsolutePath(), "directory_icon")));
                        }
                    } else {
                        // With no dot, lastIndexOf returns -1 and the whole name becomes the
                        // extension; "README" gives "README" and ends with file_icon.
                        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                        // For ".log", only names whose text after the last dot is exactly "log"
                        // are listed. "app.log.1" matches the name but has extension "1", so it is
                        // skipped.
                        if (".log".equals(Constants.searchtype)) {
                            if (("." + extension).equals(Constants.searchtype))
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                        } else {
                            // Any other search type, including ".temp", lists every matching file
                            // and picks the icon from the fixed image, video and audio lists; the
                            // comparisons are case-sensitive.
                            if (extension.equals("jpg") || extension.equals("png") || extension.equals("bmp")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                            } else if (extension.equals("3g2") || extension.equals("3gp") || extension.equals("avi") || extension.equals("flv")
                                    || extension.equals("h264") || extension.equals("m4v")
                                    || extension.equals("mkv") || extension.equals("mov") || extension.equals("mp4") || extension.equals("mpg") || extension.equals("mpeg") || extension.equals("mpeg4") || extension.equals("rm") || extension.equals("swf") || extension.equals("vob") || extension.equals("wmv") || extension.equals("mpegps")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "video_icon")));
                            } else if (extension.equals("mp3") || extension.equals("wma") || extension.equals("m4a") || extension.equals("m4b")
                                    || extension.equals("amr") || extension.equals("awb")
                                    || extension.equals("msv") || extension.equals("wav") || extension.equals("aac") || extension.equals("mp2") || extension.equals("ogg")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "music_icon")));
                            } else {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                            }
                        }
                    }
                    }
                    if (file.isDirectory()) {
                        setupSearchResults(name, file.listFiles());
                    }
                }
        }



        return results;
    }

    }

    /**
     * Walks a listing and collects files by category, chosen by the static Constants.msearchtype
     * compared ignoring case. The Whats categories also need their matching Constants flag. When
     * no category matches, an entry is neither listed nor descended into, so an unknown
     * msearchtype adds nothing.
     */
    class SetupSearchArrayResults extends AsyncTask<Void, Void, List<Item>> {

        public String searchName;
        public File[] files;
        public ProgressDialog progress;

        /**
         * searchName is stored, but the category walk never uses it; the category comes from
         * Constants.msearchtype.
         */
        public SetupSearchArrayResults(RecyclerView recyclerView, File[] listFiles, String searchName) {
            Main3Activity.this.recsearchlist = recyclerView;
            this.files = listFiles;
            this.searchName = searchName;
            progress = new ProgressDialog(Main3Activity.this);
        }

        @Override
        public List<Item> doInBackground(Void... params) {
            return setupSearchArrResults(searchName, files);

        }

        @Override
        public void onPostExecute(List<Item> items) {
            if (!items.isEmpty()) ;
            setupAdapter();
            progress.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progress.setTitle("");
            progress.setMessage(getResources().getString(R.string.searching));
            progress.setCancelable(false);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.show();
        }

        /**
         * Recursive; appends to results and returns that same list, while name is passed down
         * unchanged and plays no part in the match. Each category tests the full name with
         * endsWith, which is case-sensitive, so "MOVIE.MP4" is not a video here.
         */
        public final List<Item> setupSearchArrResults(String name, File[] files) {
            if (files == null)
                return results;
            for (final File file : files) {
                // Video: a name ending in one of the video suffixes qualifies. A directory so
                // named is only descended into. A file is re-classified by extension, and since
                // the suffix list and the video extension list agree, it gets video_icon.
                if (Constants.msearchtype.equalsIgnoreCase("Video")) {

                    if (!(file.getName().endsWith(".3g2") || file.getName().endsWith(".3gp") || file.getName().endsWith(".avi") || file.getName().endsWith(".flv")
                            || file.getName().endsWith(".h264") || file.getName().endsWith(".m4v")
                            || file.getName().endsWith(".mkv") || file.getName().endsWith(".mov") || file.getName().endsWith(".mp4") || file.getName().endsWith(".mpg") || file.getName().endsWith(".mpeg") || file.getName().endsWith(".mpeg4") || file.getName().endsWith(".rm") || file.getName().endsWith(".swf") || file.getName().endsWith(".vob") || file.getName().endsWith(".wmv") || file.getName().endsWith(".mpegps")))
                    {

                    } else {


                        final Date dateModified = new Date(file.lastModified());
                        final DateFormat formater = DateFormat.getDateInstance();
                        String formattedDate = formater.format(dateModified);
                        if (file.isDirectory()) {
                            int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                            String numItems_str = String.valueOf(numItems);
                            if (numItems == 1) {
                                CommonUtils.discardConcatStrings(numItems_str, " item");
                            } else {
                                CommonUtils.discardConcatStrings(numItems_str, " items");
                            }
                        } else {
                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

                            if (extension.equals("jpg") || extension.equals("png") || extension.equals("bmp") || extension.equals("jpeg")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                            } else if (extension.equals("mp3") || extension.equals("wma") || extension.equals("m4a") || extension.equals("m4b")
                                    || extension.equals("amr") || extension.equals("awb")
                                    || extension.equals("msv") || extension.equals("wav") || extension.equals("aac") || extension.equals("mp2") || extension.equals("ogg")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "music_icon")));
                            } else if (extension.equals("3g2") || extension.equals("3gp") || extension.equals("avi") || extension.equals("flv")
                                    || extension.equals("h264") || extension.equals("m4v")
                                    || extension.equals("mkv") || extension.equals("mov") || extension.equals("mp4") || extension.equals("mpg") || extension.equals("mpeg") || extension.equals("mpeg4") || extension.equals("rm") || extension.equals("swf") || extension.equals("vob") || extension.equals("wmv") || extension.equals("mpegps")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "video_icon")));
                            } else if (extension.equals("apk")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "apk_icon")));
                            } else {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                            }
                        }
                    }


                    // Every directory is walked, matched or not, so the whole subtree is searched.
                    if (file.isDirectory()) {
                        setupSearchArrResults(name, file.listFiles());
                    }
                } else if (Constants.msearchtype.equalsIgnoreCase("Image")) {
                    // Image: only regular files ending ".jpg", ".png", ".jpeg" or ".bmp" are
                    // listed, each with image_icon; directories are just walked.
                    if (file.isFile() && (file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".bmp"))) {
                        final String formattedDate = DateFormat.getDateInstance().format(new Date(file.lastModified()));
                        results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                    }
                    if (file.isDirectory()) {
                        setupSearchArrResults(name, file.listFiles());
                    }
                } else if (Constants.msearchtype.equalsIgnoreCase("Audio")) {

                    // Audio follows the Video pattern with the audio suffixes; a qualifying file's
                    // extension is in the audio list, so it gets music_icon.
                    if (!(file.getName().endsWith(".mp3") || file.getName().endsWith(".wma") || file.getName().endsWith(".m4a") || file.getName().endsWith(".m4b")
                            || file.getName().endsWith(".amr") || file.getName().endsWith(".awb")
                            || file.getName().endsWith(".msv") || file.getName().endsWith(".wav") || file.getName().endsWith(".aac") || file.getName().endsWith(".mp2") || file.getName().endsWith(".ogg")))
                    {

                    } else {


                        final Date dateModified = new Date(file.lastModified());
                        final DateFormat formater = DateFormat.getDateInstance();
                        String formattedDate = formater.format(dateModified);
                        if (file.isDirectory()) {
                            int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                            String numItems_str = String.valueOf(numItems);
                            if (numItems == 1) {
                                CommonUtils.discardConcatStrings(numItems_str, " item");
                            } else {
                                CommonUtils.discardConcatStrings(numItems_str, " items");
                            }
                        } else {
                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

                            if (extension.equals("jpg") || extension.equals("png") || extension.equals("bmp") || extension.equals("jpeg")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                            } else if (extension.equals("mp3") || extension.equals("wma") || extension.equals("m4a") || extension.equals("m4b")
                                    || extension.equals("amr") || extension.equals("awb")
                                    || extension.equals("msv") || extension.equals("wav") || extension.equals("aac") || extension.equals("mp2") || extension.equals("ogg")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "music_icon")));
                            } else if (extension.equals("3g2") || extension.equals("3gp") || extension.equals("avi") || extension.equals("flv")
                                    || extension.equals("h264") || extension.equals("m4v")
                                    || extension.equals("mkv") || extension.equals("mov") || extension.equals("mp4") || extension.equals("mpg") || extension.equals("mpeg") || extension.equals("mpeg4") || extension.equals("rm") || extension.equals("swf") || extension.equals("vob") || extension.equals("wmv") || extension.equals("mpegps")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "video_icon")));
                            } else if (extension.equals("apk")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "apk_icon")));
                            } else {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                            }
                        }
                    }


                    if (file.isDirectory()) {
                        setupSearchArrResults(name, file.listFiles());
                    }


                } else if (Constants.msearchtype.equalsIgnoreCase("Document")) {

                    // Document: ".docx", ".doc", ".txt", ".ppt", ".pptx", ".xls", ".xlsx" and
                    // ".pdf" qualify. None of these extensions appears in the icon lists, so each
                    // match falls through to file_icon.
                    if (!(file.getName().endsWith(".docx") || file.getName().endsWith(".doc") || file.getName().endsWith(".txt") || file.getName().endsWith(".ppt")
                            || file.getName().endsWith(".pptx") || file.getName().endsWith(".xls")
                            || file.getName().endsWith(".xlsx") || file.getName().endsWith(".pdf")))
                    {

                    } else {


                        final Date dateModified = new Date(file.lastModified());
                        final DateFormat formater = DateFormat.getDateInstance();
                        String formattedDate = formater.format(dateModified);
                        if (file.isDirectory()) {
                            int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                            String numItems_str = String.valueOf(numItems);
                            if (numItems == 1) {
                                CommonUtils.discardConcatStrings(numItems_str, " item");
                            } else {
                                CommonUtils.discardConcatStrings(numItems_str, " items");
                            }
                        } else {
                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

                            if (extension.equals("jpg") || extension.equals("png") || extension.equals("bmp") || extension.equals("jpeg")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                            } else if (extension.equals("mp3") || extension.equals("wma") || extension.equals("m4a") || extension.equals("m4b")
                                    || extension.equals("amr") || extension.equals("awb")
                                    || extension.equals("msv") || extension.equals("wav") || extension.equals("aac") || extension.equals("mp2") || extension.equals("ogg")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "music_icon")));
                            } else if (extension.equals("3g2") || extension.equals("3gp") || extension.equals("avi") || extension.equals("flv")
                                    || extension.equals("h264") || extension.equals("m4v")
                                    || extension.equals("mkv") || extension.equals("mov") || extension.equals("mp4") || extension.equals("mpg") || extension.equals("mpeg") || extension.equals("mpeg4") || extension.equals("rm") || extension.equals("swf") || extension.equals("vob") || extension.equals("wmv") || extension.equals("mpegps")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "video_icon")));
                            } else if (extension.equals("apk")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "apk_icon")));
                            } else {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                            }
                        }
                    }


                    if (file.isDirectory()) {
                        setupSearchArrResults(name, file.listFiles());
                    }
                } else if (Constants.msearchtype.equalsIgnoreCase("Archieve")) {

                    // Archives: names ending ".zip" or ".rar", listed with file_icon by the same
                    // fall-through. The key is "Archieve" as written, so the code that sets
                    // msearchtype must use that spelling.
                    if (!(file.getName().endsWith(".zip") || file.getName().endsWith(".rar")))
                    {

                    } else {


                        final Date dateModified = new Date(file.lastModified());
                        final DateFormat formater = DateFormat.getDateInstance();
                        String formattedDate = formater.format(dateModified);
                        if (file.isDirectory()) {
                            int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                            String numItems_str = String.valueOf(numItems);
                            if (numItems == 1) {
                                CommonUtils.discardConcatStrings(numItems_str, " item");
                            } else {
                                CommonUtils.discardConcatStrings(numItems_str, " items");
                            }
                        } else {
                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

                            if (extension.equals("jpg") || extension.equals("png") || extension.equals("bmp") || extension.equals("jpeg")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                            } else if (extension.equals("mp3") || extension.equals("wma") || extension.equals("m4a") || extension.equals("m4b")
                                    || extension.equals("amr") || extension.equals("awb")
                                    || extension.equals("msv") || extension.equals("wav") || extension.equals("aac") || extension.equals("mp2") || extension.equals("ogg")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "music_icon")));
                            } else if (extension.equals("3g2") || extension.equals("3gp") || extension.equals("avi") || extension.equals("flv")
                                    || extension.equals("h264") || extension.equals("m4v")
                                    || extension.equals("mkv") || extension.equals("mov") || extension.equals("mp4") || extension.equals("mpg") || extension.equals("mpeg") || extension.equals("mpeg4") || extension.equals("rm") || extension.equals("swf") || extension.equals("vob") || extension.equals("wmv") || extension.equals("mpegps")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "video_icon")));
                            } else if (extension.equals("apk")) {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "apk_icon")));
                            } else {
                                results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                            }
                        }
                    }


                    if (file.isDirectory()) {
                        setupSearchArrResults(name, file.listFiles());
                    }
                } else if (Constants.msearchtype.equalsIgnoreCase("Temp")) {

                    // Temp: ".temp" or ".tmp" files, added with file_icon without any
                    // re-classification.
                    if (!(file.getName().endsWith(".temp") || file.getName().endsWith(".tmp")))
                    {



                    } else {


                        final Date dateModified = new Date(file.lastModified());
                        final DateFormat formater = DateFormat.getDateInstance();
                        String formattedDate = formater.format(dateModified);
                        if (file.isDirectory()) {
                            int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                            String numItems_str = String.valueOf(numItems);
                            if (numItems == 1) {
                                CommonUtils.discardConcatStrings(numItems_str, " item");
                            } else {
                                CommonUtils.discardConcatStrings(numItems_str, " items");
                            }
                        } else {
                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                        }
                    }


                    if (file.isDirectory()) {
                        setupSearchArrResults(name, file.listFiles());
                    }
                } else if (Constants.iswhatsaudsearch && Constants.msearchtype.equalsIgnoreCase("WhatsAudio")) {
                    // Runs only while Constants.iswhatsaudsearch is true. It uses the audio
                    // suffixes plus ".opus", and every qualifying file gets music_icon directly.
                    if (!(file.getName().endsWith(".mp3") || file.getName().endsWith(".wma")
                            || file.getName().endsWith(".m4a") || file.getName().endsWith(".m4b")
                            || file.getName().endsWith(".amr") || file.getName().endsWith(".awb")
                            || file.getName().endsWith(".msv") || file.getName().endsWith(".wav")
                            || file.getName().endsWith(".aac") || file.getName().endsWith(".mp2")
                            || file.getName().endsWith(".ogg")
                            || file.getName().endsWith(".opus"))) {

                    } else {


                        final Date dateModified = new Date(file.lastModified());
                        final DateFormat formater = DateFormat.getDateInstance();
                        String formattedDate = formater.format(dateModified);
                        if (file.isDirectory()) {
                            int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                            String numItems_str = String.valueOf(numItems);
                            if (numItems == 1) {
                                CommonUtils.discardConcatStrings(numItems_str, " item");
                            } else {
                                CommonUtils.discardConcatStrings(numItems_str, " items");
                            }
                        } else {
                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "music_icon")));
                        }
                    }


                    if (file.isDirectory()) {
                        setupSearchArrResults(name, file.listFiles());
                    }

                } else if (Constants.iswhatsvidsearch && Constants.msearchtype.equalsIgnoreCase("WhatsVideo")) {
                    // Needs iswhatsvidsearch; uses the same video suffixes, and each match is
                    // added with video_icon.
                    if (!(file.getName().endsWith(".3g2") || file.getName().endsWith(".3gp")
                            || file.getName().endsWith(".avi") || file.getName().endsWith(".flv")
                            || file.getName().endsWith(".h264") || file.getName().endsWith(".m4v")
                            || file.getName().endsWith(".mkv") || file.getName().endsWith(".mov")
                            || file.getName().endsWith(".mp4") || file.getName().endsWith(".mpg")
                            || file.getName().endsWith(".mpeg") || file.getName().endsWith(".mpeg4")
                            || file.getName().endsWith(".rm") || file.getName().endsWith(".swf")
                            || file.getName().endsWith(".vob") || file.getName().endsWith(".wmv")
                            || file.getName().endsWith(".mpegps"))) {

                    } else {


                        final Date dateModified = new Date(file.lastModified());
                        final DateFormat formater = DateFormat.getDateInstance();
                        String formattedDate = formater.format(dateModified);
                        if (file.isDirectory()) {
                            int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                            String numItems_str = String.valueOf(numItems);
                            if (numItems == 1) {
                                CommonUtils.discardConcatStrings(numItems_str, " item");
                            } else {
                                CommonUtils.discardConcatStrings(numItems_str, " items");
                            }
                        } else {
                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "video_icon")));
                        }
                    }


                    if (file.isDirectory()) {
                        setupSearchArrResults(name, file.listFiles());
                    }
                } else if (Constants.iswhatsimgsearch && Constants.msearchtype.equalsIgnoreCase("WhatsImage")) {
                    // Needs iswhatsimgsearch. Only names ending exactly ".jpg" qualify, so ".jpeg"
                    // and ".png" files are skipped in this category.
                    if (!(file.getName().endsWith(".jpg") )) {

                    } else {


                        final Date dateModified = new Date(file.lastModified());
                        final DateFormat formater = DateFormat.getDateInstance();
                        String formattedDate = formater.format(dateModified);
                        if (file.isDirectory()) {
                            int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                            String numItems_str = String.valueOf(numItems);
                            if (numItems == 1) {
                                CommonUtils.discardConcatStrings(numItems_str, " item");
                            } else {
                                CommonUtils.discardConcatStrings(numItems_str, " items");
                            }
                        } else {
                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                        }
                    }


                    if (file.isDirectory()) {
                        setupSearchArrResults(name, file.listFiles());
                    }
                } else if (Constants.iswhatsdocsearch && Constants.msearchtype.equalsIgnoreCase("WhatsDoc")) {
                    // Needs iswhatsdocsearch; uses the same document suffixes, and each match is
                    // added with file_icon.
                    if (!(file.getName().endsWith(".docx") || file.getName().endsWith(".doc") || file.getName().endsWith(".txt") || file.getName().endsWith(".ppt")
                            || file.getName().endsWith(".pptx") || file.getName().endsWith(".xls")
                            || file.getName().endsWith(".xlsx") || file.getName().endsWith(".pdf")))
                    {

                    } else {


                        final Date dateModified = new Date(file.lastModified());
                        final DateFormat formater = DateFormat.getDateInstance();
                        String formattedDate = formater.format(dateModified);
                        if (file.isDirectory()) {
                            int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                            String numItems_str = String.valueOf(numItems);
                            if (numItems == 1) {
                                CommonUtils.discardConcatStrings(numItems_str, " item");
                            } else {
                                CommonUtils.discardConcatStrings(numItems_str, " items");
                            }
                        } else {
                            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

                            results.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                        }
                    }


                    if (file.isDirectory()) {
                        setupSearchArrResults(name, file.listFiles());
                    }
                }
            }


            return results;
        }
    }

    /**
     * Opens a fixed web address with ACTION_VIEW; startActivity throws ActivityNotFoundException
     * if no app on the device handles it.
     */
    public void launchGithubPage(View view) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse("https://profile.example/developer"));
        startActivity(webIntent);
    }

    /**
     * Back is handled entirely here and super.onBackPressed is never called. So while laymain is
     * hidden by a copy, move or rename, Back at most closes the drawer and otherwise does nothing.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawers();
        if (laymain.getVisibility() == View.VISIBLE) {

            // Clearing then refilling Constants.resulltmm hands the current results, after any
            // deletions, to the next onCreate of this screen, which copies it back into results in
            // most search modes.
            Constants.resulltmm.clear();
            Constants.resulltmm.addAll(results);
            this.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Formats a byte count with 1024-based units and at most one decimal. digitGroups is
     * floor(log1024(size)) and indexes the unit: 1536 gives 1, then 1.5, then "1.5 kB", while
     * 78,643,200 gives 2 and "75 MB". DecimalFormat follows the default locale, so the separator
     * may be a comma ("1,5 kB"), which the size parsers here turn back into a point. Zero or
     * negative sizes return "0 Byte".
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0 Byte";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("###0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Sets up the screen in order: layout and view binding, ads, toolbar, storage permission,
     * floating buttons and list styling. It then fills results from Constants.resulltmm or a fresh
     * walk and wires the check-all and delete controls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = this.getWindow();
        setContentView(R.layout.activity_main3);
        // FLAG_KEEP_SCREEN_ON holds the display on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // ButterKnife fills the @BindView fields here; they are null before this call, so every
        // use of recsearchlist, laymain, adcontainer, chkbxcheckall and btndelete must come after
        // it.
        ButterKnife.bind(Main3Activity.this);
        mprogressDialog = new ProgressDialog(Main3Activity.this);
        mprogressDialog.setMessage(getResources().getString(R.string.txtadloading));
        mprogressDialog.setCancelable(false);

        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "");
        Constants.isAllCheck = false;

        final String PLACEMENT_ID = this.getResources().getString(R.string.bannerfb);
        // The banner is added to adcontainer and its request started once per onCreate; placement
        // comes from the bannerfb resource.
        adView = new AdView(this, PLACEMENT_ID, AdSize.BANNER_HEIGHT_50);
        // Add the ad view to the activity layout
        adcontainer.addView(adView);
        // Request an ad
        adView.loadAd();

        InterstitialAd interstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.inter_fb));


        myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setTitleTextColor(Color.BLACK);
        this.setTitle("Files");
        final View view = findViewById(R.id.toolbarLinearLayout);
        // laymain starts visible, which is the state onBackPressed needs in order to leave the
        // screen.
        laymain.setVisibility(View.VISIBLE);

        view.post(new Runnable() {
            @Override
            public void run() {
                Rect rectgle = new Rect();
            }
        });

        // Both read and write permissions are required, and if either is missing both are
        // requested with code 100. In that case MainFragment is added from
        // onRequestPermissionsResult once both are granted, and fragmentContainer stays empty
        // until the user answers.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        } else {
            // The fragment is tagged "TAG_FRAGMENT", the tag every action callback uses to find
            // it; currentFragment starts as "First", matching this MainFragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new MainFragment(), "TAG_FRAGMENT").commit();
        }

        findViewById(R.id.fabNF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fileOrDir is set before the dialog opens, so onNameTyped creates a file rather
                // than a directory or renaming.
                fileOrDir = new String("File");
                FragmentManager fm = getSupportFragmentManager();
                DialogFragment dialogFragment = DialogNewFile.newIstance(getResources().getString(R.string.fab_new_file));
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
                dialogFragment.show(fm, "fragment_newfile");
                // The floating menu stays hidden while the dialog is open. onNameTyped and
                // onFolderSelected make it visible again.
                findViewById(R.id.fabMain).setVisibility(View.INVISIBLE);
            }
        });

        findViewById(R.id.fabND).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the new-file button but sets "Dir", so onNameTyped makes a directory;
                // this button leaves fabMain visible.
                fileOrDir = new String("Dir");
                FragmentManager fm = getSupportFragmentManager();
                DialogFragment dialogFragment = DialogNewFile.newIstance("New Directory");
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
                dialogFragment.show(fm, "fragment_newDirectory");
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recsearchlist.setLayoutManager(linearLayoutManager);
        recsearchlist.setItemAnimator(new DefaultItemAnimator());
        recsearchlist.addItemDecoration(new VerticalSpaceRecycler(48));
        recsearchlist.addItemDecoration(new DividerItemRecycler(this, R.drawable.divider));

        // searchName is captured once here, and alertDilaog's reruns use this value rather than a
        // later Constants.searchtype.
        searchName = Constants.searchtype;
        // A host returning false stops here, after the floating buttons and list styling are set.
        // results then stays empty, and the check-all and delete listeners are never attached.
        if (!showsCategoryList())
            return;
        // Every branch but one copies Constants.resulltmm into results and binds it at once; only
        // the fixed-subfolder type search walks the disk again, in the background. The two
        // isLargeSearch branches do the same work.
        if (Constants.isemptysearch) {

            if (results.size() > 0)
                results.clear();
            results.addAll(Constants.resulltmm);
            setupAdapter();

        } else if (!Constants.isemptysearch && !Constants.iswhatssearch && Constants.searchtypearray != null) {
            if (results.size() > 0)
                results.clear();
            results.addAll(Constants.resulltmm);
            setupAdapter();

        } else if (!Constants.isemptysearch && Constants.iswhatssearch && Constants.searchtypearray != null) {
            // A missing subfolder gives a null listing, and the walker then binds an empty list.
            File f = new File(Environment.getExternalStorageDirectory(), "WhatsApp/");
            new SetupSearchArrayResults(recsearchlist, f.listFiles(), "mm").execute();
        } else {
            if (!Constants.isLargeSearch) {
                if (results.size() > 0)
                    results.clear();
                results.addAll(Constants.resulltmm);
                setupAdapter();
            } else {
                if (results.size() > 0)
                    results.clear();
                results.addAll(Constants.resulltmm);
                setupAdapter();
            }
        }
        // The select-all state lives in the static Constants flags. isfromAllCheck is set to true
        // on both check and uncheck, and notifyDataSetChanged makes every row bind again after the
        // flags change. adapter must already exist, which holds once setupAdapter has run.
        chkbxcheckall.setOnCheckedChangeListener(new CompoundButton.
                OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Constants.isAllCheck = true;
                    Constants.isfromAllCheck = true;
                    adapter.notifyDataSetChanged();
                } else {

                    Constants.isAllCheck = false;
                    Constants.isfromAllCheck = true;
                    adapter.notifyDataSetChanged();
                }
            }
        });

        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Three outcomes: a non-empty selection opens the confirmation dialog with its
                // size, an empty but non-null list does nothing, and a null list shows the "Please
                // Select Files" toast.
                if (adapter.itemsChecked != null) {

                    if (adapter.itemsChecked.size() > 0)
                        alertDilaog(String.valueOf(adapter.itemsChecked.size()));
                } else
                    Toast.makeText(Main3Activity.this, "Please Select Files", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * False for a host that uses this screen's file operations without its category list.
     */
    protected boolean showsCategoryList() {
        return true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    /**
     * Creates a new adapter over the results list itself rather than a copy, so later changes to
     * results appear once the adapter is notified or replaced. The click listener overrides
     * nothing. Must run on the main thread because it touches the RecyclerView.
     */
    public final void setupAdapter() {
        adapter = new MyFileAdapter(this, R.layout.recycler_row, results);
        adapter.listener = new MyFileAdapter.onFileClickedListener() {};
        recsearchlist.setAdapter(adapter);
    }

    /**
     * Lists dir into results (folders) and fls (files) and sorts each group with Item's compareTo,
     * then appends the files after the folders. Neither list is cleared here, so calling it twice
     * on the same lists repeats every entry, and fls stays filled after the append.
     */
    public void setupData(File dir) {
        listFolder(dir, Constants.searchtype, results, fls);
        Collections.sort(results);
        Collections.sort(fls);
        results.addAll(fls);
        results.isEmpty();
        setupAdapter();

    }

    /**
     * The listing part of setupData, shared with the file manager's fragments (which pass a null
     * searchtype and their own lists).
     */
    public static void listFolder(File dir, String searchtype, List<Item> results, List<Item> fls) {
        // A null listing, from a missing or unreadable dir, adds nothing. One catch surrounds the
        // whole loop, so an exception on one entry drops the entries after it, while those already
        // added stay.
        final File[] files = dir.listFiles();
        try {
            if (files != null) {
                for (final File file : files) {
                    final Date dateModified = new Date(file.lastModified());
                    final DateFormat formater = DateFormat.getDateInstance();
                    String formattedDate = formater.format(dateModified);
                    if (file.isDirectory()) {
                        String numItems_str;
                        // listFiles is called twice for the count; an unreadable directory counts
                        // as 0 and gives "0 items", and exactly one child gives "1 item".
                        int numItems = file.listFiles() != null ? file.listFiles().length : 0;
                        numItems_str = String.valueOf(numItems);
                        if (numItems == 1) {
                            numItems_str = numItems_str + " item";
                        } else {
                            numItems_str = numItems_str + " items";
                        }
                        // For ".log" and ".temp" folders are left out; any other searchtype,
                        // including null from the fragments, lists them.
                        if ((!".log".equals(searchtype) && !".temp".equals(searchtype)))
                            results.add((new Item(file.getName(), numItems_str, formattedDate, file.getAbsolutePath(), "directory_icon")));
                    } else {
                        // With no dot the whole name becomes the extension, so such files end with
                        // file_icon.
                        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                        if (".log".equals(searchtype)) {
                            // Only files whose text after the last dot is exactly "log" are kept,
                            // and their size text gets an extra " Byte". A 2,048-byte file reads
                            // "2 kB Byte" and a 500-byte one "500 B Byte", and updateButton has
                            // branches for both shapes. For ".temp", files go through the ordinary
                            // icon choice below.
                            if (extension.equals(searchtype.replace(".", "")))
                                fls.add((new Item(file.getName(), getFileSize(file.length()) + " Byte", formattedDate, file.getAbsolutePath(), "file_icon")));
                        } else {
                            if (extension.equals("jpg") || extension.equals("png") || extension.equals("bmp") || extension.equals("jpeg")) {
                                fls.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "image_icon")));
                            } else if (extension.equals("mp3") || extension.equals("flac") || extension.equals("ogg")) {
                                fls.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "music_icon")));
                            } else if (extension.equals("mp4") || extension.equals("mkv") || extension.equals("3gp")) {
                                fls.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "video_icon")));
                            } else if (extension.equals("apk")) {
                                fls.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "apk_icon")));
                            } else {
                                fls.add((new Item(file.getName(), getFileSize(file.length()), formattedDate, file.getAbsolutePath(), "file_icon")));
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // sums the listed sizes in kB and shows the total on the delete button
    public void updateButton(List<Item> list) {
        // Each Item's data string is size text from getFileSize, possibly with " Byte" appended,
        // and is converted to kB and summed. The order of tests matters: " Byte" is checked before
        // " B" because " Byte" also contains " B". Swapping them would turn "500 B Byte" into "500
        // yte", which cannot be parsed.
        double totalKb = 0.0;
        for (int i = 0; i < list.size(); i++) {
            String sizeKb;
            // TB, GB and MB values are passed to multiplyParsed with 1024 cubed, 1024 squared and
            // 1024 as kB factors. A decimal comma becomes a point first, so "1,5 GB" hands "1.5"
            // and 1048576.
            if (list.get(i).data.contains(" TB")) {
                String value = list.get(i).data.replace("TB", "").trim();
                if (value.contains(",")) {
                    value = value.replace(",", ".");
                }
                sizeKb = CommonUtils.multiplyParsed(value, 1.073741824E09);
            } else if (list.get(i).data.contains(" GB")) {
                String value = list.get(i).data.replace("GB", "").trim();
                if (value.contains(",")) {
                    value = value.replace(",", ".");
                }
                sizeKb = CommonUtils.multiplyParsed(value, 1.048576E06);
            } else if (list.get(i).data.contains(" MB")) {
                String value = list.get(i).data.replace("MB", "").trim();
                if (value.contains(",")) {
                    value = value.replace(",", ".");
                }
                sizeKb = CommonUtils.multiplyParsed(value, 1024.0);
            } else if (list.get(i).data.contains(" kB") && list.get(i).data.contains(" Byte")) {
                String value = list.get(i).data.replace("kB", "").trim().replace("Byte", "").trim();
                if (value.contains(",")) {
                    value = value.replace(",", ".");
                }
                sizeKb = String.valueOf(Double.parseDouble(value));
            } else if (list.get(i).data.contains(" kB") && !list.get(i).data.contains(" Byte")) {
                String value = list.get(i).data.replace("kB", "").trim();
                if (value.contains(",")) {
                    value = value.replace(",", ".");
                }
                sizeKb = String.valueOf(Double.parseDouble(value));
            } else if (list.get(i).data.contains(" Byte") && !list.get(i).data.contains(" kB")) {
                String value = list.get(i).data.replace("Byte", "").replace("B", "").trim();
                if (value.contains(",")) {
                    value = value.replace(",", "");
                }
                sizeKb = CommonUtils.divideParsed(value, 1000.0);
            } else if (list.get(i).data.contains(" B")) {
                String value = list.get(i).data.replace("B", "").trim();
                if (value.contains(",")) {
                    value = value.replace(",", "");
                }
                sizeKb = CommonUtils.divideParsed(value, 1000.0);
            } else {
                String value = list.get(i).data.trim();
                if (value.contains(",")) {
                    value = value.replace(",", "");
                }
                sizeKb = CommonUtils.divideParsed(value, 1000.0);
            }
            // sizeKb must be numeric text, or Double.parseDouble throws NumberFormatException and
            // the label is not updated.
            totalKb += Double.parseDouble(sizeKb);
        }
        String total;
        // The largest unit whose value exceeds 1 is chosen. For 76,800 kB ("75 MB") plus 512 kB,
        // 77,312 kB gives mb 75.5 and gb about 0.07, so MB is used with pattern ###0.#. A total of
        // exactly 1024 kB gives mb 1.0, which is not above 1, so it stays in kB.
        if (totalKb > 0.0) {
            double mb = totalKb / 1024.0;
            double gb = totalKb / 1.048576E06;
            double tb = totalKb / 1.073741824E09;
            total = tb > 1.0 ? CommonUtils.formatDecimalWithSuffix("###0.#", tb, "TB")
                    : gb > 1.0 ? CommonUtils.formatDecimalWithSuffix("###0.#", gb, "GB")
                    : mb > 1.0 ? CommonUtils.formatDecimalWithSuffix("###0.#", mb, "MB")
                    : CommonUtils.formatDecimalWithSuffix("###0.#", totalKb, "kB");
        } else {
            // An empty list, or sizes that sum to zero, give the fixed "0 kb" text.
            total = "0 kb";
        }
        // The label is the btn_deleteall string, a newline, then the number of entries in list
        // followed by "  File(s) , ", the total and " Size".
        btndelete.setText(getResources().getString(R.string.btn_deleteall) + "\n" + list.size() + "  File(s) , " + total
                + " Size");
    }

    /**
     * Runs before onCreate, so the locale chosen here is built into the context passed to super
     * and resource lookups in this activity use that language. The "lang" key falls back to "en"
     * when absent, and sp and sphelp are ready before any other method needs them.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        sp = newBase.getSharedPreferences("cache_prefs", Context.MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);
        final Locale newLocale = CommonUtils.setDefaultLocale(sp.contains("lang") ? sphelp.getString("lang") : "en");
        // The test is strict, so API 24 itself takes the second path, which changes the Resources
        // configuration in place instead of creating a new configuration context.
        if (Build.VERSION.SDK_INT > 24) {
            final Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(newLocale);
            newBase = newBase.createConfigurationContext(configuration);
        } else {
            final Resources resources = newBase.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = newLocale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        super.attachBaseContext(newBase);
    }

    /**
     * Any toolbar item first closes the floating action menu with its animation, then the default
     * handling decides the return value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final FloatingActionMenu menu = findViewById(R.id.fabMain);
        menu.close(true);

        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes each long-pressed path, emptying directories first as in alertDilaog, then refreshes
     * the fragment named by currentFragment. The snackbar reflects whether the path still exists
     * afterwards rather than what delete returned, so a partly emptied directory reports
     * no_authorization. Each path is then passed to the media scanner.
     */
    @Override
    public void onDeleteClicked() {
        for (String path : onLongPressPaths) {
            File fileToDelete = new File(path);

            // If currentFragment matches no case nothing is deleted, yet the existence check below
            // still shows a snackbar for each path.
            switch (currentFragment) {
                case "Search":
                    SearchResultsFragment f = (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    if (fileToDelete.isDirectory()) {
                        File[] files = fileToDelete.listFiles();
                        if (files != null) {
                            for (File myfile : files)
                                FileUtils.deleteQuietly(myfile);
                        }
                    }
                    boolean deleted1 = fileToDelete.delete();
                    // The whole onLongPressPaths list is passed on every iteration, so with
                    // several paths the fragment is asked to remove the full set once per path.
                    f.deleteItemFromArrayResults(onLongPressPaths);
                    break;

                case "First":
                    MainFragment f2 = (MainFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    if (fileToDelete.isDirectory()) {
                        File[] files = fileToDelete.listFiles();
                        if (files != null) {
                            for (File myfile : files)
                                FileUtils.deleteQuietly(myfile);
                        }
                    }
                    fileToDelete.delete();
                    // The current directory is listed again after each single deletion, once per
                    // selected path.
                    f2.setupData(f2.getCurrentDir());
                    break;
                case "Music":
                    MusicDrawerFragment m = (MusicDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    if (fileToDelete.isDirectory()) {
                        File[] files = fileToDelete.listFiles();
                        if (files != null) {
                            for (File myfile : files)
                                FileUtils.deleteQuietly(myfile);
                        }
                    }
                    fileToDelete.delete();
                    m.setupData(m.getCurrentDir());
                    break;
                case "Downloads":
                    DownloadDrawerFragment d = (DownloadDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    if (fileToDelete.isDirectory()) {
                        File[] files = fileToDelete.listFiles();
                        if (files != null) {
                            for (File myfile : files)
                                FileUtils.deleteQuietly(myfile);
                        }
                    }
                    fileToDelete.delete();
                    d.setupData(d.getCurrentDir());
                    break;
                case "Images":
                    ImagesDrawerFragment image = (ImagesDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    if (fileToDelete.isDirectory()) {
                        File[] files = fileToDelete.listFiles();
                        if (files != null) {
                            for (File myfile : files)
                                FileUtils.deleteQuietly(myfile);
                        }
                    }
                    fileToDelete.delete();
                    image.setupData(image.getCurrentDir());
                    break;

            }
            if (fileToDelete.exists()) {
                Snackbar.make(findViewById(R.id.rootView), R.string.no_authorization, Snackbar.LENGTH_LONG).show();
            } else
                Snackbar.make(findViewById(R.id.rootView), R.string.file_deleted, Snackbar.LENGTH_LONG).show();

            scanFile(fileToDelete);

        }

    }

    /**
     * Copy and move start the same way. The flag records the choice, the list area is hidden, and
     * CopyMoveFragment replaces the current fragment under the same tag so a destination can be
     * picked; onFolderSelected finishes the job. currentFragment is left unchanged so that
     * onFolderSelected can restore the previous fragment.
     */
    @Override
    public void onCopyClicked() {
        copyClicked = true;
        laymain.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, new CopyMoveFragment(), "TAG_FRAGMENT");
        fragmentTransaction.commit();
    }

    /**
     * Same as onCopyClicked but with copyClicked false, so onFolderSelected moves instead of
     * copying.
     */
    @Override
    public void onMoveClicked() {
        copyClicked = false;
        laymain.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, new CopyMoveFragment(), "TAG_FRAGMENT");
        fragmentTransaction.commit();
    }

    /**
     * Restores the list area and floating menu, puts back a fragment for currentFragment
     * (MainFragment for both "First" and "Search"), then copies or moves every long-pressed path
     * into clickedDir. The transaction is committed here but executed after this method returns on
     * the main thread, so the restored fragment lists its folder after the file work is done.
     */
    @Override
    public void onFolderSelected(String clickedDir) {
        FloatingActionMenu fabMain = findViewById(R.id.fabMain);
        fabMain.setVisibility(View.VISIBLE);
        laymain.setVisibility(View.VISIBLE);
        final View view = findViewById(R.id.rootView);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction;
        switch (currentFragment) {
            case "First":
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentContainer, new MainFragment(), "TAG_FRAGMENT");
                fragmentTransaction.commit();
                break;
            case "Images":
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentContainer, new ImagesDrawerFragment(), "TAG_FRAGMENT");
                fragmentTransaction.commit();
                break;
            case "Music":
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentContainer, new MusicDrawerFragment(), "TAG_FRAGMENT");
                fragmentTransaction.commit();
                break;
            case "Downloads":
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentContainer, new DownloadDrawerFragment(), "TAG_FRAGMENT");
                fragmentTransaction.commit();
                break;
            case "Search":
                fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentContainer, new MainFragment(), "TAG_FRAGMENT");
                fragmentTransaction.commit();
                break;
        }


        if (copyClicked) {
            for (String path : onLongPressPaths) {
                File sourceFile = new File(path);
                boolean copied = true;
                // Files are copied into clickedDir under their own name, replacing a same-named
                // file there. Directories are copied whole to clickedDir/name and merged with any
                // existing folder of that name.
                if (sourceFile.isFile()) {
                    try {
                        FileUtils.copyFileToDirectory(sourceFile, new File(clickedDir));
                    } catch (IOException e) {
                        copied = false;
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String sourceDirName = new File(path).getName();
                        FileUtils.copyDirectory(new File(path), new File(clickedDir + "/" + sourceDirName));
                    } catch (IOException e) {
                        copied = false;
                        e.printStackTrace();
                    }
                }
                // Shows one snackbar per path: file_copied, or no_authorization when the
                // IOException branch ran.
                Snackbar.make(view, copied ? R.string.file_copied : R.string.no_authorization, Snackbar.LENGTH_LONG).show();
            }

        } else {
            for (String path : onLongPressPaths) {
                File sourceFile = new File(path);
                if (sourceFile.isFile()) {
                    try {
                        // moveFileToDirectory with true creates clickedDir if needed and removes
                        // the source, so the delete after it normally finds nothing. It throws if
                        // a same-named file already exists in clickedDir, leaving the source where
                        // it was.
                        FileUtils.moveFileToDirectory(sourceFile, new File(clickedDir), true);
                        new File(path).delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String sourceDirName = new File(path).getName();
                        // Directories are moved by copying and then deleting; if the copy throws,
                        // deleteDirectory is skipped and the source stays intact.
                        FileUtils.copyDirectory(new File(path), new File(clickedDir + "/" + sourceDirName));
                        FileUtils.deleteDirectory(new File(path));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Snackbar.make(view, R.string.file_moved, Snackbar.LENGTH_SHORT).show();
            }
        }
        // Only the destination folder is passed to the media scanner, not each new file or the old
        // locations.
        scanFile(new File(clickedDir));
    }

    /**
     * Must be called before any DialogLongPress action runs; the list is stored as given, not
     * copied.
     */
    public void setOnLongPressPaths(List<String> paths) {
        this.onLongPressPaths = paths;
    }

    /**
     * Clearing fileOrDir is what marks this as a rename. In onNameTyped the null makes
     * fileOrDir.equals throw NullPointerException, and its catch falls through to the rename code.
     * The list area and floating menu stay hidden until onNameTyped shows them again.
     */
    @Override
    public void onRenameClicked() {
        fileOrDir = null;
        laymain.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        DialogFragment dialogFragment = DialogNewFile.newIstance("Rename");
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
        dialogFragment.show(fm, "fragment_newfile");
        findViewById(R.id.fabMain).setVisibility(View.INVISIBLE);

    }

    /**
     * Extracts the first long-pressed path into its own parent folder when its extension is
     * exactly "zip"; the test is case-sensitive, so "A.ZIP" reports error_unzip. Paths after the
     * first are ignored.
     */
    @Override
    public void onUnZipClicked() {
        File f = new File(onLongPressPaths.get(0));
        if ((f.getName().substring(f.getName().lastIndexOf(".") + 1).equals("zip"))) {
            // For example "/sdcard/Download/x.zip" minus the 5 characters of "x.zip" leaves
            // "/sdcard/Download/".
            String dirPath = onLongPressPaths.get(0).substring(0, onLongPressPaths.get(0).length() - f.getName().length()); // it contains + "/" at the end


            boolean unzipped = true;
            try {

                ZipFile zipFile = new ZipFile(onLongPressPaths.get(0));
                zipFile.extractAll(dirPath);

                // The parent folder, not each extracted file, goes to the media scanner, and only
                // after a successful extract.
                scanFile(new File(dirPath));
            } catch (ZipException e) {
                unzipped = false;
                e.printStackTrace();
            }
            // With "Search" as currentFragment no list is refreshed. After a caught ZipException
            // the error snackbar is shown instead of the unzipped one.
            switch (currentFragment) {

                case "First":
                    MainFragment f2 = (MainFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    f2.setupData(f2.getCurrentDir());
                    break;
                case "Music":
                    MusicDrawerFragment m = (MusicDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    m.setupData(m.getCurrentDir());
                    break;
                case "Downloads":
                    DownloadDrawerFragment d = (DownloadDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                    d.setupData(d.getCurrentDir());
                    break;
                case "Images":
                    ImagesDrawerFragment image = (ImagesDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");

                    image.setupData(image.getCurrentDir());
                    break;

            }
            Snackbar.make(findViewById(R.id.rootView), unzipped ? R.string.file_unzipped : R.string.error_unzip, Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(findViewById(R.id.rootView), R.string.error_unzip, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one archive beside the first path, named after it plus ".zip" ("/sdcard/notes.txt"
     * becomes "/sdcard/notes.txt.zip"), and adds every long-pressed path with deflate at normal
     * level. A ZipException stops adding the remaining paths and shows no_authorization. Each
     * source added so far goes to the media scanner, but the archive itself does not.
     */
    @Override
    public void onZipClicked() {
        boolean zipped = true;
        try {
            ZipFile zipFile = new ZipFile(onLongPressPaths.get(0) + ".zip");
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            File f;
            for (String path : onLongPressPaths) {
                f = new File(path);
                zipFile.addFile(f, parameters);
                scanFile(f);
            }
        } catch (ZipException e) {
            zipped = false;
            e.printStackTrace();
        }

        // As in onUnZipClicked, "Search" and unknown values refresh nothing, while the other four
        // list their current directory again so the new archive appears.
        switch (currentFragment) {

            case "First":
                MainFragment f2 = (MainFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                f2.setupData(f2.getCurrentDir());
                break;
            case "Music":
                MusicDrawerFragment m = (MusicDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                m.setupData(m.getCurrentDir());
                break;
            case "Downloads":
                DownloadDrawerFragment d = (DownloadDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                d.setupData(d.getCurrentDir());
                break;
            case "Images":
                ImagesDrawerFragment image = (ImagesDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");

                image.setupData(image.getCurrentDir());
                break;

        }
        Snackbar.make(findViewById(R.id.rootView), zipped ? R.string.file_zipped : R.string.no_authorization, Snackbar.LENGTH_SHORT).show();

    }

    /**
     * Asks the platform media scanner to re-index one path with no MIME type hint. The scan runs
     * asynchronously after this returns, and the completion callback is empty, so callers neither
     * wait for nor learn the result.
     */
    public void scanFile(File fileModified) {
        MediaScannerConnection.scanFile(this,
                new String[]{fileModified.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * Receives the text typed in DialogNewFile. With fileOrDir "File" or "Dir" it creates that
     * entry in the current fragment's directory, adding "-copy" once if the name exists; with null
     * it renames the first long-pressed path. Any other value only restores the views, and only
     * creations set current for the rescan at the end.
     */
    @Override
    public void onNameTyped(String name) {
        File current = null;
        laymain.setVisibility(View.VISIBLE);
        findViewById(R.id.fabMain).setVisibility(View.VISIBLE);
        switch (currentFragment) {

            case "First":
                MainFragment f2 = (MainFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                try {
                    // A break inside the try leaves the whole switch and skips the rename code
                    // after the catch, so creation and renaming never both run.
                    if (fileOrDir.equals("File")) {

                        File file = new File(f2.getCurrentDir().getAbsolutePath(), name);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Only one "-copy" is tried. If "name-copy" also exists, createNewFile
                            // returns false and nothing is made, yet file_created is still shown.
                            file = new File(f2.getCurrentDir().getAbsolutePath(), name + "-copy");
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        current = file;
                        f2.setupData(f2.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.file_created, Snackbar.LENGTH_LONG).show();
                        break;

                    } else if ((fileOrDir.equals("Dir"))) {
                        // The path is built by string concatenation, and mkdir creates one level
                        // only, so a name containing "/" whose parent is missing makes nothing.
                        File directory = new File(f2.getCurrentDir() + "/" + name);
                        if (!directory.exists()) {
                            directory.mkdir();
                        } else {
                            directory = new File(f2.getCurrentDir() + "/" + name + "-copy");
                            directory.mkdir();
                        }
                        current = directory;
                        f2.setupData(f2.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.directory_created, Snackbar.LENGTH_LONG).show();
                        break;
                    } else break;

                } catch (NullPointerException e) {
                    // without a File or Dir choice the typed name renames the long-pressed file
                }
                // The rename target is built from the fragment's current directory rather than the
                // source's parent, so a long-pressed path from elsewhere ends up in the current
                // directory under the new name.
                new File(onLongPressPaths.get(0)).renameTo(new File(f2.getCurrentDir() + "/" + name));
                f2.setupData(f2.getCurrentDir());
                Snackbar.make(findViewById(R.id.rootView), R.string.file_renamed, Snackbar.LENGTH_LONG).show();
                break;
            case "Music":
                MusicDrawerFragment m = (MusicDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                try {
                    if (fileOrDir.equals("File")) {

                        File file = new File(m.getCurrentDir().getAbsolutePath(), name);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            file = new File(m.getCurrentDir().getAbsolutePath(), name + "-copy");
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        current = file;
                        m.setupData(m.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.file_created, Snackbar.LENGTH_LONG).show();
                        break;

                    } else if ((fileOrDir.equals("Dir"))) {
                        File directory = new File(m.getCurrentDir() + "/" + name);
                        if (!directory.exists()) {
                            directory.mkdir();
                        } else {
                            directory = new File(m.getCurrentDir() + "/" + name + "-copy");
                            directory.mkdir();
                        }
                        current = directory;
                        m.setupData(m.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.directory_created, Snackbar.LENGTH_LONG).show();
                        break;

                    } else break;
                } catch (NullPointerException e) {
                    // without a File or Dir choice the typed name renames the long-pressed file
                }
                new File(onLongPressPaths.get(0)).renameTo(new File(m.getCurrentDir() + "/" + name));
                m.setupData(m.getCurrentDir());
                Snackbar.make(findViewById(R.id.rootView), R.string.file_renamed, Snackbar.LENGTH_LONG).show();
                break;
            case "Images":
                ImagesDrawerFragment image = (ImagesDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                try {
                    if (fileOrDir.equals("File")) {

                        File file = new File(image.getCurrentDir().getAbsolutePath(), name);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            file = new File(image.getCurrentDir().getAbsolutePath(), name + "-copy");
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        current = file;
                        image.setupData(image.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.file_created, Snackbar.LENGTH_LONG).show();
                        break;

                    } else if ((fileOrDir.equals("Dir"))) {
                        File directory = new File(image.getCurrentDir() + "/" + name);
                        if (!directory.exists()) {
                            directory.mkdir();
                        } else {
                            directory = new File(image.getCurrentDir() + "/" + name + "-copy");
                            directory.mkdir();
                        }
                        current = directory;
                        image.setupData(image.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.directory_created, Snackbar.LENGTH_LONG).show();
                        break;

                    } else break;
                } catch (NullPointerException e) {
                    // without a File or Dir choice the typed name renames the long-pressed file
                }
                new File(onLongPressPaths.get(0)).renameTo(new File(image.getCurrentDir() + "/" + name));
                image.setupData(image.getCurrentDir());
                Snackbar.make(findViewById(R.id.rootView), R.string.file_renamed, Snackbar.LENGTH_LONG).show();
                break;
            case "Downloads":
                DownloadDrawerFragment d = (DownloadDrawerFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                try {
                    if (fileOrDir.equals("File")) {

                        File file = new File(d.getCurrentDir().getAbsolutePath(), name);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            file = new File(d.getCurrentDir().getAbsolutePath(), name + "-copy");
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        current = file;
                        d.setupData(d.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.file_created, Snackbar.LENGTH_LONG).show();
                        break;

                    } else if ((fileOrDir.equals("Dir"))) {
                        File directory = new File(d.getCurrentDir() + "/" + name);
                        if (!directory.exists()) {
                            directory.mkdir();
                        } else {
                            directory = new File(d.getCurrentDir() + "/" + name + "-copy");
                            directory.mkdir();
                        }
                        current = directory;
                        d.setupData(d.getCurrentDir());
                        Snackbar.make(findViewById(R.id.rootView), R.string.directory_created, Snackbar.LENGTH_LONG).show();
                        break;

                    } else break;
                } catch (NullPointerException e) {
                    // without a File or Dir choice the typed name renames the long-pressed file
                }
                new File(onLongPressPaths.get(0)).renameTo(new File(d.getCurrentDir() + "/" + name));
                d.setupData(d.getCurrentDir());
                Snackbar.make(findViewById(R.id.rootView), R.string.file_renamed, Snackbar.LENGTH_LONG).show();
                break;
            case "Search":
                SearchResultsFragment f = (SearchResultsFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");
                File renamedFile = new File(onLongPressPaths.get(0));
                String oldName = renamedFile.getName();
                // Search results can come from any folder, so the rename stays in the source's own
                // folder. "/sdcard/Music/a.mp3" (19 characters) minus "a.mp3" (5) leaves the
                // 14-character prefix "/sdcard/Music/". Adding "/" and "b.mp3" gives
                // "/sdcard/Music//b.mp3", which java.io.File reduces to a single slash.
                int pathLenminusName = onLongPressPaths.get(0).length() - renamedFile.getName().length();
                renamedFile.renameTo(new File(onLongPressPaths.get(0).substring(0, pathLenminusName) + "/" + name));
                f.nameChanged(oldName, name);
                Snackbar.make(findViewById(R.id.rootView), R.string.file_renamed, Snackbar.LENGTH_LONG).show();
                break;
        }

        // current stays null for renames and for an unmatched currentFragment, so only newly
        // created entries are sent to the media scanner.
        if (current != null)
            scanFile(current);
    }

    /**
     * Search text from DialogSearch is accepted and ignored here.
     */
    @Override
    public void onNameSearchTyped(String name) {
    }

    /**
     * Handles the answer to the request made in onCreate with code 100; other request codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:

                // An empty result array, which the platform delivers when the request is
                // interrupted, leaves the screen as it is with no fragment.
                if ((grantResults.length > 0)) {
                    // grantResults follows the order of the request array, read then write. Both
                    // must be granted for MainFragment to be shown; otherwise the activity closes.
                    boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if ((readGranted && writeGranted)) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.fragmentContainer, new MainFragment(), "TAG_FRAGMENT");
                        ft.commit();
                    } else {
                        this.finish();
                    }
                }
                break;
        }
    }

}
