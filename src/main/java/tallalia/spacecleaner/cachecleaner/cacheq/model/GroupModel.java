package tallalia.spacecleaner.cachecleaner.cacheq.model;

import java.util.ArrayList;

public class GroupModel {

    public String groupName;
    public String imagetype;
    public ArrayList<String> ExtensionArrayList;
    public ArrayList<FileArrayModel> arrayList;

    /**
     * Keeps groupName, arrayList2, FileArrayList and imagetype; the Long and int arguments are not
     * stored.
     */
    public GroupModel(String groupName, Long path, ArrayList<FileArrayModel> arrayList2, ArrayList<String> FileArrayList,int imagrcount,String imagetype) {
        this.groupName = groupName;
        this.arrayList = arrayList2;
        this.ExtensionArrayList = FileArrayList;
        this.imagetype = imagetype;
    }
}
