/*
 * Shows four summary cards for duplicate images, videos, audio and documents, filled from groups
 * supplied by a view model shared with the host activity. After inflating and binding the layout,
 * onCreateView gives each type a horizontal list and builds one one-second timer per type. When a
 * type's timer finishes, it clears that type's list, asks the view model for the type's groups and
 * observes the result with the view's lifecycle. A master timer starts the four type timers about
 * 50 ms apart. Each observer keeps groups of two or more files, unmarks the first file of each,
 * and shows either the count and total size of selected files or an empty-state image; tapping a
 * card or its button stores the type in Constants.dtype and opens DuplicateListActivity.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tallalia.spacecleaner.cachecleaner.cacheq.DuplicateListActivity;
import tallalia.spacecleaner.cachecleaner.cacheq.Interfaces.ItemClickInterface;
import tallalia.spacecleaner.cachecleaner.cacheq.ViewModels.FindImagesViewModel;
import tallalia.spacecleaner.cachecleaner.cacheq.adapter.DupliFileAdapter;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.model.GroupModel;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

import unnamed.CommonUtils;

/**
 * Every view, adapter, list and timer lives in a public field. The five timers are static, so they
 * are shared by all instances of this fragment, and the most recent onCreateView to run replaces
 * them.
 */
public class DuplicateFragment extends Fragment {
    /**
     * Fields below are filled by ButterKnife.bind in onCreateView and stay null until then. Each
     * of the four types has the same set: a list, a file-count label, a size label, a progress
     * bar, a data layout, a card with a button, and an empty-state image.
     */
    @BindView(R.id.recduplicateimglist)
    public RecyclerView recduplicateimglist;
    @BindView(R.id.recduplicatevidlist)
    public RecyclerView recduplicatevidlist;
    @BindView(R.id.recduplicateaudlist)
    public RecyclerView recduplicateaudlist;
    @BindView(R.id.recduplicatedoclist)
    public RecyclerView recduplicatedoclist;
    @BindView(R.id.txttotalduplicateimgfiles)
    public TextView txttotalduplicateimgfiles;
    @BindView(R.id.txttotalduplicateimgsize)
    public TextView txttotalduplicateimgsize;
    @BindView(R.id.txttotalduplicatevidfiles)
    public TextView txttotalduplicatevidfiles;
    @BindView(R.id.txttotalduplicatevidsize)
    public TextView txttotalduplicatevidsize;
    @BindView(R.id.txttotalduplicateaudfiles)
    public TextView txttotalduplicateaudfiles;
    @BindView(R.id.txttotalduplicateaudsize)
    public TextView txttotalduplicateaudsize;
    @BindView(R.id.txttotalduplicatedocfiles)
    public TextView txttotalduplicatedocfiles;
    @BindView(R.id.txttotalduplicatedocsize)
    public TextView txttotalduplicatedocsize;
    /**
     * Each progress bar is set to GONE by its type's observer once a result arrives, whether or
     * not duplicates were found.
     */
    @BindView(R.id.probarimg)
    public ProgressBar probarimg;
    @BindView(R.id.probarvid)
    public ProgressBar probarvid;
    @BindView(R.id.probaraud)
    public ProgressBar probaraud;
    @BindView(R.id.probardoc)
    public ProgressBar probardoc;
    /**
     * Each data layout holds the count and size labels and becomes VISIBLE only when the selected
     * files of that type add up to more than zero bytes.
     */
    @BindView(R.id.layduplicateimgdata)
    public LinearLayout layduplicateimgdata;
    @BindView(R.id.layduplicateviddata)
    public LinearLayout layduplicateviddata;
    @BindView(R.id.layduplicateauddata)
    public LinearLayout layduplicateauddata;
    @BindView(R.id.layduplicatedocdata)
    public LinearLayout layduplicatedocdata;
    @BindView(R.id.layduplicateimg)
    public CardView layduplicateimg;
    @BindView(R.id.btnlayduplicateimg)
    public LinearLayout btnlayduplicateimg;
    @BindView(R.id.layduplicatevid)
    public CardView layduplicatevid;
    @BindView(R.id.btnlayduplicatevid)
    public LinearLayout btnlayduplicatevid;
    @BindView(R.id.layduplicateaud)
    public CardView layduplicateaud;
    @BindView(R.id.btnlayduplicateaud)
    public LinearLayout btnlayduplicateaud;
    @BindView(R.id.layduplicatedoc)
    public CardView layduplicatedoc;
    @BindView(R.id.btnlayduplicatedoc)
    public LinearLayout btnlayduplicatedoc;
    /**
     * Each of these images is made VISIBLE in place of the data layout when a type has no group of
     * two or more files, or when its selected total is zero.
     */
    @BindView(R.id.animviewduplicateimg)
    public ImageView animviewduplicateimg;
    @BindView(R.id.animviewduplicatevid)
    public ImageView animviewduplicatevid;
    @BindView(R.id.animviewduplicateaud)
    public ImageView animviewduplicateaud;
    @BindView(R.id.animviewduplicatedoc)
    public ImageView animviewduplicatedoc;
    /**
     * One adapter per type. Each is built over the matching groupModelArrayList field, and the
     * observers call notifyDataSetChanged on it after adding groups to that field.
     */
    public DupliFileAdapter imgfileAdapter,videofileAdapter,audiofileAdapter,documentfileAdapter;
    public FindImagesViewModel findImagesViewModel;
    /**
     * Each field holds the LiveData returned by the latest getData call for its type. It is
     * reassigned every time that type's timer finishes.
     */
    public LiveData<ArrayList<GroupModel>> arrayListLiveData, arrayListLiveVideoData,arrayListLiveAudioData,arrayListLiveDocumentData;
    /**
     * timerdmain starts the other four in turn. Because these are static, starting or reading them
     * from any instance affects the same objects.
     */
    public static CountDownTimer timerdmain,timerdimg,timerdvid,timerdaud,timerddocument;
    /**
     * Step counter used only by timerdmain.onTick: 0 through 3 pick the next type timer to start,
     * and 4 means all have been started. timerdmain.onFinish resets it to 0.
     */
    public int i = 0;
    /**
     * Each list holds the groups of one type that have at least two files. Its timer's onFinish
     * clears it, and the type's observer appends to it.
     */
    public ArrayList<GroupModel> groupModelArrayList = new ArrayList<>();
    public ArrayList<GroupModel> groupModelArrayListVideo = new ArrayList<>();
    public ArrayList<GroupModel> groupModelArrayListAudio = new ArrayList<>();
    public ArrayList<GroupModel> groupModelArrayListDocument = new ArrayList<>();
    /**
     * The adapters receive the value this field has when onCreateView runs. Assigning it later
     * does not reach adapters that are already built.
     */
    public ItemClickInterface itemClickInterface;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.duplicate_fragment_lay, container, false);
        // Binding must come first because every later step reads the @BindView fields.
        ButterKnife.bind(this, v);
        // The ViewModelProvider is scoped to the activity, so this fragment gets the same
        // FindImagesViewModel instance as anything else in that activity that asks for it.
        findImagesViewModel = new ViewModelProvider(getActivity()).get(FindImagesViewModel.class);
        // Despite the variable names, each list uses a horizontal LinearLayoutManager, so groups
        // scroll sideways in a single row.
        LinearLayoutManager imgGridLayoutManager = new LinearLayoutManager(getContext());
        imgGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recduplicateimglist.setLayoutManager(imgGridLayoutManager);
        // The adapter is constructed with the field list itself. The observer later fills that
        // same list object and then calls notifyDataSetChanged on this adapter.
        imgfileAdapter = new DupliFileAdapter(getContext(), groupModelArrayList, itemClickInterface);
        recduplicateimglist.setAdapter(imgfileAdapter);

        LinearLayoutManager vidGridLayoutManager = new LinearLayoutManager(getContext());
        vidGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recduplicatevidlist.setLayoutManager(vidGridLayoutManager);
        videofileAdapter = new DupliFileAdapter(getContext(), groupModelArrayListVideo, itemClickInterface);
        recduplicatevidlist.setAdapter(videofileAdapter);

        LinearLayoutManager audGridLayoutManager = new LinearLayoutManager(getContext());
        audGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recduplicateaudlist.setLayoutManager(audGridLayoutManager);
        audiofileAdapter = new DupliFileAdapter(getContext(), groupModelArrayListAudio, itemClickInterface);
        recduplicateaudlist.setAdapter(audiofileAdapter);

        LinearLayoutManager docGridLayoutManager = new LinearLayoutManager(getContext());
        docGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recduplicatedoclist.setLayoutManager(docGridLayoutManager);
        documentfileAdapter = new DupliFileAdapter(getContext(), groupModelArrayListDocument, itemClickInterface);
        recduplicatedoclist.setAdapter(documentfileAdapter);

        // With a one-second span, a 1 ms interval and an empty onTick, this timer works as a
        // one-second delay before its onFinish fetches and observes the image groups.
        timerdimg = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Clearing before the new observer runs keeps groups from an earlier run of this
                // timer out of the count and size.
                groupModelArrayList.clear();
                // The key "Images" is the same string that the image card's click listeners store
                // in Constants.dtype.
                arrayListLiveData = findImagesViewModel.getData("Images");

                // getView() is null once this fragment's view is destroyed. A timer that finishes
                // after that point skips observing.
                if(getView() != null) {
                    // The observer is registered with this fragment's view lifecycle as owner, so
                    // it is removed when the view is destroyed. Each run
                    // of onFinish registers one more observer on the returned LiveData.
                    arrayListLiveData.observe(getViewLifecycleOwner(), new Observer<ArrayList<GroupModel>>() {
                        @Override
                        public void onChanged(ArrayList<GroupModel> groupModelArrayLists) {
                            // Only groups with more than one file are kept. A single-file group
                            // has no duplicate and is skipped.
                            for (int i = 0; i < groupModelArrayLists.size(); i++) {
                                if (groupModelArrayLists.get(i).arrayList.size() > 1) {
                                    // the first file of each duplicate group stays unselected
                                    for(int j = 1;j< groupModelArrayLists.get(i).arrayList.size();j++){
                                        // j == 1 holds only on the first pass, so for each kept
                                        // group the loop body sets element 0 unselected once,
                                        // whatever the group's size.
                                        if(j == 1){
                                            groupModelArrayLists.get(i).arrayList.get(0).isSelected = false;
                                        }
                                    }

                                    // The same GroupModel object is added, not a copy. The
                                    // isSelected change made above is therefore seen both here and
                                    // in the list that the LiveData delivered.
                                    groupModelArrayList.add(groupModelArrayLists.get(i));
                                }
                            }

                            // No group of two or more files means the empty state: data and
                            // progress hidden, and the empty-state image shown.
                            if(groupModelArrayList.isEmpty()){
                                layduplicateimgdata.setVisibility(View.GONE);
                                probarimg.setVisibility(View.GONE);
                                animviewduplicateimg.setVisibility(View.VISIBLE);
                            }else {
                                imgfileAdapter.notifyDataSetChanged();
                                // An index j is recorded for every selected file across all
                                // groups. Only the list's size is used afterwards, as the count of
                                // selected files.
                                List<Integer> duplicateItemsimg = new ArrayList<Integer>();
                                // The total sums filesize over selected files only. The first file
                                // of each group was unselected above, so its size is left out.
                                Double totalduplicateitemsimg = 0d;
                                for (int i = 0; i < groupModelArrayList.size(); i++) {
                                    for (int j = 0; j < groupModelArrayList.get(i).arrayList.size(); j++) {
                                        if (groupModelArrayList.get(i).arrayList.get(j).isSelected) {
                                            totalduplicateitemsimg += groupModelArrayList.get(i).arrayList.get(j).filesize;
                                            duplicateItemsimg.add(j);
                                        }
                                    }
                                }
                                if(groupModelArrayList.size() > 0){
                                    if(totalduplicateitemsimg > 0) {
                                        String humanReadableFileSize = "";
                                        String[] fileSizeUnits = {"B", "KB", "MB", "GB", "TB"};
                                        // digitGroups is the floor of log base 1024 of the total,
                                        // which selects the unit. For 5,242,880 bytes: 6.72 / 3.01
                                        // ≈ 2.23, which gives 2, so the unit is MB. The five-entry
                                        // unit array covers totals below 1024^5.
                                        int digitGroups = (int) (Math.log10(totalduplicateitemsimg) / Math.log10(1024));
                                        // The total is divided by 1024^digitGroups and printed
                                        // with at most one decimal place and grouping commas. For
                                        // example, 1536 gives 1.5 KB and 5,242,880 gives 5 MB.
                                        humanReadableFileSize = new DecimalFormat("#,##0.#").format(totalduplicateitemsimg / Math.pow(1024, digitGroups)) + " " + fileSizeUnits[digitGroups];

                                        // Shows the selected-file count with a plus sign. For
                                        // example, groups of 3 and 2 files in which every
                                        // non-first file is selected give 2 + 1, shown as "3+".
                                        txttotalduplicateimgfiles.setText(duplicateItemsimg.size() + "+");
                                        txttotalduplicateimgsize.setText(humanReadableFileSize);
                                        probarimg.setVisibility(View.GONE);
                                        layduplicateimgdata.setVisibility(View.VISIBLE);
                                    }else {
                                        // A positive group count but a zero selected total, for
                                        // example when every selected file reports size 0, shows
                                        // the same empty state as when no groups are found.
                                        layduplicateimgdata.setVisibility(View.GONE);
                                        probarimg.setVisibility(View.GONE);
                                        animviewduplicateimg.setVisibility(View.VISIBLE);
                                    }

                                }else {
                                    CommonUtils.newBuilderFromText("qqqqww: ").append(groupModelArrayList.size());
                                }
                            }
                        }
                    });
                }
            }
        };

        // Same steps as timerdimg, but for the "Videos" key, the video list, the video adapter and
        // the video views.
        timerdvid = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                groupModelArrayListVideo.clear();
                // "Videos" matches the Constants.dtype value set by the video card and its button.
                arrayListLiveVideoData = findImagesViewModel.getData("Videos");

                if(getView() != null) {
                    arrayListLiveVideoData.observe(getViewLifecycleOwner(), new Observer<ArrayList<GroupModel>>() {
                        @Override
                        public void onChanged(ArrayList<GroupModel> groupModelArrayLists) {
                            for (int i = 0; i < groupModelArrayLists.size(); i++) {
                                // Groups of one file are dropped. In kept groups, the first file
                                // is unselected before the group is added.
                                if (groupModelArrayLists.get(i).arrayList.size() > 1) {
                                    for(int j = 1;j< groupModelArrayLists.get(i).arrayList.size();j++){
                                        if(j == 1){
                                            groupModelArrayLists.get(i).arrayList.get(0).isSelected = false;
                                        }
                                    }

                                    groupModelArrayListVideo.add(groupModelArrayLists.get(i));
                                }
                            }
                            if(groupModelArrayListVideo.isEmpty()){
                                layduplicateviddata.setVisibility(View.GONE);
                                probarvid.setVisibility(View.GONE);
                                animviewduplicatevid.setVisibility(View.VISIBLE);
                            }else {
                                // The video list has at least one group here, so the adapter is
                                // refreshed before the totals are computed.
                                videofileAdapter.notifyDataSetChanged();
                                List<Integer> duplicateItemsvid = new ArrayList<Integer>();
                                Double totalduplicateitemsvid = 0d;
                                for (int i = 0; i < groupModelArrayListVideo.size(); i++) {
                                    for (int j = 0; j < groupModelArrayListVideo.get(i).arrayList.size(); j++) {
                                        if (groupModelArrayListVideo.get(i).arrayList.get(j).isSelected) {
                                            totalduplicateitemsvid += groupModelArrayListVideo.get(i).arrayList.get(j).filesize;
                                            duplicateItemsvid.add(j);
                                        }
                                    }
                                }
                                if(groupModelArrayListVideo.size() > 0){
                                    if(totalduplicateitemsvid > 0) {
                                        String humanReadableFileSize = "";
                                        String[] fileSizeUnits = {"B", "KB", "MB", "GB", "TB"};
                                        // Same unit choice as for images. For example, a
                                        // 734,003,200-byte total has a log base 1024 of about
                                        // 2.95, which gives 2, so it prints as 700 MB.
                                        int digitGroups = (int) (Math.log10(totalduplicateitemsvid) / Math.log10(1024));
                                        humanReadableFileSize = new DecimalFormat("#,##0.#").format(totalduplicateitemsvid / Math.pow(1024, digitGroups)) + " " + fileSizeUnits[digitGroups];

                                        // Count of selected video files across all groups,
                                        // followed by a plus sign.
                                        txttotalduplicatevidfiles.setText(duplicateItemsvid.size() + "+");
                                        txttotalduplicatevidsize.setText(humanReadableFileSize);
                                        probarvid.setVisibility(View.GONE);
                                        layduplicateviddata.setVisibility(View.VISIBLE);
                                    }else {
                                        layduplicateviddata.setVisibility(View.GONE);
                                        probarvid.setVisibility(View.GONE);
                                        animviewduplicatevid.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    CommonUtils.newBuilderFromText("qqqqww: ").append(groupModelArrayListVideo.size());
                                }
                            }
                        }
                    });
                }
            }
        };

        // Same steps as timerdimg, but for the "Audios" key and the audio views.
        timerdaud = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                groupModelArrayListAudio.clear();
                // "Audios" matches the Constants.dtype value set by the audio card and its button.
                arrayListLiveAudioData = findImagesViewModel.getData("Audios");

                if(getView() != null) {
                    arrayListLiveAudioData.observe(getViewLifecycleOwner(), new Observer<ArrayList<GroupModel>>() {
                        @Override
                        public void onChanged(ArrayList<GroupModel> groupModelArrayLists) {
                            for (int i = 0; i < groupModelArrayLists.size(); i++) {
                                if (groupModelArrayLists.get(i).arrayList.size() > 1) {
                                    for(int j = 1;j< groupModelArrayLists.get(i).arrayList.size();j++){
                                        if(j == 1){
                                            groupModelArrayLists.get(i).arrayList.get(0).isSelected = false;
                                        }
                                    }

                                    // The group object is shared with the delivered list, so the
                                    // unselected first file stays unselected for whoever else
                                    // holds the group.
                                    groupModelArrayListAudio.add(groupModelArrayLists.get(i));
                                }
                            }
                            if(groupModelArrayListAudio.isEmpty()){
                                layduplicateauddata.setVisibility(View.GONE);
                                probaraud.setVisibility(View.GONE);
                                animviewduplicateaud.setVisibility(View.VISIBLE);
                            }else {
                                // Refresh the audio list before computing the audio totals.
                                audiofileAdapter.notifyDataSetChanged();
                                List<Integer> duplicateItemsaud = new ArrayList<Integer>();
                                Double totalduplicateitemsaud = 0d;
                                for (int i = 0; i < groupModelArrayListAudio.size(); i++) {
                                    for (int j = 0; j < groupModelArrayListAudio.get(i).arrayList.size(); j++) {
                                        if (groupModelArrayListAudio.get(i).arrayList.get(j).isSelected) {
                                            totalduplicateitemsaud += groupModelArrayListAudio.get(i).arrayList.get(j).filesize;
                                            duplicateItemsaud.add(j);
                                        }
                                    }
                                }
                                if(groupModelArrayListAudio.size() > 0){
                                    if(totalduplicateitemsaud > 0) {
                                        String humanReadableFileSize = "";
                                        String[] fileSizeUnits = {"B", "KB", "MB", "GB", "TB"};
                                        // A total below 1024 bytes gives digitGroups 0, so it
                                        // prints in B. For example, 900 gives "900 B".
                                        int digitGroups = (int) (Math.log10(totalduplicateitemsaud) / Math.log10(1024));
                                        humanReadableFileSize = new DecimalFormat("#,##0.#").format(totalduplicateitemsaud / Math.pow(1024, digitGroups)) + " " + fileSizeUnits[digitGroups];

                                        // The audio file count counts only selected files, so it
                                        // excludes the first file of each group.
                                        txttotalduplicateaudfiles.setText(duplicateItemsaud.size() + "+");
                                        txttotalduplicateaudsize.setText(humanReadableFileSize);
                                        probaraud.setVisibility(View.GONE);
                                        layduplicateauddata.setVisibility(View.VISIBLE);
                                    }else {
                                        layduplicateauddata.setVisibility(View.GONE);
                                        probaraud.setVisibility(View.GONE);
                                        animviewduplicateaud.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    CommonUtils.newBuilderFromText("qqqqww: ").append(groupModelArrayListAudio.size());
                                }
                            }
                        }
                    });
                }
            }
        };

        // Same steps as timerdimg, but for the "Documents" key and the document views.
        timerddocument = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                groupModelArrayListDocument.clear();
                // "Documents" matches the Constants.dtype value set by the document card and its
                // button.
                arrayListLiveDocumentData = findImagesViewModel.getData("Documents");

                if(getView() != null) {
                    arrayListLiveDocumentData.observe(getViewLifecycleOwner(), new Observer<ArrayList<GroupModel>>() {
                        @Override
                        public void onChanged(ArrayList<GroupModel> groupModelArrayLists) {
                            for (int i = 0; i < groupModelArrayLists.size(); i++) {
                                if (groupModelArrayLists.get(i).arrayList.size() > 1) {
                                    for(int j = 1;j< groupModelArrayLists.get(i).arrayList.size();j++){
                                        if(j == 1){
                                            groupModelArrayLists.get(i).arrayList.get(0).isSelected = false;
                                        }
                                    }

                                    // Only document groups holding two or more files reach the
                                    // adapter's list.
                                    groupModelArrayListDocument.add(groupModelArrayLists.get(i));
                                }
                            }
                            if(groupModelArrayListDocument.isEmpty()){
                                layduplicatedocdata.setVisibility(View.GONE);
                                probardoc.setVisibility(View.GONE);
                                animviewduplicatedoc.setVisibility(View.VISIBLE);
                            }else {
                                // Refresh the document list before computing the document totals.
                                documentfileAdapter.notifyDataSetChanged();
                                List<Integer> duplicateItemsdoc = new ArrayList<Integer>();
                                Double totalduplicateitemsdoc = 0d;
                                for (int i = 0; i < groupModelArrayListDocument.size(); i++) {
                                    for (int j = 0; j < groupModelArrayListDocument.get(i).arrayList.size(); j++) {
                                        if (groupModelArrayListDocument.get(i).arrayList.get(j).isSelected) {
                                            totalduplicateitemsdoc += groupModelArrayListDocument.get(i).arrayList.get(j).filesize;
                                            duplicateItemsdoc.add(j);
                                        }
                                    }
                                }
                                if(groupModelArrayListDocument.size() > 0){
                                    if(totalduplicateitemsdoc > 0) {
                                        String humanReadableFileSize = "";
                                        String[] fileSizeUnits = {"B", "KB", "MB", "GB", "TB"};
                                        // For a total of 2,147,483,648 bytes, the log base 1024 is
                                        // exactly 3.1, which gives 3, so it prints as "2 GB".
                                        int digitGroups = (int) (Math.log10(totalduplicateitemsdoc) / Math.log10(1024));
                                        humanReadableFileSize = new DecimalFormat("#,##0.#").format(totalduplicateitemsdoc / Math.pow(1024, digitGroups)) + " " + fileSizeUnits[digitGroups];

                                        // Count of selected document files across all groups,
                                        // followed by a plus sign.
                                        txttotalduplicatedocfiles.setText(duplicateItemsdoc.size() + "+");
                                        txttotalduplicatedocsize.setText(humanReadableFileSize);
                                        probardoc.setVisibility(View.GONE);
                                        layduplicatedocdata.setVisibility(View.VISIBLE);
                                    }else {
                                        layduplicatedocdata.setVisibility(View.GONE);
                                        probardoc.setVisibility(View.GONE);
                                        animviewduplicatedoc.setVisibility(View.VISIBLE);
                                    }

                                }else {
                                    CommonUtils.newBuilderFromText("qqqqww: ").append(groupModelArrayListDocument.size());
                                }
                            }
                        }
                    });
                }
            }
        };

        // starts the four scans one after another, one per tick
        timerdmain = new CountDownTimer(1000, 50) {
            // CountDownTimer calls onTick once right at start and then about every 50 ms. Images
            // therefore start at once, videos about 50 ms later, audio about 100 ms later and
            // documents about 150 ms later, and each finishes about a second after its own start.
            // Ticks after the fourth match no case and do nothing.
            @Override
            public void onTick(long millisUntilFinished) {
                switch (i) {
                    case 0:
                        timerdimg.start();
                        i++;
                        break;
                    case 1:
                        timerdvid.start();
                        i++;
                        break;
                    case 2:
                        timerdaud.start();
                        i++;
                        break;
                    case 3:
                        timerddocument.start();
                        i++;
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Resetting the counter lets a later start of timerdmain run the four-step
                // sequence again from images.
                i = 0;
            }
        };

        // Started here, so scanning begins as soon as the view is created, without waiting for any
        // user action.
        timerdmain.start();

        // The card and its button for each type do the same thing. Both set the type and then open
        // DuplicateListActivity.
        layduplicateimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is passed through the static Constants.dtype, not as an Intent extra,
                // so it has to be assigned before startActivity is called.
                Constants.dtype = "Images";
                startActivity(new Intent(getContext(), DuplicateListActivity.class));
            }
        });
        // Same action as tapping the image card.
        btnlayduplicateimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.dtype = "Images";
                startActivity(new Intent(getContext(), DuplicateListActivity.class));
            }
        });

        // The video button and card set the "Videos" type and open the same activity.
        btnlayduplicatevid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.dtype = "Videos";
                startActivity(new Intent(getContext(), DuplicateListActivity.class));
            }
        });
        // Same action as the video button.
        layduplicatevid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.dtype = "Videos";
                startActivity(new Intent(getContext(), DuplicateListActivity.class));
            }
        });

        // The audio button and card set the "Audios" type and open the same activity.
        btnlayduplicateaud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.dtype = "Audios";
                startActivity(new Intent(getContext(), DuplicateListActivity.class));
            }
        });
        // Same action as the audio button.
        layduplicateaud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.dtype = "Audios";
                startActivity(new Intent(getContext(), DuplicateListActivity.class));
            }
        });

        // The document button and card set the "Documents" type and open the same activity.
        btnlayduplicatedoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.dtype = "Documents";
                startActivity(new Intent(getContext(), DuplicateListActivity.class));
            }
        });
        // Same action as the document button.
        layduplicatedoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.dtype = "Documents";
                startActivity(new Intent(getContext(), DuplicateListActivity.class));
            }
        });
        // The inflated view is returned with listeners attached and timerdmain already running.
        return v;
    }
}
