package tallalia.spacecleaner.cachecleaner.cacheq.adapter;

import android.content.Context;

import java.util.List;

import tallalia.spacecleaner.cachecleaner.cacheq.AllDeleteActivity;
import tallalia.spacecleaner.cachecleaner.cacheq.helper.Constants;
import tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager.Item;

/**
 * The junk list of AllDeleteActivity: the same rows as MyFileAdapter. Its "check all" box sets
 * Constants.isAllCheck alone, so the rows follow every change of that flag.
 */
public class DeleteAllFileAdapter extends MyFileAdapter {
    private boolean appliedAllCheck = false;

    public DeleteAllFileAdapter(Context context, int layoutRes, List<Item> items) {
        super(context, layoutRes, items);
    }

    public interface onFileClickedListener extends MyFileAdapter.onFileClickedListener {
    }

    @Override
    protected boolean allCheckChanged() {
        if (!isHostList() || Constants.isAllCheck == appliedAllCheck) {
            return false;
        }
        appliedAllCheck = Constants.isAllCheck;
        return true;
    }

    @Override
    protected boolean isHostList() {
        return context instanceof AllDeleteActivity && ((AllDeleteActivity) context).adapter == this;
    }

    @Override
    protected void selectionChanged() {
    }
}
