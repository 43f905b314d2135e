package tallalia.spacecleaner.cachecleaner.cacheq.materialfilemanager;

import java.io.File;

/**
 * Every image file on external storage, by name.
 */
public class ImagesDrawerFragment extends MainFragment {

    @Override
    public void setupData(File dir) {
        showAllFiles(dir, "image_icon");
    }
}
