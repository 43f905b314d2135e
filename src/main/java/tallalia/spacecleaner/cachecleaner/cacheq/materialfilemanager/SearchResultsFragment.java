package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tallalia.spacecleaner.cachecleaner.cacheq.Main3Activity;
import tallalia.spacecleaner.cachecleaner.cacheq.adapter.MyFileAdapter;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * The entries of external storage whose names contain the "name" argument, found by the host's
 * name search (Main3Activity.SetupSearchResults, into the host's results list). A long press
 * offers the file actions; deletes and renames update the list.
 */
public class SearchResultsFragment extends Fragment {

    public Main3Activity host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        String name = getArguments().getString("name");
        ((TextView) view.findViewById(R.id.txtcurrentpath)).setText(name);
        RecyclerView recyclerView = view.findViewById(R.id.recfilelist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new VerticalSpaceRecycler(48));
        recyclerView.addItemDecoration(new DividerItemRecycler(getActivity(), R.drawable.divider));
        host = (Main3Activity) getActivity();
        host.results.clear();
        host.new SetupSearchResults(recyclerView, Environment.getExternalStorageDirectory().listFiles(), name) {
            @Override
            public void onPostExecute(List<Item> items) {
                super.onPostExecute(items);
                host.adapter.listener = new MyFileAdapter.onFileClickedListener() {
                    @Override
                    public void onLongFileClick(List<Item> pressed) {
                        List<String> paths = new ArrayList<>();
                        for (Item item : pressed) {
                            paths.add(item.path);
                        }
                        MainFragment.showLongPress(SearchResultsFragment.this, paths);
                    }
                };
            }
        }.execute();
        return view;
    }

    public void deleteItemFromArrayResults(List<String> paths) {
        for (Iterator<Item> it = host.results.iterator(); it.hasNext(); ) {
            if (paths.contains(it.next().path)) {
                it.remove();
            }
        }
        host.adapter.itemsChecked.clear();
        host.adapter.notifyDataSetChanged();
    }

    public void nameChanged(String oldName, String newName) {
        for (Item item : host.results) {
            if (item.name.equals(oldName) && host.onLongPressPaths.contains(item.path)) {
                item.name = newName;
                item.path = new File(new File(item.path).getParent(), newName).getAbsolutePath();
            }
        }
        host.adapter.notifyDataSetChanged();
    }
}
