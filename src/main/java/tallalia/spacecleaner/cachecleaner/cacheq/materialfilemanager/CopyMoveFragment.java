package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

/**
 * Picks the destination folder of a copy or move: browse like MainFragment, then the select
 * button hands the folder shown to the host's onFolderSelected.
 */
public class CopyMoveFragment extends MainFragment {

    public interface OnFolderSelectedListener {
        void onFolderSelected(String path);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View select = view.findViewById(R.id.btnselectfolder);
        select.setVisibility(View.VISIBLE);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnFolderSelectedListener) getActivity()).onFolderSelected(getCurrentDir().getAbsolutePath());
            }
        });
        return view;
    }

    @Override
    public void onItemsLongPressed(List<Item> items) {
    }
}
