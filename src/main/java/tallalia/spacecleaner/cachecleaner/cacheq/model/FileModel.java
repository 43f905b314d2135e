/*
 * Holds an image path and boxed size; the constructor keeps only its second and third arguments.
 */
package tallalia.spacecleaner.cachecleaner.cacheq.model;

public class FileModel {
    public String imagePath;
    public Long imageSize;

    public FileModel(String path,String imagePath, Long imageSize) {
        this.imagePath = imagePath;
        this.imageSize = imageSize;

    }
}
