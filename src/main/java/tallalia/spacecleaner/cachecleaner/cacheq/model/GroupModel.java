package tallalia.spacecleaner.cachecleaner.cacheq.model;

import java.util.ArrayList;

public class GroupModel {

    public String groupName;
    public String imagetype;
    public ArrayList<String> ExtensionArrayList;
    public ArrayList<FileArrayModel> arrayList;

    /**
     * Keeps groupName, arrayList, extensionList and imagetype; the size and int arguments are not
     * stored.
     */
    public GroupModel(String groupName, Long size, ArrayList<FileArrayModel> arrayList, ArrayList<String> extensionList,int imagrcount,String imagetype) {
        this.groupName = groupName;
        this.arrayList = arrayList;
        this.ExtensionArrayList = extensionList;
        this.imagetype = imagetype;
    }
}
