/*
 * Lists groups of duplicate files of the kind named in Constants.dtype, lets the user select
 * entries, and deletes the selected ones. onCreate binds the views and builds the adapter over
 * groupModelArrayList. It then subscribes a DuplicateListObserver to the view model's LiveData,
 * and that observer appends groups into the same list and calls checkBoxClick to recompute the
 * delete-bar summary. The delete card walks that list backwards, removing deleted entries and
 * emptied groups, then refreshes the adapter and the summary. itemClick hands a file to an
 * external viewer through a FileProvider URI, and attachBaseContext applies a stored language
 * before any resources are read.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import tallalia.spacecleaner.cachecleaner.cacheq.Interfaces.CheckBoxInterface;
import tallalia.spacecleaner.cachecleaner.cacheq.Interfaces.ItemClickInterface;
import tallalia.spacecleaner.cachecleaner.cacheq.ViewModels.FindImagesViewModel;
import tallalia.spacecleaner.cachecleaner.cacheq.adapter.DuplicateFileAdapter;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.SharedPrefHelper;
import tallalia.spacecleaner.cachecleaner.cacheq.model.GroupModel;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

public class DuplicateListActivity extends AppCompatActivity implements ItemClickInterface,
        CheckBoxInterface {
    @BindView(R.id.delete_textview)
    public TextView deleteTextview;
    @BindView(R.id.deletecard)
    public CardView cardView;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.noDataTextview)
    public TextView noDataTextview;
    @BindView(R.id.constraint_layout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.backarrow)
    public ImageButton backArrow;
    @BindView(R.id.textview_file_type)
    public TextView textviewFileType;
    @BindView(R.id.progress_circular)
    public ProgressBar progressCircular;
    @BindView(R.id.adcontainer)
    public LinearLayout adcontainer;
    public FindImagesViewModel findImagesViewModel;
    public LiveData<ArrayList<GroupModel>> arrayListLiveData;
    /**
     * Shared list that is handed to the adapter, filled by the observer and pruned by the delete
     * handler. checkBoxClick replaces this reference with whatever list it is given.
     */
    public ArrayList<GroupModel> groupModelArrayList = new ArrayList<>();
    public LinearLayoutManager mLayoutManager;
    public Dialog dialog;
    public ProgressDialog progressDialog;
    private ArrayList<String> deleteList = new ArrayList<>();
    public DuplicateFileAdapter fileAdapter;
    /**
     * Scratch holder, reassigned for each selected entry in the delete loop.
     */
    public File file;
    public ItemClickInterface itemClickInterface;

    public AdView adView;
    public SharedPreferences sp;
    public SharedPrefHelper sphelp;

    @Override
    public void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the preferences and helper are built from newBase rather than
        // from this activity.
        sp = newBase.getSharedPreferences("cache_prefs", MODE_PRIVATE);
        sphelp = new SharedPrefHelper(newBase);
        String lan = "en";
        // The language defaults to "en" unless the key "lang" exists in the cache_prefs file; in
        // that case its value is read through SharedPrefHelper.
        if (sp.contains("lang")) {
            lan = sphelp.getString("lang");
        }
        Locale defaultLocale = CommonUtils.setDefaultLocale(lan);
        // On API levels above 24 the locale is carried by a new configuration context that gets
        // attached. Otherwise the existing Resources configuration is changed in place and newBase
        // itself is attached.
        if (Build.VERSION.SDK_INT > 24) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(defaultLocale);
            super.attachBaseContext(newBase.createConfigurationContext(configuration));
        } else {
            Resources res = newBase.getResources();
            Configuration conf = res.getConfiguration();
            conf.locale = defaultLocale;
            res.updateConfiguration(conf, res.getDisplayMetrics());
            super.attachBaseContext(newBase);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_list);
        ButterKnife.bind(this);

        // Scoped to this activity, so the same view model instance survives configuration changes.
        findImagesViewModel = new ViewModelProvider(this).get(FindImagesViewModel.class);
        // The banner uses the ad unit id from the bannerfb string and is placed in its container
        // before loading starts.
        adView = new AdView(this, getResources().getString(R.string.bannerfb), AdSize.BANNER_HEIGHT_50);
        adcontainer.addView(adView);
        adView.loadAd();

        // The activity itself receives item taps through the adapter.
        itemClickInterface = this;

        // Both stay hidden until data arrives: checkBoxClick shows constraintLayout when at least
        // one group exists, and the observer shows noDataTextview when none does.
        constraintLayout.setVisibility(View.GONE);
        noDataTextview.setVisibility(View.GONE);

        textviewFileType.setText("Duplicate " + Constants.dtype);
        dialog = new Dialog(this);
        // The adapter gets the same list object that the observer fills and the delete handler
        // prunes.
        fileAdapter = new DuplicateFileAdapter(this, groupModelArrayList, itemClickInterface);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(fileAdapter);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.deleting));
        progressDialog.setCancelable(false);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setTitle(getResources().getString(R.string.deletingfile));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                int failed = 0;
                // Groups and entries are walked from the end, so remove(j) and remove(i) inside
                // the loops never shift an index still to be visited. Example: a group holds
                // entries 0, 1 and 2, with 0 and 2 selected; entry 2 goes first, then entry 0, and
                // the old entry 1 is left at index 0.
                for (int i = groupModelArrayList.size() - 1; i >= 0; i--) {
                    for (int j = groupModelArrayList.get(i).arrayList.size() - 1; j >= 0; j--) {
                        if (groupModelArrayList.get(i).arrayList.get(j).isSelected) {
                            file = new File(groupModelArrayList.get(i).arrayList.get(j).path);
                            // A selected path that no longer exists is neither removed nor counted
                            // in failed, so it stays in its group and stays selected.
                            if (file.exists()) {
                                // A selected entry leaves its group only if its file existed at
                                // the time of deletion and was deleted.
                                if (file.delete()) {
                                    groupModelArrayList.get(i).arrayList.remove(j);
                                } else {
                                    failed++;
                                }
                            }
                        }
                    }
                    // Only a group left with no entries is dropped; a group still holding a single
                    // entry is kept.
                    if (groupModelArrayList.get(i).arrayList.isEmpty()) {
                        groupModelArrayList.remove(i);
                    }
                }
                progressDialog.dismiss();
                // When nothing remains, the delete bar is hidden and the not-found message for the
                // current file type is shown.
                if (groupModelArrayList.isEmpty()) {
                    noDataTextview.setVisibility(View.VISIBLE);
                    String dupliNot = getResources().getString(R.string.txt_dupli_not);
                    String notfound = getResources().getString(R.string.notfound);
                    noDataTextview.setText(dupliNot + Constants.dtype + notfound);
                    constraintLayout.setVisibility(View.GONE);
                }
                fileAdapter.notifyDataSetChanged();
                // Recomputes the count and size from what remains, so the bar then covers only
                // selected entries that failed to delete or were missing.
                checkBoxClick(groupModelArrayList);
                // With failed 0 the toast shows the deleted string. With failed 1 it reads "1 "
                // plus lbl_file plus msg_failure_handle, and with failed 3 it uses lbl_files
                // instead.
                Toast.makeText(DuplicateListActivity.this, failed == 0 ? getResources().getString(R.string.deleted)
                        : failed + " " + getResources().getString(failed > 1 ? R.string.lbl_files : R.string.lbl_file) + " "
                        + getResources().getString(R.string.msg_failure_handle), Toast.LENGTH_SHORT).show();
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Registered last because onChanged writes into groupModelArrayList and calls fileAdapter
        // and checkBoxClick, which must already exist. LiveData delivers its current value once
        // this activity is started.
        arrayListLiveData = findImagesViewModel.getData(Constants.dtype);
        arrayListLiveData.observe(this, new DuplicateListObserver(this));
    }


    /**
     * Opens the tapped file in another app. It builds a content URI under the authority
     * "<package>.provider", grants read permission on it, and picks a MIME type from the file's
     * extension. Only ActivityNotFoundException is caught, and it is answered with a no_app_found
     * toast.
     */
    @Override
    public void itemClick(int groupPosition, int filePosition, String path, ArrayList<GroupModel> groupList) {
        try {
            File fileToOpen = new File(path);
            Uri uri = FileProvider.getUriForFile(
                    this,
                    getApplicationContext()
                            .getPackageName() + ".provider", fileToOpen);
            Intent opennewfile = new Intent(Intent.ACTION_VIEW);
            opennewfile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The branches are tested in order and the first match sets the type; for example,
            // report.docx matches here and is sent as application/msword.
            if (fileToOpen.getName().endsWith(".doc") || fileToOpen.getName().endsWith(".docx") || fileToOpen.getName().endsWith(".txt") || fileToOpen.getName().endsWith(".odt") || fileToOpen.getName().endsWith(".rtf") ||
                    fileToOpen.getName().endsWith(".tex") || fileToOpen.getName().endsWith(".wks") || fileToOpen.getName().endsWith(".wps") || fileToOpen.getName().endsWith(".wpd") || fileToOpen.getName().endsWith(".json") ||
                    fileToOpen.getName().endsWith(".xml") || fileToOpen.getName().endsWith(".fnt") || fileToOpen.getName().endsWith(".csv") || fileToOpen.getName().endsWith(".db") || fileToOpen.getName().endsWith(".dbf") ||
                    fileToOpen.getName().endsWith(".log") || fileToOpen.getName().endsWith(".mdb") || fileToOpen.getName().endsWith(".sav") || fileToOpen.getName().endsWith(".sql") || fileToOpen.getName().endsWith(".tar") ||
                    fileToOpen.getName().endsWith(".fon") || fileToOpen.getName().endsWith(".otf") || fileToOpen.getName().endsWith(".ttf") || fileToOpen.getName().endsWith(".asp") || fileToOpen.getName().endsWith(".aspx") ||
                    fileToOpen.getName().endsWith(".cer") || fileToOpen.getName().endsWith(".cfm") || fileToOpen.getName().endsWith(".cgi") || fileToOpen.getName().endsWith(".pl") || fileToOpen.getName().endsWith(".css") ||
                    fileToOpen.getName().endsWith(".htm") || fileToOpen.getName().endsWith(".html") || fileToOpen.getName().endsWith(".js") || fileToOpen.getName().endsWith(".jsp") || fileToOpen.getName().endsWith(".part") ||
                    fileToOpen.getName().endsWith(".php") || fileToOpen.getName().endsWith(".py") || fileToOpen.getName().endsWith(".rss") || fileToOpen.getName().endsWith(".key") || fileToOpen.getName().endsWith(".odp") || fileToOpen.getName().endsWith(".pps") ||
                    fileToOpen.getName().endsWith(".c") || fileToOpen.getName().endsWith(".class") || fileToOpen.getName().endsWith(".cpp") || fileToOpen.getName().endsWith(".cs") || fileToOpen.getName().endsWith(".h") || fileToOpen.getName().endsWith(".java") ||
                    fileToOpen.getName().endsWith(".sh") || fileToOpen.getName().endsWith(".swift") || fileToOpen.getName().endsWith(".vb") || fileToOpen.getName().endsWith(".odx") || fileToOpen.getName().endsWith(".xlr")) {
                opennewfile.setDataAndType(uri, "application/msword");
            } else if (fileToOpen.getName().endsWith(".pdf")) {
                opennewfile.setDataAndType(uri, "application/pdf");
            } else if (fileToOpen.getName().endsWith(".ppt") || fileToOpen.getName().endsWith(".pptx")) {
                opennewfile.setDataAndType(uri, "application/vnd.ms-powerpoint");
            } else if (fileToOpen.getName().endsWith(".xls") || fileToOpen.getName().endsWith(".xlsx")) {
                opennewfile.setDataAndType(uri, "application/vnd.ms-excel");
            } else if (fileToOpen.getName().endsWith(".zip")) {
                opennewfile.setDataAndType(uri, "application/zip");
            } else if (fileToOpen.getName().endsWith(".rar")) {
                opennewfile.setDataAndType(uri, "application/x-rar-compressed");
            } else if (fileToOpen.getName().endsWith(".rtf")) {
                opennewfile.setDataAndType(uri, "application/rtf");
            } else if (fileToOpen.getName().endsWith(".mp3") || fileToOpen.getName().endsWith(".wma") || fileToOpen.getName().endsWith(".m4a") || fileToOpen.getName().endsWith(".m4b") || fileToOpen.getName().endsWith(".amr") || fileToOpen.getName().endsWith(".awb") || fileToOpen.getName().endsWith(".msv") || fileToOpen.getName().endsWith(".wav") || fileToOpen.getName().endsWith(".aac") || fileToOpen.getName().endsWith(".mp2") || fileToOpen.getName().endsWith(".ogg")) {
                opennewfile.setDataAndType(uri, "audio/x-wav");
            } else if (path.contains(".gif")) {
                opennewfile.setDataAndType(uri, "image/gif");
            } else if (path.contains(".jpg") || path.contains(".jpeg") || path.contains(".png") || path.contains(".webp")) {
                opennewfile.setDataAndType(uri, "image/jpeg");
            } else if (path.contains(".txt")) {
                opennewfile.setDataAndType(uri, "text/plain");
            } else if (fileToOpen.getName().endsWith(".3g2") || fileToOpen.getName().endsWith(".3gp") || fileToOpen.getName().endsWith(".avi") || fileToOpen.getName().endsWith(".flv") || fileToOpen.getName().endsWith(".h264") || fileToOpen.getName().endsWith(".m4v") ||
                    fileToOpen.getName().endsWith(".mkv") || fileToOpen.getName().endsWith(".mov") || fileToOpen.getName().endsWith(".mp4") || fileToOpen.getName().endsWith(".mpg") || fileToOpen.getName().endsWith(".mpeg") || fileToOpen.getName().endsWith(".rm") || fileToOpen.getName().endsWith(".swf ") ||
                    fileToOpen.getName().endsWith(".vob") || fileToOpen.getName().endsWith(".wmv")) {
                opennewfile.setDataAndType(uri, "video/*");
            } else {
                opennewfile.setDataAndType(uri, "*/*");
            }
            startActivity(opennewfile);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getResources().getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Recomputes the delete-bar text from the current selection by summing filesize and counting
     * every selected entry across all groups. positionArrayList holds only inner indices, so only
     * its size is used. It also hides the loading spinner and stores the given list as the
     * activity's list.
     */
    @Override
    public void checkBoxClick(ArrayList<GroupModel> groupModelArrayList) {
        progressCircular.setVisibility(View.GONE);
        ArrayList<Integer> positionArrayList = new ArrayList<>();
        this.groupModelArrayList = groupModelArrayList;
        double totalSize = 0;
        for (int i = 0; i < this.groupModelArrayList.size(); i++) {
            for (int j = 0; j < this.groupModelArrayList.get(i).arrayList.size(); j++) {
                if (this.groupModelArrayList.get(i).arrayList.get(j).isSelected) {
                    totalSize = totalSize + this.groupModelArrayList.get(i).arrayList.get(j).filesize;
                    positionArrayList.add(j);
                }
            }
        }
        if (this.groupModelArrayList.size() > 0) {
            constraintLayout.setVisibility(View.VISIBLE);
            // A selection whose sizes total zero, or an empty selection, takes the else text with
            // 0 Byte(s).
            if (totalSize > 0) {
                String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                // digitGroups is the whole part of log base 1024 of the total. Example: 1,572,864
                // bytes gives about 2.06, truncated to 2, and 1,572,864 / 1024^2 = 1.5 is
                // formatted as "1.5 MB". The units array covers digitGroups 0 to 4, that is,
                // totals below 1024^5.
                int digitGroups = (int) (Math.log10(totalSize) / Math.log10(1024));
                // The pattern adds thousands grouping and keeps at most one decimal digit.
                DecimalFormat mDecimalFormat = new DecimalFormat("#,##0.#");
                String thefilesize = mDecimalFormat.format(totalSize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
                int positionArrayListSize = positionArrayList.size();
                deleteTextview.setText(positionArrayListSize + " File(s), " + thefilesize + " size");
            } else {
                int positionArrayListSize = positionArrayList.size();
                deleteTextview.setText(positionArrayListSize + " File(s), 0 Byte(s) size: ");
            }
        } else {
            // With no groups left the text is still set, but the bar is not made visible here.
            int positionArrayListSize = positionArrayList.size();
            deleteTextview.setText(positionArrayListSize + " File(s), 0 Byte(s) size: ");
        }
    }

    @Override
    public void onDestroy() {
        // adView is null only if onCreate never reached its creation; the ad is released before
        // the activity's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
