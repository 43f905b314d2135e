package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tallalia.spacecleaner.cachecleaner.cacheq.AllDeleteActivity;
import tallalia.spacecleaner.cachecleaner.cacheq.Main3Activity;
import tallalia.spacecleaner.cachecleaner.cacheq.adapter.MyFileAdapter;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Browses external storage one folder at a time: folders first, then files, each group by name
 * (the listing is Main3Activity.listFolder). A tap on a folder opens it; a long press hands the
 * pressed and checked paths to the host and shows DialogLongPress.
 */
public class MainFragment extends Fragment {
    public File currentDir;
    public final List<Item> results = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView txtcurrentpath;
    public MyFileAdapter adapter;

    public File getRootDir() {
        return Environment.getExternalStorageDirectory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        txtcurrentpath = view.findViewById(R.id.txtcurrentpath);
        recyclerView = view.findViewById(R.id.recfilelist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new VerticalSpaceRecycler(48));
        recyclerView.addItemDecoration(new DividerItemRecycler(getActivity(), R.drawable.divider));
        setupData(currentDir != null ? currentDir : getRootDir());
        return view;
    }

    public void setupData(File dir) {
        currentDir = dir;
        results.clear();
        List<Item> files = new ArrayList<>();
        Main3Activity.listFolder(dir, null, results, files);
        Collections.sort(results);
        Collections.sort(files);
        results.addAll(files);
        showResults();
    }

    public File getCurrentDir() {
        return currentDir;
    }

    /** Opens the parent folder; false when the list is already at its root. */
    public boolean goUp() {
        if (currentDir == null || currentDir.equals(getRootDir()) || currentDir.getParentFile() == null) {
            return false;
        }
        setupData(currentDir.getParentFile());
        return true;
    }

    /** Lists, by name, the files below dir (all depths) whose icon tag is image. */
    protected void showAllFiles(File dir, String image) {
        currentDir = dir;
        results.clear();
        collect(dir, image, results);
        Collections.sort(results);
        showResults();
    }

    /** Adds to into the files below dir (all depths) whose icon tag is image. */
    public static void collect(File dir, String image, List<Item> into) {
        List<Item> dirs = new ArrayList<>();
        List<Item> files = new ArrayList<>();
        Main3Activity.listFolder(dir, null, dirs, files);
        for (Item file : files) {
            if (file.image.equals(image)) {
                into.add(file);
            }
        }
        for (Item sub : dirs) {
            collect(new File(sub.path), image, into);
        }
    }

    public void showResults() {
        if (recyclerView == null) {
            return;
        }
        txtcurrentpath.setText(currentDir.getAbsolutePath());
        adapter = new MyFileAdapter(getActivity(), R.layout.recycler_row, results);
        adapter.listener = new MyFileAdapter.onFileClickedListener() {
            @Override
            public void onFileClick(String path) {
                File file = new File(path);
                if (file.isDirectory()) {
                    setupData(file);
                }
            }

            @Override
            public void onLongFileClick(List<Item> paths) {
                onItemsLongPressed(paths);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void onItemsLongPressed(List<Item> items) {
        List<String> paths = new ArrayList<>();
        for (Item item : items) {
            paths.add(item.path);
        }
        showLongPress(this, paths);
    }

    /** Gives the host the paths the long-press actions work on, then shows those actions. */
    static void showLongPress(Fragment fragment, List<String> paths) {
        if (fragment.getActivity() instanceof Main3Activity) {
            ((Main3Activity) fragment.getActivity()).setOnLongPressPaths(paths);
        } else if (fragment.getActivity() instanceof AllDeleteActivity) {
            ((AllDeleteActivity) fragment.getActivity()).onLongPressPaths = paths;
        }
        DialogLongPress dialog = new DialogLongPress();
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
        dialog.show(fragment.getParentFragmentManager(), "fragment_longpress");
    }
}
