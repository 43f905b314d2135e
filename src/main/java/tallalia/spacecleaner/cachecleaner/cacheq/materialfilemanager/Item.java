package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

/**
 * One row of a file list: the entry's name, its size or item-count text (data), its date, its
 * absolute path and the icon tag ("directory_icon", "file_icon", "image_icon", "music_icon",
 * "video_icon", "apk_icon"). Items sort by name, ignoring case.
 */
public class Item implements Comparable<Item> {
    public String name;
    public String data;
    public String date;
    public String path;
    public String image;

    public Item(String name, String data, String date, String path, String image) {
        this.name = name;
        this.data = data;
        this.date = date;
        this.path = path;
        this.image = image;
    }

    public String getData() {
        return data;
    }

    @Override
    public int compareTo(Item other) {
        return name.compareToIgnoreCase(other.name);
    }
}
