package tallalia.spacecleaner.cachecleaner.cacheq.Interfaces;

import java.util.ArrayList;

import tallalia.spacecleaner.cachecleaner.cacheq.model.GroupModel;

public interface ItemClickInterface {
    /**
     * Receives the group's position, the file's position in it, the file's path and the full group
     * list on an item click.
     */
    public abstract void itemClick(int groupPosition, int filePosition, String path, ArrayList<GroupModel> groupList);
}
