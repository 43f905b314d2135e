/*
 * Callback that hands over the full GroupModel list when a checkbox is clicked.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.Interfaces;

import java.util.ArrayList;

import tallalia.spacecleaner.cachecleaner.cacheq.model.GroupModel;

public interface CheckBoxInterface {
    public void checkBoxClick( ArrayList<GroupModel> groupList);
}
