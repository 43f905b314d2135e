/*
 * Receives each list of file groups emitted by the view model and copies into
 * DuplicateListActivity's list only the groups holding more than one entry. Before a group is
 * kept, its first entry is marked unselected. The activity's no-data message, adapter and
 * selection summary are then refreshed.
 */
package tallalia.spacecleaner.cachecleaner.cacheq;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.model.GroupModel;
import tallalia.spacecleaner.cleaner.cachecleaner.cacheq.R;

public class DuplicateListObserver implements Observer<ArrayList<GroupModel>> {

    private DuplicateListActivity owner;

    public DuplicateListObserver(DuplicateListActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onChanged(ArrayList<GroupModel> groupModelArrayList) {
        int i;
        int j;
        for (i = 0; i < groupModelArrayList.size(); i++) {
            if (groupModelArrayList.get(i).arrayList.size() > 1) {
                for (j = 1; j < groupModelArrayList.get(i).arrayList.size(); j++) {
                    // The inner loop acts only at j equal to 1, so each kept group has isSelected
                    // cleared on its first entry exactly once.
                    if (j == 1) {
                        groupModelArrayList.get(i).arrayList.get(0).isSelected = false;
                    }
                }
                // Groups are appended, never replaced, so a second emission adds its groups after
                // those already held.
                owner.groupModelArrayList.add(groupModelArrayList.get(i));
            }
        }
        if (owner.groupModelArrayList.isEmpty()) {
            owner.noDataTextview.setVisibility(View.VISIBLE);
            String dupliNot = owner.getResources().getString(R.string.txt_dupli_not);
            String notfound = owner.getResources().getString(R.string.notfound);
            owner.noDataTextview.setText(dupliNot + Constants.dtype + notfound);
        }

        owner.fileAdapter.notifyDataSetChanged();
        owner.checkBoxClick(owner.groupModelArrayList);
    }
}
