/*
 * Holds a path, its selection flag and a boxed size, all set by the one constructor.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.model;

public class FileArrayModel {
    public String path;
    public boolean isSelected;
    public Long filesize;

    public FileArrayModel(String path, boolean isSelected, Long filesize) {
        this.path = path;
        this.isSelected = isSelected;
        this.filesize = filesize;
    }
}
