package tallalia.spacecleaner.cachecleaner.cacheq.Interfaces;

import java.util.ArrayList;

import tallalia.spacecleaner.cachecleaner.cacheq.model.GroupModel;

public interface ItemClickInterface {
    /**
     * Receives two ints, a string and the full group list on an item click.
     */
    public abstract void itemClick(int i, int j, String call, ArrayList<GroupModel> arrayList);
}
